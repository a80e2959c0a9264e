/*
 * Confirm callback whose goHome opens HomeActivity from the owning activity through
 * openActivityClearTop, with no extras.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

class SuNingToHomeCallback implements ConfirmCallback {

	SuNingToHomeCallback(Authenticate4SuNingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goHome() {
		this.activity.openActivityClearTop(this.activity, HomeActivity.class, null);
	}

	final Authenticate4SuNingActivity activity;

}
