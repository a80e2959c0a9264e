/*
 * Handles the withdrawal submit reply for WithdrawalsActivity. Both paths close the loading dialog
 * and re-enable the submit button, and success shows the message dialog.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

/** 
 * 取现提交回调 
 */
class WithdrawalsSubmitCallback extends ApiCallback {
	
	final WithdrawalsActivity	activity;
	
	WithdrawalsSubmitCallback(WithdrawalsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String optedData) {
		activity.loadingDialog.close();
		activity.messageDialog.display();
		activity.ransomButton.setEnabled(true);
	}
	
	@Override
	public void onError(String errorCode, String message) {
		activity.loadingDialog.close();
		activity.ransomButton.setEnabled(true);
		// Error code ec00035 is handled like success and shows the same message dialog. Other
		// errors toast the message only when it is non-empty.
		if ("ec00035".equals(errorCode)) {
			activity.messageDialog.display();
		} else {
			if (!StringUtils.isEmpty(message)) {
				ToastUtils.show(activity, message);
			}
		}
	}
}
