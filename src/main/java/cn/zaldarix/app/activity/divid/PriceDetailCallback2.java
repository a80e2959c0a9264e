/*
 * Handles the price detail response for DivideCarDetailActivity2PayAfter. On success it stores the
 * parsed price and its free-deposit type, then refreshes the price views. The type it stores
 * decides what FreeDepositCheckListener does. Every callback dismisses the progress indicator
 * first.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import cn.zaldarix.app.bean.DividPriceDetailBean;
import cn.zaldarix.app.net.PairResultCallback;
import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

import com.android.volley.VolleyError;

class PriceDetailCallback2 implements PairResultCallback {
    final DivideCarDetailActivity2PayAfter activity;

    PriceDetailCallback2(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onPairResult(String s, String s1) {
        activity.dismissProgress();
        // Only code ec00065, in any letter case, shows the server's own message; every other code
        // gets the generic network toast.
        if ("ec00065".equalsIgnoreCase(s)) {
            activity.showToast(s1);
        } else {
            activity.showToast("网络连接不可用，请稍后重试！");
        }
    }

    @Override
    public void onSuccess(String s) {
        activity.dismissProgress();
        if (!StringUtils.isEmpty(s)) {
            activity.priceDetail = JsonUtils.fromJson(s, DividPriceDetailBean.class);
            if (activity.priceDetail != null) {
                // cashPayType is set before the refresh calls, so anything they read already sees
                // the new deposit type.
                activity.cashPayType = activity.priceDetail.allowFreeDeposit;
                activity.refreshPriceDetail();
                // The detail layouts are collapsed between the two refresh calls.
                activity.setPriceLayoutsVisibility(View.GONE);
                activity.refreshPriceViews();
            }
        } else {
            activity.showToast("网络连接不可用，请稍后重试！");
        }
    }

    @Override
    public void onMessage(String s) {
        activity.dismissProgress();
        activity.showToast("网络连接不可用，请稍后重试！");
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("网络连接不可用，请稍后重试！");
    }
}
