/*
 * Checks identity and driver verification for WithdrawalsActivity. When both statuses are 1, it
 * shows the available funds and the masked name, and enables the submit button only while the
 * Alipay option is checked. The success, error, pair-result and message paths all close the
 * loading dialog, including on a parse failure.
 */
package cn.zaldarix.app.activity.person;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import cn.zaldarix.app.net.PairResultCallback;
import lib.common.util.StringUtils;

/** 
 * 取现状态接口数据回调 
 */
class WithdrawalsStatusCallback implements PairResultCallback {
	
	final WithdrawalsActivity	activity;
	
	WithdrawalsStatusCallback(WithdrawalsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String optedData) {
		if (!StringUtils.isEmpty(optedData)) {
			try {
				JSONObject jsonObject;
				jsonObject = new JSONObject(optedData);
				// optInt returns 0 for a missing key, so an absent status counts as unverified and
				// leaves the form untouched.
				int idStatus = jsonObject.optInt("idStatus");
				int driverStatus = jsonObject.optInt("driverStatus");
				if (idStatus == 1 && driverStatus == 1) {
					if (!StringUtils.isEmpty(activity.availableFunds)) {
						activity.moneyEdit.setText("￥"
								+ activity.availableFunds);
					}
					if (!StringUtils.isEmpty(activity.name)) {
						// The first character becomes an asterisk, so a three-character name keeps
						// its last two characters. A repeat call gives the same text because the
						// stored name already starts with the asterisk.
						activity.name = "*"
								+ activity.name
								.substring(1);
						activity.nameEdit.setText(activity.name);
					}
					if (activity.alipayCheck.isChecked()) {
						activity.ransomButton.setEnabled(true);
					} else {
						activity.ransomButton.setEnabled(false);
					}
				}
				activity.loadingDialog.close();
			} catch (Exception e) {
				e.printStackTrace();
				activity.loadingDialog.close();
			}
		} else {
			activity.loadingDialog.close();
		}
	}
	
	@Override
	public void onError(VolleyError errorCode) {
		activity.loadingDialog.close();
	}
	
	@Override
	public void onPairResult(String first, String second) {
		activity.loadingDialog.close();
	}
	
	@Override
	public void onMessage(String message) {
		activity.loadingDialog.close();
	}
}
