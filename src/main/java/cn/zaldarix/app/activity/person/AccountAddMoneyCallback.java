/*
 * Handles the server reply to a top-up order for AccountAddMoneyActivity. On success it parses the
 * JSON body into the activity's aliPayModel and outTradeNo, then calls signOrder to go on with the
 * payment. Transport errors are ignored, and server messages are shown as a toast.
 */
package cn.zaldarix.app.activity.person;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zaldarix.app.net.ResultCallback;
import lib.common.util.Logger;
import lib.common.util.ToastUtils;

class AccountAddMoneyCallback implements ResultCallback {

	final AccountAddMoneyActivity	activity;

	AccountAddMoneyCallback(AccountAddMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String rawData) {
		Logger.log(AccountAddMoneyActivity.TAG21, rawData);
		try {
			JSONObject jsonObject = new JSONObject(rawData);
			activity.aliPayModel.account = jsonObject.getString("account");
			activity.aliPayModel.partner = jsonObject.getString("partner");
			activity.aliPayModel.privateKey = jsonObject
					.getString("privateKey");
			activity.aliPayModel.signType = jsonObject
					.getString("signType");
			// All five keys are read before signOrder runs. A missing key throws JSONException,
			// which is only printed, so the order is then never signed.
			activity.outTradeNo = jsonObject.getString("orderId");
			activity.signOrder();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError errorCode) {
	}

	@Override
	public void onMessage(String message) {
		ToastUtils.show(activity, message);
	}
}
