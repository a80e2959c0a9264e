/*
 * Opens the detail page for a tapped in-progress order. It chooses the post-pay detail activity
 * for charge type 1 and the regular detail activity otherwise, and both get the order id and the
 * current order type.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;
import cn.zaldarix.app.postpay.orderdetails.PostPayOrderDetailsActivity;

class OrderIngClickListener implements ItemClickCallback<OrderBean> {
    final OrderIngFragment fragment;

    OrderIngClickListener(OrderIngFragment orderIngFragment) {
        this.fragment = orderIngFragment;
    }

    @Override
    public void onItemClick(View view, OrderBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", data.orderId);
        // The static order type is read at tap time.
        bundle.putInt("rentType", OrdersManageActivity.orderType);
        if ("1".equals(data.orderChargeType)) { //1 后付费
            fragment.openPage(PostPayOrderDetailsActivity.class, bundle);
        } else {
            fragment.openPage(OrderDetailActivity.class, bundle);
        }
    }
}
