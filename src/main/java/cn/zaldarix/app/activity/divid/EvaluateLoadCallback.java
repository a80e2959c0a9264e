/*
 * Receives the evaluation list reply for the pay screen: every outcome dismisses the loading
 * dialog first, success parses the JSON into a list of EvaluateBean stored on the activity, and a
 * network error shows a toast with the error text.
 */
package cn.zaldarix.app.activity.divid;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import cn.zaldarix.app.net.ApiCallback;

import java.lang.reflect.Type;

import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.ToastUtils;

class EvaluateLoadCallback extends ApiCallback {

    final DividTimePayActivity activity;

    final LoadingDialog dialog;

    EvaluateLoadCallback(DividTimePayActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String message) {
        dialog.dismiss();
        Logger.log("evaluate", message);
        Gson gson = new Gson();
        Type type = new EvaluateListTypeToken(this).getType();
        // Replaces the activity's list as a whole; malformed JSON throws JsonSyntaxException here,
        // after the dialog is already gone.
        activity.evaluateList = gson.fromJson(message, type);
    }

    @Override
    public void onError(VolleyError error) {
        dialog.dismiss();
        ToastUtils.show(activity, "评价接口错误：" + error.toString());
    }

    @Override
    public void onPairResult(String code, String msg) {
        // A paired result only closes the dialog and shows nothing.
        dialog.dismiss();
    }
}
