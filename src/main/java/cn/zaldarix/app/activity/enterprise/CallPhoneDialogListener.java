/*
 * Dialog callback for the apply history detail screen. The positive button passes the activity's
 * statusText to ImageLoader.load, and the negative button does nothing.
 */
package cn.zaldarix.app.activity.enterprise;

import lib.common.util.StringUtils;
import cn.zaldarix.app.tools.DialogCallback;
import cn.zaldarix.app.tools.ImageLoader;

class CallPhoneDialogListener implements DialogCallback {

	CallPhoneDialogListener(final ApplyHistoryDetailActivity activity) {
		this.activity = activity;
	}

	final ApplyHistoryDetailActivity activity;

	@Override
	public void onPositive() {
		// An empty statusText skips the load entirely.
		if (!StringUtils.isEmpty(activity.statusText)) {
			ImageLoader.load(activity, activity.statusText);
		}
	}

	@Override
	public void onNegative() {

	}

}
