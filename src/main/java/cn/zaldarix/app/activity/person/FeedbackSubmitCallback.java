/*
 * Handles the reply to a feedback submission. Every path dismisses the loading dialog; only
 * success closes FeedbackActivity after toasting the server hint, while error and failure toast
 * the message and leave the form open for another try.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.bean.TimeLimitBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;
import lib.common.util.ToastUtils;

import com.android.volley.VolleyError;

class FeedbackSubmitCallback extends ApiCallback {
    final FeedbackActivity feedbackActivity;
    final LoadingDialog loadingDialog;

    FeedbackSubmitCallback(FeedbackActivity feedbackActivity, LoadingDialog loadingDialog) {
        this.feedbackActivity = feedbackActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(String result) {
        // The reply is parsed as a TimeLimitBean only to read its hint text.
        TimeLimitBean bean = JsonUtils.fromJson(result, TimeLimitBean.class);
        ToastUtils.show(feedbackActivity, bean.hint);
        loadingDialog.dismiss();
        feedbackActivity.finish();
    }

    @Override
    public void onError(String status, String msg) {
        ToastUtils.show(feedbackActivity, msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(feedbackActivity, msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onRequestError(VolleyError error) {
        // A transport error shows no toast; only the loading dialog goes away.
        loadingDialog.dismiss();
    }
}
