/*
 * Message 0 opens the guide or home screen; any other what value is ignored.
 */
package cn.zaldarix.app.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.openGuideOrHome();
        }
    }

}
