/*
 * Removes recyclerLayout from layout once its animation ends.
 */
package cn.zaldarix.app.activity.divid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeOutListener extends AnimatorListenerAdapter {
    final DivideCarDetailActivity2PayAfter activity;

    FadeOutListener(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the layout stops taking space once the animation finishes
        // or is cancelled.
        activity.recyclerLayout.setVisibility(View.GONE);
    }
}
