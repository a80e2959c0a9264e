/*
 * Click handler that leaves the authentication screen for HomeActivity through
 * openActivityClearTop, passing no extras.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.activity.HomeActivity;

class AuthenticateHomeClickListener implements View.OnClickListener {
	final AuthenticateActivity activity;

	AuthenticateHomeClickListener(AuthenticateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivityClearTop(activity, HomeActivity.class, null);
	}
}
