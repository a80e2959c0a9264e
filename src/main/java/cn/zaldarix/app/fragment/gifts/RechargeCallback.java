/*
 * Handles the reply to the recharge-check request sent by Gifts1Fragment.loadGifts and opens the
 * next screen from the fragment.
 */
package cn.zaldarix.app.fragment.gifts;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import android.content.Intent;

import cn.zaldarix.app.activity.balance.BalanceActivity;
import cn.zaldarix.app.activity.person.AccountInfoActivity;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeCallback extends ApiCallback {
  final Gifts1Fragment fragment;

  RechargeCallback(Gifts1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
public void onError(VolleyError volleyError) {

	}

	@Override
	public void onSuccess(String jsonStr) {
		// An empty body does nothing.
		if (!StringUtils.isEmpty(jsonStr)) {
			try {
				JSONObject jobj = new JSONObject(jsonStr);
				// optBoolean returns false when the key is missing or the value is not a boolean.
				// So {"recharge":true} opens BalanceActivity, while {} or {"recharge":"x"} opens
				// AccountInfoActivity, and malformed JSON only prints a stack trace.
				boolean ifRecharge = jobj.optBoolean("recharge");
				if (ifRecharge) {
					Intent intent = new Intent(fragment.context, BalanceActivity.class);
					fragment.startActivity(intent);
				} else {
					Intent intent = new Intent(fragment.context, AccountInfoActivity.class);
					fragment.startActivity(intent);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(String code, String msg) {
		// A server failure is shown as a toast only when it carries a message, and the code is
		// ignored.
		if (!StringUtils.isEmpty(msg)) {
			ToastUtils.show(fragment.context, msg);
		}
	}
}
