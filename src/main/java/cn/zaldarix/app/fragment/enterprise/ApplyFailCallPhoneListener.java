/*
 * Forwards clicks on the contact-type item to ApplyFailFragment.callPhone. The debouncing base
 * class ignores clicks on any debounced view until the re-enable it posts has run.
 */
package cn.zaldarix.app.fragment.enterprise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.zaldarix.app.views.ItemOfApplyFailView;

class ApplyFailCallPhoneListener extends DebouncingOnClickListener {
  final ApplyFailFragment$$ViewBinder binder;
  final ApplyFailFragment fragment;
  final Finder finder;

  ApplyFailCallPhoneListener(ApplyFailFragment$$ViewBinder binder, ApplyFailFragment fragment, Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override
  public void doClick(View p0) {
      // castParam casts the clicked view to ItemOfApplyFailView, and throws with these method
      // names in its message if the view is some other type.
      fragment.callPhone(finder.<ItemOfApplyFailView>castParam(p0, "doClick", 0, "callPhone", 0));
  }
}
