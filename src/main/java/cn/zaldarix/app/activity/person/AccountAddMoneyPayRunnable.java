/*
 * Runs Alipay's PayTask.pay for the given order string and posts the returned result string to the
 * activity's handler.
 */
package cn.zaldarix.app.activity.person;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountAddMoneyPayRunnable implements Runnable {

	final AccountAddMoneyActivity	activity;

	final String	orderInfo;

	AccountAddMoneyPayRunnable(AccountAddMoneyActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// pay blocks until the payment flow ends, so this runnable belongs on a worker thread,
		// never the main thread.
		String result = new PayTask(activity).pay(orderInfo);
		Message msg = new Message();
		// The activity's handler tells this result apart by what 1, with the result string in obj.
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
