/*
 * Forwards a debounced click to ApplyHistoryDetailActivity.callPhone, passing the clicked view
 * after the Finder casts it to the parameter type callPhone expects.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

class ApplyFailCallListener extends DebouncingOnClickListener {
    final ApplyHistoryDetailActivity$$ViewBinder binder;
    final ApplyHistoryDetailActivity activity;
    final Finder finder;

    ApplyFailCallListener(ApplyHistoryDetailActivity$$ViewBinder binder, ApplyHistoryDetailActivity activity, Finder finder) {
        this.binder = binder;
        this.activity = activity;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The method names and indexes given to castParam only label the error raised if the cast
        // fails.
        activity.callPhone(finder.castParam(view, "doClick", 0, "callPhone", 0));
    }
}
