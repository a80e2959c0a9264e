package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import cn.zaldarix.app.bean.FromOrderDetailsEvent;
import cn.zaldarix.app.tools.ToolbarBackCallback;

import de.greenrobot.event.EventBus;

class OrderDetailBackListener implements ToolbarBackCallback {
    final OrderDetailActivity activity;

    OrderDetailBackListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        // With isClear set, this returns to the order list with the screens above it cleared
        // and isClear set. Otherwise this screen just finishes.
        if (Boolean.TRUE.equals(activity.isClear)) {
            Bundle data = new Bundle();
            data.putBoolean("isClear", true);
            activity.openActivityClearTop(activity, OrdersManageActivity.class, data);
        } else {
            activity.finish();
        }
        // The event is posted on both paths.
        EventBus.getDefault().post(new FromOrderDetailsEvent());
    }
}
