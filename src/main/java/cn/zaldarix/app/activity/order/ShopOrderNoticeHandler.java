/*
 * Handler for ShopOrderNoticeActivity. Message what 0 opens HomeActivity through
 * openActivityClearTop, and any other message is ignored.
 */
package cn.zaldarix.app.activity.order;

import android.os.Handler;
import android.os.Message;

import cn.zaldarix.app.activity.HomeActivity;

class ShopOrderNoticeHandler extends Handler {

    final ShopOrderNoticeActivity activity;

    ShopOrderNoticeHandler(ShopOrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Falls through to the default return, which ends the method either way.
                this.activity.openActivityClearTop(this.activity, HomeActivity.class, null);
            default:
                return;
        }
    }
}
