/*
 * Sets carInfoLayout to View.VISIBLE (0) only once the show animation has ended.
 */
package cn.zaldarix.app.activity.reserve;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimatorListener extends AnimatorListenerAdapter {
    final ReserveCarDetailActivity activity;

    ShowAnimatorListener(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.carInfoLayout.setVisibility(0);
    }
}
