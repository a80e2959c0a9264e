/*
 * Reply handler whose success body is the server's current time; it decides whether
 * OrderDetailActivity shows the renewal mask layer. The mask appears only when the return time is
 * more than zero and at most 15 minutes away, and only once per order id. Shown ids are kept as a
 * comma-separated list under the "show_rerent_mask" preference.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.DateConverter;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class RerentMaskCallback extends ApiCallback {
    final OrderDetailActivity activity;

    RerentMaskCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.loadingHelper.dismiss();
        if (!StringUtils.isEmpty(json)) {
            Date serverDate = DateConverter.parse(json, "yyyy-MM-dd HH:mm");//服务器时间
            Date returnDate = DateConverter.parse(activity.orderDetail.returnCarDate, "yyyy-MM-dd HH:mm");//待还车时间

            // If either time fails to parse, only a log line is written and the mask keeps its
            // current state.
            if (serverDate == null || returnDate == null) {
                Logger.error(OrderDetailActivity.TAG, "获取的服务器当前时间,或者 订单的还车时间解析错误!!!!!!!!!!!!!");
                return;
            }
            long duration = returnDate.getTime() - serverDate.getTime();//当前时间到还车时间相差毫秒数
            // 15 * 60 * 1000 is 900000 ms. For example, server time 10:00 and return time 10:10
            // give 600000, so the mask may open; a return time of 10:20 gives 1200000, so the mask
            // is hidden and its click listener removed.
            if (duration <= 0 || duration > 15 * 60 * 1000) {//当前时间已过还车时间，或超过一刻钟
                activity.rerentMaskLayout.setVisibility(View.GONE);
                activity.rerentKnowImage.setOnClickListener(null);
                return;
            }

            List<String> orderIds = StringUtils.split(SharedPrefs.getString(activity, "show_rerent_mask", ""), ",");
            // shouldOpen is false only when the stored list already holds this order's id; a null
            // or empty list lets the mask open.
            boolean shouldOpen = !(orderIds != null && orderIds.size() > 0 && orderIds.contains(activity.orderId));

            if (shouldOpen) {
                if (orderIds == null) {
                    orderIds = new ArrayList<String>();
                }
                orderIds.add(activity.orderId);
                String orderIdsStr = StringUtils.join(orderIds, ",");
                SharedPrefs.putString(activity, "show_rerent_mask", orderIdsStr);
                activity.rerentMaskLayout.setVisibility(View.VISIBLE);
                activity.rerentKnowImage.setOnClickListener(activity);//显示遮罩层,添加listener

            }
        }
    }

    @Override
    public void onFailure(String code, String message) {
        activity.loadingHelper.dismiss();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(activity, message);
        }
    }
}
