/*
 * Message handler for the pre-order success screen: a what of 0 or 1 opens HomeActivity with
 * clear-top, the two codes behave the same, and other codes are ignored.
 */
package cn.zaldarix.app.activity.order;

import android.os.Handler;
import android.os.Message;

import cn.zaldarix.app.activity.HomeActivity;

class PreOrderSuccessHandler extends Handler {

    PreOrderSuccessHandler(PreOrderSuccessActivity activity) {
        this.activity = activity;
    }

    final PreOrderSuccessActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.openActivityClearTop(activity, HomeActivity.class, null);
                break;

            case 1:
                activity.openActivityClearTop(activity, HomeActivity.class, null);
                break;
        }
    }
}
