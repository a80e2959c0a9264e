/*
 * Shows the Alipay account fields and the deadline text while the checkbox is checked and hides
 * both when it is unchecked. GONE also frees their space in the layout.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;
import android.widget.CompoundButton;

/** 
 * 选择是否显示支付宝账号监听器 
 */
class WithdrawalsCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final WithdrawalsActivity	activity;
	
	WithdrawalsCheckListener(WithdrawalsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {// 选中支付宝账号
			activity.aliAccountLayout.setVisibility(View.VISIBLE);
			activity.deadlineView.setVisibility(View.VISIBLE);
		} else {// 取消选择
			activity.aliAccountLayout.setVisibility(View.GONE);
			activity.deadlineView.setVisibility(View.GONE);
		}
	}
}
