/*
 * Opens the violation detail screen for a tapped violation, sending the whole bean as a
 * serializable extra, the fragment's rentType parsed to an int, and the hasOrderId flag as
 * fromOrder. The screen is started for a result with request code 1, so the result comes back to
 * the fragment's onActivityResult.
 */
package cn.zaldarix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.order.ViolationDetailActivity;
import cn.zaldarix.app.bean.PeccancyBean;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;

class PeccancyClickListener implements ItemClickCallback<PeccancyBean> {

    final VioListFragment fragment;

    PeccancyClickListener(VioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, PeccancyBean peccancyBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("peccancyBean", peccancyBean);
        // rentType is the order's rent type ("1" or "2"), handed on by every screen that opens the list.
        bundle.putInt("type", Integer.parseInt(fragment.rentType));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("fromOrder",fragment.hasOrderId);
        intent.setClass(fragment.getActivity(), ViolationDetailActivity.class);
        fragment.startActivityForResult(intent, 1);
    }
}
