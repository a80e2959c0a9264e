/*
 * Confirm-dialog callback for BailActivity whose close action dismisses the activity's notice
 * dialog.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.ConfirmCallback;

class BailRetryListener implements ConfirmCallback {

	final BailActivity	activity;

	BailRetryListener(BailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.noticeDialog.close();
	}
}
