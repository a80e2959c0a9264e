/*
 * Handles the price-detail reply for the reserve detail activity. It parses the JSON into
 * DividPriceDetailBean, stores the result on the activity and refreshes the price section. The
 * loading view is hidden on every outcome.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.bean.DividPriceDetailBean;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ResultCallback;
import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class DividPriceCallback implements ResultCallback {
    final ReserveCarDetailActivity activity;

    DividPriceCallback(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.hideLoading();
        // An empty body is treated like a network failure and shows the retry toast.
        if (!StringUtils.isEmpty(str)) {
            this.activity.dividPriceDetail = JsonUtils.fromJson(str, DividPriceDetailBean.class);
            // If parsing yields null, the method returns silently, with no toast and the price
            // views left untouched.
            if (this.activity.dividPriceDetail != null) {
                this.activity.showPriceDetails();
                this.activity.setPriceLayoutVisibility(0);
                this.activity.resetPriceViews();
                return;
            }
            return;
        }
        this.activity.showToast("网络连接不可用，请稍后重试！");
    }

    @Override
    public void onMessage(String str) {
        this.activity.hideLoading();
        this.activity.showToast("网络连接不可用，请稍后重试！");
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.activity.hideLoading();
        this.activity.showToast("网络连接不可用，请稍后重试！");
    }
}
