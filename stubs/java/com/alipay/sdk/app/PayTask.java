// Stand-in for the Alipay SDK's PayTask: no payment is made; pay() answers "user cancelled" unless a test set nextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Test hook: the result string of the next pay() call (e.g. "resultStatus={9000};..."); reset after use. */
    public static volatile String nextResult;

    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "15.0.0";
    }

    public String pay(String orderInfo) {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : "resultStatus={6001};result={};memo={用户取消}";
    }
}
