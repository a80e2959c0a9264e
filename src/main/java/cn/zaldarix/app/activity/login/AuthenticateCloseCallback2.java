package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.ToolbarBackCallback;

class AuthenticateCloseCallback2 implements ToolbarBackCallback {
	final AuthenticateActivity activity;

	AuthenticateCloseCallback2(AuthenticateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		// Toolbar back does not leave directly. It asks for confirmation through the give-up dialog.
		activity.dialog.show();
	}
}
