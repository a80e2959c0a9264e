/*
 * Retry action for a failed account-info load: each click calls requestAccountInfo again on the
 * activity held by the given AccountInfoCallback.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class AccountInfoRetryListener implements ViewClickCallback {

	final AccountInfoCallback	outer;

	AccountInfoRetryListener(AccountInfoCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onViewClick(View v) {
		outer.activity.requestAccountInfo();
	}
}
