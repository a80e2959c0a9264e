// Stand-in for the UnionPay SDK's UPPayAssistEx: the plugin counts as installed, and startPay answers "cancel" through onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    /** Returns 0 (plugin present, payment started); the result reaches activity.onActivityResult as extra "pay_result". */
    public static int startPay(final Activity activity, String spId, String sysProvider, String tradeNo, String mode) {
        final Intent data = new Intent().putExtra("pay_result", "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, 10, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    Log.e("UPPayAssistEx", "cannot deliver pay_result", e);
                }
            }
        });
        return 0;
    }

    public static void installUPPayPlugin(Context context) {
        Log.i("UPPayAssistEx", "plugin already present");
    }
}
