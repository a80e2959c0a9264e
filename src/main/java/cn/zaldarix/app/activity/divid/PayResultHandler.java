/*
 * Main-thread handler for payment results on the pay screen. Message 1 carries a result string
 * that is parsed and checked; it either reports success to the activity or schedules message 100
 * one second later. Message 100 opens the pay-failure dialog, and message 2 toasts the result
 * memo.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zaldarix.app.pay.PayResult2;

import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class PayResultHandler extends Handler {

    final DividTimePayActivity activity;

    PayResultHandler(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Built before the switch for message 2's memo; casting a null obj to String still
        // succeeds.
        PayResult2 payResult = new PayResult2((String) msg.obj);
        switch (msg.what) {
            case 1:// 支付结果
                if (msg.obj == null) {
                    Logger.log("PayActivity", "msg.obj == null");
                    ToastUtils.show(activity, "支付失败,请稍后重试");
                    break;
                }
                PayResult2 theResult = new PayResult2(msg.obj.toString());
                theResult.parse();
                // A status containing 6001 skips the signature check and goes straight to the
                // delayed failure dialog.
                if (!StringUtils.isEmpty(theResult.resultStatus) && theResult.resultStatus.contains("6001")) {
                    Logger.log("PayActivity", "theResult.resultStatus.contains(\"6001\") or theResult.resultStatus is null or empty");
                    activity.handler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    if (theResult.signOk) {
                        String resultInfo = PayResult2.statusMap.get(theResult.resultStatus);
                        // A status whose decimal value is 9000 sets unusedFlag; this handler only
                        // ever sets it true, so a flag left true by an earlier result also counts
                        // as success here.
                        if (StringUtils.toDecimal(theResult.resultStatus).doubleValue() == 9000.0) {
                            activity.unusedFlag = true;
                        }
                        if (activity.unusedFlag) {
                            activity.onPaySuccess();
                        } else {
                            Logger.log("PayActivity", "isPaySuccess is false");
                            activity.handler.sendEmptyMessageDelayed(100, 1000);
                        }
                    } else {
                        // A failed signature check also ends in the delayed failure dialog,
                        // whatever the status.
                        Logger.log("PayActivity", "theResult.isSignOk is false");
                        activity.handler.sendEmptyMessageDelayed(100, 1000);
                    }
                }
                break;
            case 2:
                Toast.makeText(activity, payResult.getMemo(),
                        Toast.LENGTH_SHORT).show();
                break;
            case 100:
                activity.showPayFailDialog();
                break;
            default:
                break;
        }
    }
}
