/*
 * When the show animation ends, sets weekLayout and priceDetailsLayout to View.VISIBLE (0). This
 * is the reverse of what HideBottomViewsAnimator does to the same two views.
 */
package cn.zaldarix.app.activity.reserve;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowBottomViewsAnimator extends AnimatorListenerAdapter {
    final ReserveCarDetailActivity activity;

    ShowBottomViewsAnimator(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.weekLayout.setVisibility(0);
        this.activity.priceDetailsLayout.setVisibility(0);
    }
}
