/*
 * Network callback for the pay channel request of the pay activity. onSuccess and onError show
 * channels or close the activity's tipDialog. onVolleyError has an empty body.
 */
package cn.zaldarix.app.activity.divid;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * A non-empty response is the list of enabled pay channels. An empty response only closes the tip dialog.
 */
class PaySuccessCallback extends ApiCallback {
    final DividTimePayActivity activity;

    PaySuccessCallback(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (!StringUtils.isEmpty(response)) {
            activity.showPayChannels(response);
        } else {
            activity.tipDialog.dismiss();
        }
    }

    @Override
    public void onError(String error_code, String msg) {
        // The server message is toasted only when non-empty, but the tip dialog closes either way.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToast(activity.getApplicationContext(), msg);
        }
        // Dismissing here means an error never leaves the tip dialog open.
        activity.tipDialog.dismiss();
    }

    @Override
    public void onVolleyError(VolleyError error) {

    }
}
