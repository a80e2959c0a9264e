/*
 * Retry action handed to the detail screen's error view. A click reloads the detail through the
 * activity held by the creating callback.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class ApplyHistoryRetryListener implements ViewClickCallback {

	ApplyHistoryRetryListener(final ApplyHistoryDetailCallback parent) {
		this.parent = parent;
	}

	final ApplyHistoryDetailCallback parent;

	@Override
	public void onViewClick(View v) {
		parent.activity.loadDetail();
	}
}
