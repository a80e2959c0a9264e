/*
 * Makes recyclerLayout VISIBLE only when the animation ends; it is the counterpart of
 * HideViewAnimatorListener, which sets the layout to GONE.
 */
package cn.zaldarix.app.activity.divid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowViewAnimatorListener extends AnimatorListenerAdapter {

  final DivideCarDetailActivity2 activity;

  ShowViewAnimatorListener(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override public void onAnimationEnd(Animator animation) {
    activity.recyclerLayout.setVisibility(View.VISIBLE);
  }
}
