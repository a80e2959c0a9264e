/*
 * Handles the reply to an evaluation submission: each of the four outcomes first dismisses the
 * loading dialog, then success moves on to the order detail, while server errors and failures
 * toast their message and network errors toast a prefixed error text.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.LoadingDialog;
import lib.common.util.ToastUtils;

class EvaluateSubmitCallback extends ApiCallback {

    final VehicleControlActivity2 activity;
    final LoadingDialog loadingDialog;

    EvaluateSubmitCallback(VehicleControlActivity2 activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(String s) {
        loadingDialog.dismiss();
        activity.goToOrderDetail();
    }

    @Override
    public void onVolleyError(VolleyError error) {
        loadingDialog.dismiss();
        ToastUtils.show(activity, "评价接口错误：" + error.toString());
    }

    @Override
    public void onError(String code, String message) {
        loadingDialog.dismiss();
        ToastUtils.show(activity, message);
    }

    @Override
    public void onFailure(String message) {
        loadingDialog.dismiss();
        ToastUtils.show(activity, message);
    }
}
