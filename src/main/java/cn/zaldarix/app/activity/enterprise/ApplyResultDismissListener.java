/*
 * Dismiss handler for the apply result screen's quit dialog; its only action is closing the
 * activity's quitDialog.
 */
package cn.zaldarix.app.activity.enterprise;

import cn.zaldarix.app.tools.ConfirmCallback;

class ApplyResultDismissListener implements ConfirmCallback {

	ApplyResultDismissListener(final ApplyResultActivity activity) {
		this.activity = activity;
	}

	final ApplyResultActivity activity;

	@Override
	public void onDismiss() {
		activity.quitDialog.dismiss();
	}
}
