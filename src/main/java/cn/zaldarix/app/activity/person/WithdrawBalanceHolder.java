/*
 * Caches the four text views of a balance-type refund row so WithdrawAdapter can fill them without
 * repeated lookups.
 */
package cn.zaldarix.app.activity.person;

import android.widget.TextView;

class WithdrawBalanceHolder {
	public TextView		bankText, priceText, stateText, timeText;
	final WithDrawActivity activity;
	
	WithdrawBalanceHolder(WithDrawActivity activity) {
		this.activity = activity;
	}
}
