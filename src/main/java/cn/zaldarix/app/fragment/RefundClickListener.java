/*
 * Opens the withdrawal screen when a refund row is tapped, passing the tapped record's order id
 * and refund id as bundle extras through the fragment's openPage.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.person.WithDrawActivity;
import cn.zaldarix.app.bean.UserRefund;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;

class RefundClickListener implements ItemClickCallback<UserRefund> {

    final WithDrawFragment fragment;

    RefundClickListener(WithDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, UserRefund item) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", item.orderId);
        bundle.putString("refundId", item.refundId);
        fragment.openPage(WithDrawActivity.class, bundle);
    }
}
