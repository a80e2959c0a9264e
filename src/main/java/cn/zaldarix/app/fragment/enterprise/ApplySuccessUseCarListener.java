/*
 * Forwards clicks on the confirm button to ApplySuccessFragment.jump2useCarPage. The debouncing
 * base class ignores clicks on any debounced view until its posted re-enable has run.
 */
package cn.zaldarix.app.fragment.enterprise;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

class ApplySuccessUseCarListener extends DebouncingOnClickListener {
  final ApplySuccessFragment$$ViewBinder binder;
  final ApplySuccessFragment fragment;
  final Finder finder;

  ApplySuccessUseCarListener(ApplySuccessFragment$$ViewBinder binder, ApplySuccessFragment fragment, Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void doClick(View p0) {
      // castParam throws, naming jump2useCarPage in the message, if the view is not a Button.
      fragment.jump2useCarPage(finder.<Button>castParam(p0, "doClick", 0, "jump2useCarPage", 0));
  }
}
