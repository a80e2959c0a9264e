/*
 * Forwards clicks on the car name/type item to ApplySuccessFragment.expandOrCollapse. The
 * debouncing base class ignores clicks on any debounced view until its posted re-enable has run.
 */
package cn.zaldarix.app.fragment.enterprise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.zaldarix.app.views.ItemOfApplyFailView;

class ApplySuccessExpandListener extends DebouncingOnClickListener {
  final ApplySuccessFragment$$ViewBinder binder;
  final ApplySuccessFragment fragment;
  final Finder finder;

  ApplySuccessExpandListener(ApplySuccessFragment$$ViewBinder binder, ApplySuccessFragment fragment, Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void doClick(View p0) {
      // castParam casts the view to ItemOfApplyFailView, and throws with a message naming
      // expandOrCollapse if it is another type.
      fragment.expandOrCollapse(finder.<ItemOfApplyFailView>castParam(p0, "doClick", 0, "expandOrCollapse", 0));
  }
}
