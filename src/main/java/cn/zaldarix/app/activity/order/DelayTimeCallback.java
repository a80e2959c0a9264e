/*
 * Handles the reply that carries the delay end time. The response body is date text in yyyy-MM-dd
 * HH:mm form, parsed into the activity's selectedDate and shown through updateDelayTime. Every
 * outcome dismisses waitDialog first.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.LoadingDialog;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class DelayTimeCallback extends ApiCallback {

    DelayTimeCallback(DelayOrderActivity activity) {
        this.activity = activity;
    }

    final DelayOrderActivity activity;

    @Override
    public void onSuccess(String response) {
        activity.waitDialog.dismiss();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            activity.selectedDate = sdf.parse(response);
            activity.updateDelayTime(activity.selectedDate);
            // After a successful parse a fresh LoadingDialog replaces the dismissed one. A parse
            // failure only prints the stack trace and leaves selectedDate as it was.
            activity.waitDialog = new LoadingDialog(activity);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPairResult(String code, String msg) {
        activity.waitDialog.dismiss();
    }

    @Override
    public void onError(VolleyError error) {
        activity.waitDialog.dismiss();
    }

}
