/*
 * Opens OrderDetailActivity for the activity's current orderId with a clear-top launch. It passes
 * rentType as pageIndex plus one, so a consumerType of 0 sends rentType 1.
 */
package cn.zaldarix.app.activity.person;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.order.OrderDetailActivity;

class WithdrawDetailClickListener implements View.OnClickListener {
	
	final WithDrawActivity	activity;
	
	WithdrawDetailClickListener(WithDrawActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("orderId", activity.orderId);
		bundle.putInt("rentType", activity.pageIndex + 1);
		activity.openActivityClearTop(activity, OrderDetailActivity.class, bundle);
	}
}
