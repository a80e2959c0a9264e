/*
 * Handles the coupon list reply for CouponActivity. Every callback first stops the pull-to-refresh
 * spinner; success either fills the adapter or, when the list is empty, swaps the list for a
 * warning panel, and network-type error codes show the same panel with a retry button that calls
 * loadCoupons again.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

import lib.common.util.Logger;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.bean.CouponListBean;
import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.zhidao.R;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.List;

class CouponListCallback extends ApiCallback {
    final CouponActivity couponActivity;

    CouponListCallback(CouponActivity couponActivity) {
        this.couponActivity = couponActivity;
    }

    @Override
    public void onSuccess(String result) {
        couponActivity.refresh.setRefreshing(false);
        Logger.log("couponList", result);

        if (result != null) {
            Gson gson = new Gson();
            // The TypeToken subclass carries the ArrayList<CouponListBean> element type, which
            // Gson needs because a plain List class loses it to erasure.
            List<CouponListBean> couponList = gson.fromJson(result, new CouponListTypeToken(this).getType());
            // An empty array hides the list and shows the no-coupon warning text and icon; the
            // retry button stays hidden in this case.
            if (couponList.size() == 0) {
                couponActivity.refresh.setVisibility(View.GONE);
                couponActivity.ll_warning.setVisibility(View.VISIBLE);
                couponActivity.tv_warning_title.setText("尚未有优惠券");
                couponActivity.iv_warning_icon.setImageResource(R.drawable.icon_no_coupon);
                couponActivity.btn_warning_sure.setVisibility(View.GONE);
            } else {
                // The adapter's own list is cleared and refilled in place, then
                // notifyDataSetChanged redraws every row.
                couponActivity.adapter.getData().clear();
                couponActivity.adapter.getData().addAll(couponList);
                couponActivity.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(couponActivity, "data is null !");
        }
    }

    @Override
    public void onError(String status, String msg) {
        couponActivity.refresh.setRefreshing(false);
        // Statuses -1 through -5 are treated as connection problems; any other error status only
        // stops the spinner and leaves the screen unchanged.
        if ("-3".equals(status) || "-1".equals(status) ||
                "-2".equals(status) || "-5".equals(status) ||
                "-4".equals(status)) {
            couponActivity.refresh.setVisibility(View.GONE);
            couponActivity.ll_warning.setVisibility(View.VISIBLE);
            couponActivity.tv_warning_title.setText("艾玛，信号不好，上不了网了...");
            couponActivity.iv_warning_icon.setImageResource(R.drawable.no_net_info);
            couponActivity.btn_warning_sure.setVisibility(View.VISIBLE);
            couponActivity.btn_warning_sure.setOnClickListener(new CouponRetryClickListener(this));
        }
    }

    @Override
    public void onFailure(String result) {
        couponActivity.refresh.setRefreshing(false);
    }

    @Override
    public void onRequestError(VolleyError error) {
        couponActivity.refresh.setRefreshing(false);
    }
}
