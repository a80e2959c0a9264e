package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.net.PairResultCallback;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class DelayOrderDetailCallback implements PairResultCallback {
    final DelayOrderActivity activity;

    DelayOrderDetailCallback(DelayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // A literal "null" body is treated like an empty one. Either way nothing is shown and the
        // loading dialog is dismissed.
        if (!StringUtils.isEmpty(result) && !"null".equalsIgnoreCase(result)) {
            OrderDetailBean orderDetailBean = new Gson().fromJson(result, OrderDetailBean.class);
            activity.delayTime = orderDetailBean.returnCarDate;
            // Without an original return time, only a toast shows and requestInfo is skipped. The
            // loading dialog is still dismissed on this path.
            if (StringUtils.isEmpty(activity.delayTime)) {
                ToastUtils.showToast(activity.getApplicationContext(), "原还车时间为null");
                activity.loadingDialog.dismiss();
            } else {
                activity.returnTimeView.setText(orderDetailBean.returnCarDate);
                activity.orderNumView.setText(orderDetailBean.orderNumber);
                activity.loadingDialog.dismiss();
                activity.requestInfo();
            }

        } else {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onMessage(String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onPairResult(String first, String second) {
        activity.loadingDialog.dismiss();
    }
}
