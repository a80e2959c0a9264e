/*
 * Makes recyclerLayout visible once its animation ends.
 */
package cn.zaldarix.app.activity.divid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeInListener extends AnimatorListenerAdapter {
    final DivideCarDetailActivity2PayAfter activity;

    FadeInListener(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view becomes visible only when the animation ends; Animator also calls
        // onAnimationEnd after a cancel.
        activity.recyclerLayout.setVisibility(View.VISIBLE);
    }
}
