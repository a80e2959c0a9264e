/*
 * When a row's slide-in animation ends, this sets the owning ReserveCarListAdapter's
 * animationDone, which stops further row animations until reset is called.
 */
package cn.zaldarix.app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ReserveAnimationEndListener extends AnimatorListenerAdapter {
    final ReserveCarListAdapter owner;

    ReserveAnimationEndListener(ReserveCarListAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animationDone = true;
    }
}
