/*
 * When the hide animation ends, sets carInfoLayout to View.GONE (8). The view therefore stays in
 * place while it animates out.
 */
package cn.zaldarix.app.activity.reserve;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final ReserveCarDetailActivity activity;

    HideAnimatorListener(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.carInfoLayout.setVisibility(8);
    }
}
