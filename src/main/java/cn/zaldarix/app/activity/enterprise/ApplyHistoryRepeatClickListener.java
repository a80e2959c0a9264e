/*
 * Forwards a debounced click on the apply history list's repeat view to the activity's onRepeat;
 * the stored binder is not read.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyHistoryRepeatClickListener extends DebouncingOnClickListener {

	ApplyHistoryRepeatClickListener(final ApplyHistoryListActivity$$ViewBinder binder, final ApplyHistoryListActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	final ApplyHistoryListActivity$$ViewBinder binder;
	final ApplyHistoryListActivity activity;

	@Override
	public void doClick(View p0) {
		activity.onRepeat();
	}
}
