/*
 * Confirm callback for the give-up dialog. goHome closes giveUpDialog first and then opens
 * HomeActivity through openActivityClearTop, whether or not an upload is in progress.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

/**
 * 关闭界面的对话框的确定按钮事件
 */
class SuNingFinishCallback implements ConfirmCallback {

	@Override
	public void goHome() {
		// 上传中状态暂不做处理
		if (activity.uploading) {
		}
		activity.giveUpDialog.dismiss();
		activity.openActivityClearTop(activity, HomeActivity.class, null);
	}

	SuNingFinishCallback(Authenticate4SuNingActivity activity) {
		this.activity = activity;
	}

	final Authenticate4SuNingActivity activity;
}
