/*
 * Handles a background order refresh: unlike the first load it has no loading dialog and starts no
 * car status query, and errors leave the screen as it was.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

/**
 * 订单信息刷新数据回调
 */
class OrderDetailRefreshCallback extends ApiCallback {

    final VehicleControlActivity2 activity;

    OrderDetailRefreshCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        if (!StringUtils.isEmpty(s)) {
            activity.orderDetail = JsonUtils.fromJson(s, OrderDetailBean.class);
            if (activity.orderDetail != null) {
                // homeStart is cleared before applyOrderDetail runs, so that call already reads
                // false; a body that fails to parse still sets orderDetail to null.
                activity.homeStart = false;
                activity.applyOrderDetail(activity.orderDetail);
            }
        }
    }

    @Override
    public void onError(String code, String message) {
    }

    @Override
    public void onVolleyError(VolleyError error) {
    }
}
