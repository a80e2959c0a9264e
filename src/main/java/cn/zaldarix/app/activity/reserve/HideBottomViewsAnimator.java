/*
 * When the hide animation ends, sets weekLayout and priceDetailsLayout to View.GONE (8), so both
 * stay in the layout until the animation has played out.
 */
package cn.zaldarix.app.activity.reserve;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideBottomViewsAnimator extends AnimatorListenerAdapter {
    final ReserveCarDetailActivity activity;

    HideBottomViewsAnimator(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.weekLayout.setVisibility(8);
        this.activity.priceDetailsLayout.setVisibility(8);
    }
}
