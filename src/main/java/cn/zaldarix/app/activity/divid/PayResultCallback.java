/*
 * Callback for the payment result request. Every outcome closes the loading dialog, posts a
 * PayResult on the default EventBus and finishes the activity. Only onSuccess posts true, while
 * failure and network error both post false, so subscribers cannot tell those two apart.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.PayResult;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

class PayResultCallback extends ApiCallback {
    final SnPayActivity activity;

    PayResultCallback(SnPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();
        // The result is posted before finish, while the activity is still open.
        EventBus.getDefault().post(
                new PayResult(true));
        activity.finish();
    }

    @Override
    public void onFailure(String errorType, String message) {
        activity.loadingDialog.dismiss();
        EventBus.getDefault().post(
                new PayResult(false));
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingDialog.dismiss();
        EventBus.getDefault().post(
                new PayResult(false));
        activity.finish();
    }
}
