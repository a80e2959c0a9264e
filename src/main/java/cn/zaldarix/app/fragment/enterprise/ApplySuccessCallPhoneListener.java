/*
 * Forwards clicks on the contact-type item to ApplySuccessFragment.callPhone. The debouncing base
 * class ignores clicks on any debounced view until the re-enable it posts has run.
 */
package cn.zaldarix.app.fragment.enterprise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.zaldarix.app.views.ItemOfApplyFailView;

class ApplySuccessCallPhoneListener extends DebouncingOnClickListener {
  final ApplySuccessFragment$$ViewBinder binder;
  final ApplySuccessFragment fragment;
  final Finder finder;

  ApplySuccessCallPhoneListener(ApplySuccessFragment$$ViewBinder binder, ApplySuccessFragment fragment, Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void doClick(View p0) {
      // castParam casts the view to ItemOfApplyFailView, and throws with these method names in the
      // message if the cast fails.
      fragment.callPhone(finder.<ItemOfApplyFailView>castParam(p0, "doClick", 0, "callPhone", 0));
  }
}
