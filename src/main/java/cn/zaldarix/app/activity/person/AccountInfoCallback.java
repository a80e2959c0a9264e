/*
 * Receives the balance reply for AccountInfoActivity, stores the available and frozen funds as
 * strings and refreshes the amount views. Both paths close the progress dialog and clear
 * dataLoaded. A failure shows an error whose retry action requests the account info again.
 */
package cn.zaldarix.app.activity.person;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.Logger;

class AccountInfoCallback extends ApiCallback {

	final AccountInfoActivity	activity;

	AccountInfoCallback(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String optedData) {
		activity.progressDialog.close();
		activity.dataLoaded = false;
		Logger.log(AccountInfoActivity.TAG22, optedData);
		try {
			JSONObject jsonObject = new JSONObject(optedData);
			// optString returns an empty string for a missing key, so absent amounts reach the
			// views as empty text.
			activity.availableFunds = jsonObject.optString("availableFunds");
			activity.cannotGetFunds = jsonObject.optString("freezingFunds");
			activity.updateAmountViews();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String errorCode, String message) {
		activity.progressDialog.close();
		activity.dataLoaded = false;
		activity.showError(errorCode, message, new AccountInfoRetryListener(this));
	}
}
