/*
 * Dialog callback for WithdrawalsActivity whose dismiss and cancel actions do nothing, so closing
 * the dialog has no further effect.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.DialogCallback;

class WithdrawalsActionListener implements DialogCallback {
	
	final WithdrawalsActivity	activity;
	
	WithdrawalsActionListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
	}
	
	@Override
	public void onCancel() {
	}
	
}
