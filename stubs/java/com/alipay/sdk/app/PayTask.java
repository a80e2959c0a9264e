// Stand-in for the Alipay SDK's PayTask: no payment is made; pay() answers "user cancelled".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "15.0.0";
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
