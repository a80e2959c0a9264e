/*
 * Opens the order detail page for a tapped history order, passing the order id and the current
 * order type from OrdersManageActivity.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;

class HistoryOrderClickListener implements ItemClickCallback<OrderBean> {
    final HistoryOrderFragment fragment;

    HistoryOrderClickListener(HistoryOrderFragment historyOrderFragment) {
        this.fragment = historyOrderFragment;
    }

    @Override
    public void onItemClick(View view, OrderBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", data.orderId);
        // This is read from a static field, so the detail page gets whichever order type the
        // manage screen holds at tap time.
        bundle.putInt("rentType", OrdersManageActivity.orderType);
        fragment.openPage(OrderDetailActivity.class, bundle);
    }
}
