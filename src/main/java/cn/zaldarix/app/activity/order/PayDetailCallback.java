/*
 * Handles the after-payment fee detail reply. A non-empty response is parsed into a PayDetailBean,
 * stored as activity.payDetail and shown by showPayDetail, while an empty one only shows a toast.
 * Every outcome dismisses loadingDialog first.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.PayDetailBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import com.android.volley.VolleyError;

class PayDetailCallback extends ApiCallback {

    PayDetailCallback(OrderDetailPayAfterActivity activity) {
        this.activity = activity;
    }

    final OrderDetailPayAfterActivity activity;

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();
        if (!StringUtils.isEmpty(response)) {
            activity.payDetail = JsonUtils.parseObject(response, PayDetailBean.class);
            Logger.log("我返回的内容", response);
            activity.showPayDetail();
        } else {
            ToastUtils.show(activity.getApplicationContext(), "费用细节：null");
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.getApplicationContext(), error.toString());
    }

    @Override
    public void onPairResult(String code, String msg) {
        activity.loadingDialog.dismiss();
        // Code ec00105, compared ignoring case, means the order is not settled yet, so the screen
        // switches to the order detail. Any other code toasts the server message.
        if ("ec00105".equalsIgnoreCase(code)) {
            ToastUtils.show(activity.getApplicationContext(), "订单尚未结算，跳转到订单详情");
            activity.gotoOrderDetail();
        } else {
            ToastUtils.show(activity.getApplicationContext(), msg);
        }
    }

}
