/*
 * Handles the first order detail load: every outcome dismisses orderLoadingDialog, and a parsed
 * order is applied to the screen before the car status query starts, so that query runs only after
 * a successful load.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

/**
 * 订单数据回调实现
 */
class OrderDetailCallback extends ApiCallback {

    final VehicleControlActivity2 activity;

    OrderDetailCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.orderLoadingDialog.dismiss();
        if (!StringUtils.isEmpty(s)) {
            // The assignment comes before the null check, so a body that fails to parse leaves
            // orderDetail null and skips both following calls.
            activity.orderDetail = JsonUtils.fromJson(s, OrderDetailBean.class);
            if (activity.orderDetail != null) {
                activity.applyOrderDetail(activity.orderDetail);
                activity.queryCarStatus(0);
            }
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.orderLoadingDialog.dismiss();
    }

    @Override
    public void onVolleyError(VolleyError error) {
        activity.orderLoadingDialog.dismiss();
    }

}
