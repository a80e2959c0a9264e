/*
 * Reacts to the evaluation submit request: each outcome dismisses the loading dialog first;
 * success returns to order detail through the activity, while error, paired-result and
 * plain-message outcomes show a toast and keep the user on this screen.
 */
package cn.zaldarix.app.activity.divid;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ApiCallback;

import lib.common.util.LoadingDialog;
import lib.common.util.ToastUtils;

class EvaluateSubmitCallback extends ApiCallback {

    final DividTimePayActivity activity;

    final LoadingDialog dialog;

    EvaluateSubmitCallback(DividTimePayActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String message) {
        dialog.dismiss();
        activity.backToOrderDetail();
    }

    @Override
    public void onError(VolleyError error) {
        dialog.dismiss();
        // The toast appends the VolleyError's toString to a fixed prefix.
        ToastUtils.show(activity, "评价接口错误：" + error.toString());
    }

    @Override
    public void onPairResult(String code, String msg) {
        dialog.dismiss();
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onMessage(String msg) {
        dialog.dismiss();
        ToastUtils.show(activity, msg);
    }
}
