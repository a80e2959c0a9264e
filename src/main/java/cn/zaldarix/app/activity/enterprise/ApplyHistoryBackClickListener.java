/*
 * Forwards a debounced click on the apply history list's back view to the activity's onBack; the
 * binder is stored in a field but the click never reads it.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyHistoryBackClickListener extends DebouncingOnClickListener {

	ApplyHistoryBackClickListener(final ApplyHistoryListActivity$$ViewBinder binder, final ApplyHistoryListActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	final ApplyHistoryListActivity$$ViewBinder binder;
	final ApplyHistoryListActivity activity;

	@Override
	public void doClick(View p0) {
		activity.onBack();
	}
}
