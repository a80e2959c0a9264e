/*
 * Forwards clicks on the pick-up location item to ApplySuccessFragment.jump2mapPage. The
 * debouncing base class ignores clicks on any debounced view until its posted re-enable has run.
 */
package cn.zaldarix.app.fragment.enterprise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.zaldarix.app.views.ItemOfApplyFailView;

class ApplySuccessMapListener extends DebouncingOnClickListener {
  final ApplySuccessFragment$$ViewBinder binder;
  final ApplySuccessFragment fragment;
  final Finder finder;

  ApplySuccessMapListener(ApplySuccessFragment$$ViewBinder binder, ApplySuccessFragment fragment, Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void doClick(View p0) {
      // castParam throws with a message naming jump2mapPage if the clicked view is not an
      // ItemOfApplyFailView.
      fragment.jump2mapPage(finder.<ItemOfApplyFailView>castParam(p0, "doClick", 0, "jump2mapPage", 0));
  }
}
