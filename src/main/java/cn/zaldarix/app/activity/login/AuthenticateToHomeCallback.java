/*
 * Confirm callback whose goHome leaves the authentication screen for HomeActivity through
 * openActivityClearTop, with no extras.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

/**
 * 退到首页的处理
 */
class AuthenticateToHomeCallback implements ConfirmCallback {

	@Override
	public void goHome() {
		activity.openActivityClearTop(activity, HomeActivity.class, null);
	}

	AuthenticateToHomeCallback(AuthenticateActivity activity) {
		this.activity = activity;
	}

	final AuthenticateActivity activity;
}
