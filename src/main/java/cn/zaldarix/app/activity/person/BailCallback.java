/*
 * Processes the deposit query reply for BailActivity. It stores the paid amount, the amount still
 * due and the payment type on the activity, converts them to numbers and passes them to
 * updateBailStatus. The progress dialog closes on both success and error.
 */
package cn.zaldarix.app.activity.person;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

/** 
 * 押金查询结果回调 
 */
class BailCallback extends ApiCallback {
	
	final BailActivity	activity;
	
	BailCallback(BailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String optedData) {
		
		activity.progressDialog.close();
		try {
			JSONObject jsonObject = new JSONObject(optedData);
			activity.bailAmount = jsonObject.optString("paied");
			activity.needPay = jsonObject.optString("needPay");
			activity.orderNumber = jsonObject.optString("bondPaymentType");
			// -1 marks a value that could not be read, and any value left at -1 leads to the
			// server-data-error toast. Each value is converted only when the payment type text is
			// non-empty and that value is numeric. For example, paied "100", needPay "0" and type
			// "2" call updateBailStatus(100.0, 0.0, 2).
			double bailAmount = -1D;
			double needPayAmount = -1D;
			int paymentType = -1;
			if (!StringUtils.isEmpty(activity.orderNumber) && StringUtils.isNumeric(activity.bailAmount)) {
				bailAmount = StringUtils.toDouble(activity.bailAmount);
			}
			if (!StringUtils.isEmpty(activity.orderNumber) && StringUtils.isNumeric(activity.needPay)) {
				needPayAmount = StringUtils.toDouble(activity.needPay);
			}
			if (!StringUtils.isEmpty(activity.orderNumber) && StringUtils.isNumeric(activity.orderNumber)) {
				paymentType = StringUtils.toInt(activity.orderNumber);
			}
			if (bailAmount != -1D && needPayAmount != -1D && paymentType != -1) {
				activity.updateBailStatus(bailAmount, needPayAmount, paymentType);
			} else {
				ToastUtils.show(activity.getApplicationContext(), "服务器数据错误");
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onError(String errorCode, String message) {
		activity.progressDialog.close();
		ToastUtils.show(activity.getApplicationContext(), message);
	}
}
