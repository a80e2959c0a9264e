/*
 * Animation listener that removes the animation from its ImageView when the animation ends, so the
 * view stops holding it; start and repeat events do nothing.
 */
package cn.zaldarix.app.activity.order;

import android.view.animation.Animation;
import android.widget.ImageView;

class ClearAnimationListener implements Animation.AnimationListener {
    final OrderDetailActivity activity;
    final ImageView view;

    ClearAnimationListener(OrderDetailActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
