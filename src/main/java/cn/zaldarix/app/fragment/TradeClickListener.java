/*
 * Opens OrderDetailActivity for a tapped transaction, passing its orderId in the bundle under the
 * key "orderId" through the fragment's openPage.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.bean.TradeDetail;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;

class TradeClickListener implements ItemClickCallback<TradeDetail> {
    final TransactionFragment fragment;

    TradeClickListener(TransactionFragment transactionFragment) {
        fragment = transactionFragment;
    }

    @Override
    public void onItemClick(View view, TradeDetail tradeDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", tradeDetail.orderId);
        fragment.openPage(OrderDetailActivity.class, bundle);
    }
}
