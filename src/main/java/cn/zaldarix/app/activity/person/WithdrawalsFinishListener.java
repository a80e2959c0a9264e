/*
 * Confirm-dialog callback that finishes WithdrawalsActivity when the dialog is closed.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.ConfirmCallback;

class WithdrawalsFinishListener implements ConfirmCallback {
	
	final WithdrawalsActivity	activity;
	
	WithdrawalsFinishListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClose() {
		activity.finish();
	}
	
}
