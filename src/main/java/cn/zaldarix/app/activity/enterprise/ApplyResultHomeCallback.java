/*
 * Toolbar back handler for the apply result screen. It calls the activity's startActivityAndFinish
 * with HomeActivity rather than doing a plain back.
 */
package cn.zaldarix.app.activity.enterprise;

import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.tools.ToolbarBackCallback;

class ApplyResultHomeCallback implements ToolbarBackCallback {

	ApplyResultHomeCallback(final ApplyResultActivity activity) {
		this.activity = activity;
	}

	final ApplyResultActivity activity;

	@Override
	public void onBack() {
		activity.startActivityAndFinish(HomeActivity.class);
	}
}
