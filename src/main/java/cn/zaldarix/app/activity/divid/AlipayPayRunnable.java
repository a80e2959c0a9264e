/*
 * Runs an Alipay payment with the given order string and reports back through the activity's
 * handler. On success, the result string goes out in a message with what 1. If anything throws, a
 * runnable that shows the failure toast is posted instead. The progress dialog is dismissed on
 * both paths.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import lib.common.util.Logger;

class AlipayPayRunnable implements Runnable {
    final DividTimePayActivity activity;
    final String payInfo;

    AlipayPayRunnable(DividTimePayActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {

        try {
            PayTask alipay = new PayTask(activity);
            String version = alipay.getVersion();
            System.out.println(version);
            // Waits for the Alipay payment to end and returns the SDK's raw result string.
            String result = alipay.pay(payInfo);
            activity.progressDialog.dismiss();
            Logger.info("》》》》》》》》》》》》", result);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            activity.progressDialog.dismiss();
            activity.handler.post(new AlipayErrorRunnable(this));
        }
    }
}
