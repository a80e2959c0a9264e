/*
 * Cancel callback whose dismissLoading only closes the activity's giveUpDialog, so the user stays
 * on the screen.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.CancelCallback;

/**
 * 实名认证关闭按钮（取消按钮）
 */
class SuNingCloseCallback implements CancelCallback {

	@Override
	public void dismissLoading() {
		activity.giveUpDialog.dismiss();
	}

	SuNingCloseCallback(Authenticate4SuNingActivity activity) {
		this.activity = activity;
	}

	final Authenticate4SuNingActivity activity;
}
