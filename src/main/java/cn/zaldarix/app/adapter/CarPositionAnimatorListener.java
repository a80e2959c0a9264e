/*
 * Ends entry animations for its CarPositionAdapter: once any row's animation finishes, the
 * adapter's animated flag blocks all later ones.
 */
package cn.zaldarix.app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CarPositionAnimatorListener extends AnimatorListenerAdapter {
    final CarPositionAdapter owner;

    CarPositionAnimatorListener(CarPositionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animated = true;
    }
}
