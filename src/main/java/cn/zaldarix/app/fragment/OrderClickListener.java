/*
 * Opens the order detail screen when an order row is tapped, passing the tapped order's id and the
 * rent type read from OrdersManageActivity.orderType at tap time as bundle extras.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;

class OrderClickListener implements ItemClickCallback<OrderBean> {

    final VioFragment fragment;

    OrderClickListener(VioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, OrderBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", item.orderId);
        bundle.putInt("rentType", OrdersManageActivity.orderType);
        fragment.openPage(OrderDetailActivity.class, bundle);
    }
}
