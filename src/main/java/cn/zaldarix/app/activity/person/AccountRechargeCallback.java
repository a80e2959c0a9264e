/*
 * Handles the recharge check for AccountInfoActivity and opens BalanceActivity when the reply's
 * "recharge" flag is true. Success, error and network failure all reset dataLoaded. Error messages
 * are toasted only when non-empty.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.activity.balance.BalanceActivity;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class AccountRechargeCallback extends ApiCallback {

	final AccountInfoActivity	activity;

	AccountRechargeCallback(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String optedData) {
		activity.dataLoaded = false;
		if (!StringUtils.isEmpty(optedData)) {
			try {
				JSONObject jsonObject = new JSONObject(optedData);
				// optBoolean gives false when the key is missing or not a boolean, so any such
				// reply keeps the user on this screen.
				boolean recharged = jsonObject.optBoolean("recharge");
				if (recharged) {
					activity.openActivity(BalanceActivity.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(String errorCode, String message) {
		activity.dataLoaded = false;
		if (!StringUtils.isEmpty(message)) {
			ToastUtils.show(activity, message);
		}
	}
	
	@Override
	public void onNetworkError(VolleyError error) {
		activity.dataLoaded = false;
	}
}
