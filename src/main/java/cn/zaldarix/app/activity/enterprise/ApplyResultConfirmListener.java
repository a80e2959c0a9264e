/*
 * Confirm handler for the apply result screen's quit dialog: it closes the dialog first, then
 * shows a toast in the activity.
 */
package cn.zaldarix.app.activity.enterprise;

import lib.common.util.ToastUtils;
import cn.zaldarix.app.tools.CancelCallback;

class ApplyResultConfirmListener implements CancelCallback {

	ApplyResultConfirmListener(final ApplyResultActivity activity) {
		this.activity = activity;
	}

	final ApplyResultActivity activity;

	@Override
	public void onConfirm() {
		activity.quitDialog.dismiss();
		ToastUtils.show(activity, "确定,返回预约用车页,此订单在订单历史页中作为取消订单状态展示。");
	}
}
