/*
 * Caches the views of a non-balance refund row, including the success time, divider and tick icon
 * that WithdrawAdapter sets per status.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class WithdrawInfoHolder {
	public TextView		bankText, priceText, stateText, startTimeText,
			successTimeText;
	public View			divider;
	public ImageView	arrowIcon;
	final WithDrawActivity activity;
	
	WithdrawInfoHolder(WithDrawActivity activity) {
		this.activity =  activity;
	}
}
