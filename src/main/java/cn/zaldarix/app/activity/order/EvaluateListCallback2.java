/*
 * Receives the evaluation list and stores the parsed list on the activity; every outcome dismisses
 * the loading dialog passed in, and only a network-level failure shows a toast.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import lib.common.util.Logger;
import lib.common.util.LoadingDialog;
import lib.common.util.ToastUtils;

class EvaluateListCallback2 extends ApiCallback {

    final VehicleControlActivity2 activity;
    final LoadingDialog loadingDialog;

    EvaluateListCallback2(VehicleControlActivity2 activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(String s) {
        loadingDialog.dismiss();
        Logger.log("evaluate", s);
        Gson gson = new Gson();
        // EvaluateListType supplies the full generic type ArrayList<EvaluateBean>, which Gson
        // needs because a plain class literal would lose the element type.
        Type type = new EvaluateListType(this).getType();
        activity.evaluateList = gson.fromJson(s, type);
    }

    @Override
    public void onError(String code, String message) {
        loadingDialog.dismiss();
    }

    @Override
    public void onVolleyError(VolleyError error) {
        loadingDialog.dismiss();
        ToastUtils.show(activity, "评价接口错误：" + error.toString());
    }
}
