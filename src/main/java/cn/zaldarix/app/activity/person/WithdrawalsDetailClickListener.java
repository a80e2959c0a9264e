/*
 * Opens WithdrawalsDetailActivity for one withdrawal record, passing its id under "withdrawalsId".
 * WithdrawalsLogAdapter creates one listener for each row that has an id.
 */
package cn.zaldarix.app.activity.person;

import android.os.Bundle;
import android.view.View;

/** 
 * 取现详情点击响应监听器 
 */
class WithdrawalsDetailClickListener implements View.OnClickListener {
	
	final WithdrawalsLogAdapter	adapter;
	final String				withdrawalsId;
	
	WithdrawalsDetailClickListener(WithdrawalsLogAdapter adapter, String withdrawalsId) {
		this.adapter = adapter;
		this.withdrawalsId = withdrawalsId;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("withdrawalsId", withdrawalsId);
		adapter.activity.openActivity(WithdrawalsDetailActivity.class, bundle);
	}
}
