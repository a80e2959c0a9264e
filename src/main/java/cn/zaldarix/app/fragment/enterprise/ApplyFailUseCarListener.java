/*
 * Forwards clicks on the confirm button to ApplyFailFragment.jump2useCarPage. The debouncing base
 * class ignores clicks on any debounced view until its posted re-enable has run.
 */
package cn.zaldarix.app.fragment.enterprise;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

class ApplyFailUseCarListener extends DebouncingOnClickListener {
  final ApplyFailFragment$$ViewBinder binder;
  final ApplyFailFragment fragment;
  final Finder finder;

  ApplyFailUseCarListener(ApplyFailFragment$$ViewBinder binder, ApplyFailFragment fragment, Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void doClick(View p0) {
      // castParam throws if the clicked view is not a Button.
      fragment.jump2useCarPage(finder.<Button>castParam(p0, "doClick", 0, "jump2useCarPage", 0));
  }
}
