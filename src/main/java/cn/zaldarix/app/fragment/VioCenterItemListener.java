/*
 * Opens ViolationDetailActivity for a tapped violation, passing the fragment's pageType and the
 * PeccancyBean in the intent extras.
 */
package cn.zaldarix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.order.ViolationDetailActivity;
import cn.zaldarix.app.bean.PeccancyBean;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;

/**
 * 违章中心列表点击事件
 */
class VioCenterItemListener implements ItemClickCallback<PeccancyBean> {
    final VioCenterFragment fragment;

    VioCenterItemListener(VioCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, PeccancyBean data) {
        Bundle bundle = new Bundle();
        // The bundle is brand new, so getInt finds no "type" key and this stores
        // fragment.pageType.
        bundle.putInt("type", bundle.getInt("type", fragment.pageType));
        bundle.putSerializable("peccancyBean", data);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(fragment.getActivity(), ViolationDetailActivity.class);
        // Started from the fragment with request code 1, so the result comes back to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 1);
    }
}
