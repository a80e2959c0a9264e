/*
 * Receives payment-result messages for AccountAddMoneyActivity on its Looper's thread. A what of 1
 * parses the result string with PayResult2 and finishes the activity once the status converts to
 * 9000 or submitted was already true. A what of 2 toasts the result text, and other codes are
 * ignored.
 */
package cn.zaldarix.app.activity.person;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zaldarix.app.pay.PayResult2;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class AccountAddMoneyHandler extends Handler {

	final AccountAddMoneyActivity	activity;

	AccountAddMoneyHandler(AccountAddMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PayResult2 payResult2 = new PayResult2((String) msg.obj);
		switch (msg.what) {
		case 1:
			// A null obj means no result came back, so the user is asked to retry later and
			// nothing is parsed.
			if(msg.obj == null) {
				ToastUtils.show(activity, "充值失败,请稍后重试");
				return;
			}
			
			PayResult2 result2 = new PayResult2(msg.obj.toString());
			result2.parseResult();

			if (result2.isValid) {
				String resultStatus = PayResult2.statusMessages.get(result2.resultStatus);
				ToastUtils.show(activity, result2.resultStatus);
				if(StringUtils.toDouble(result2.resultStatus) == 9000) {
					activity.submitted = true;
				}
				if(activity.submitted) {
					activity.finish();
				}
			}
			break;
		case 2:
			Toast.makeText(activity,
					payResult2.getResult(), Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}
}
