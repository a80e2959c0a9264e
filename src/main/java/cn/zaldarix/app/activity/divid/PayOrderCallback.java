/*
 * Handles the reply to an order pay check, where requestType picks the payment method launched on
 * success: 1, 2, 5 and 10 each call a different pay method on the activity, and other values
 * launch nothing. Every callback dismisses the progress dialog first. A paired result with code
 * ec00030, which the code treats as a cancelled order, reopens order detail with clear-top and
 * finishes this screen; other codes only show a non-empty message.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;

import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.bean.CanPayBean;
import cn.zaldarix.app.net.PairResultCallback;

import com.android.volley.VolleyError;

import java.math.BigDecimal;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class PayOrderCallback implements PairResultCallback {

    final DividTimePayActivity activity;

    final int requestType;

    PayOrderCallback(DividTimePayActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onPairResult(String code, String message) {
        activity.progressDialog.dismiss();
        // equalsIgnoreCase makes the match case-insensitive, and a null code falls through to the
        // message branch.
        if ("ec00030".equalsIgnoreCase(code)) {
            // 订单已经取消
            ToastUtils.show(activity.getApplicationContext(), "您的订单已经取消");
            Bundle bundle = new Bundle();
            bundle.putString("orderId", activity.order.orderId);
            bundle.putBoolean("delay", true);
            // Only order type 7 adds rentType 2 to the extras.
            if (activity.order.orderType == 7) {
                bundle.putInt("rentType", 2);
            }
            activity.openActivityClearTop(activity, OrderDetailActivity.class, bundle);
            activity.finish();
        } else {
            if (!StringUtils.isEmpty(message)) {
                ToastUtils.show(activity.getApplicationContext(), message);
            }
        }
    }

    @Override
    public void onSuccess(String message) {
        activity.progressDialog.dismiss();
        if (requestType == 1) {
            // Only method 1 parses the body; an empty body or a null CanPayBean launches nothing.
            if (!StringUtils.isEmpty(message)) {
                activity.payInfo = JsonUtils.fromJson(message, CanPayBean.class);
                if (activity.payInfo != null) {
                    // The zero assigned first is replaced at once, so totalFee ends equal to the
                    // order's needPay.
                    activity.totalFee = new BigDecimal(0.0);
                    BigDecimal needPay = new BigDecimal(activity.order.needPay);
                    activity.totalFee = needPay;
                    activity.payWithAlipay();
                }
            }
        } else if (requestType == 2) {
            activity.payWithUnionPay();
        } else if (requestType == 5) {
            activity.payWithBalance();
        } else if (requestType == Integer.parseInt("10")) {
            activity.payWithSnPay();
        }
    }

    @Override
    public void onMessage(String resultMsg) {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(VolleyError error) {
        activity.progressDialog.dismiss();
    }
}
