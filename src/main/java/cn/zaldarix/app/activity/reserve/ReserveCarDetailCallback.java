/*
 * Handles the car detail reply for ReserveCarDetailActivity. Success hides the loading view,
 * parses the reply into the activity's carDetail, shows or hides the day-rent price header and
 * fills the page; an empty or unparsable reply gives a toast instead, and error codes decide
 * whether showCarDetailPage is called with true.
 */
package cn.zaldarix.app.activity.reserve;

import android.view.View;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

import cn.zaldarix.app.bean.ReserveCarDetailBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;

import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.List;

class ReserveCarDetailCallback extends ApiCallback {
    final ReserveCarDetailActivity reserveCarDetailActivity;

    ReserveCarDetailCallback(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.reserveCarDetailActivity = reserveCarDetailActivity;
    }

    @Override
    public void onSuccess(String result) {
        Logger.log(">>>>", result);
        // showCarDetailPage receives false here and true for the network error statuses in
        // onError.
        reserveCarDetailActivity.showCarDetailPage(false);

        reserveCarDetailActivity.hideLoading();
        if (StringUtils.isEmpty(result)) {
            reserveCarDetailActivity.showToast("网络连接不可用，请稍后重试！");
        } else {
            // The parsed bean is kept on the activity before fillCarDetail runs, so other activity
            // code can read carDetail afterwards.
            reserveCarDetailActivity.carDetail = JsonUtils.fromJson(result, ReserveCarDetailBean.class);
            if (reserveCarDetailActivity.carDetail != null) {
                //日租价格
                if (reserveCarDetailActivity.carDetail.prices != null && reserveCarDetailActivity.rentType.equals("2")) {
                    reserveCarDetailActivity.headerDayRentLayout.setVisibility(View.VISIBLE);
                    List prices = Arrays.asList(reserveCarDetailActivity.carDetail.prices);
                    reserveCarDetailActivity.showDayRentPrices(prices);
                } else {
                    reserveCarDetailActivity.headerDayRentLayout.setVisibility(View.GONE);
                }
                // The insurance value is copied into insuranceTotalPrice before the page is
                // filled.
                reserveCarDetailActivity.insuranceTotalPrice = reserveCarDetailActivity.carDetail.insurance;
                reserveCarDetailActivity.fillCarDetail(reserveCarDetailActivity.carDetail);
            } else {
                reserveCarDetailActivity.showToast("网络连接不可用，请稍后重试！");
            }
        }
    }

    @Override
    public void onError(String status, String msg) {
        reserveCarDetailActivity.hideLoading();
        //网络问题
        if ("-3".equals(status) || "-1".equals(status) ||
                "-2".equals(status) || "-5".equals(status) ||
                "-4".equals(status)) {
            reserveCarDetailActivity.showCarDetailPage(true);
        }
    }

    @Override
    public void onRequestError(VolleyError error) {
        // Unlike onError, a transport error always toasts and sets a fallback toolbar title.
        reserveCarDetailActivity.hideLoading();
        reserveCarDetailActivity.showToast("网络连接不可用，请稍后重试！");
        reserveCarDetailActivity.setToolbarTitle("未知");
    }
}
