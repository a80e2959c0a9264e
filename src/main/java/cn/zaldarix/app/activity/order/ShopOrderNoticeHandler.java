package cn.zaldarix.app.activity.order;

import android.os.Handler;
import android.os.Message;

import cn.zaldarix.app.activity.HomeActivity;

class ShopOrderNoticeHandler extends Handler {

    final ShopOrderNoticeActivity activity;

    ShopOrderNoticeHandler(ShopOrderNoticeActivity paramShopOrderNoticeActivity) {
        this.activity = paramShopOrderNoticeActivity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        // Only what 0 acts on. Any other value is ignored.
        switch (paramMessage.what) {
            case 0:
                // Falls through into default, which only returns.
                this.activity.openActivityClearTop(this.activity, HomeActivity.class, null);
            default:
                return;
        }
    }
}
