/*
 * Sets recyclerLayout to GONE only when the animation ends, so the layout stays visible while it
 * animates and takes no layout space afterwards.
 */
package cn.zaldarix.app.activity.divid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {

  final DivideCarDetailActivity2 activity;

  HideViewAnimatorListener(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override public void onAnimationEnd(Animator animation) {
    activity.recyclerLayout.setVisibility(View.GONE);
  }
}
