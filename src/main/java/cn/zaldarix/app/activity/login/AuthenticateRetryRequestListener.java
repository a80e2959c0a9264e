/*
 * Handles the retried authentication request exactly as AuthenticateRequestListener handles the
 * first one. Success sets dataLoaded, and failures call onRequestFailed and re-enable the submit
 * button so another attempt is possible.
 */
package cn.zaldarix.app.activity.login;

import com.android.volley.VolleyError;

import lib.common.util.Logger;
import lib.common.util.ToastUtils;
import cn.zaldarix.app.net.ResultCallback;

class AuthenticateRetryRequestListener implements ResultCallback {
    private AuthenticateActivity activity;

    public AuthenticateRetryRequestListener(AuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log(AuthenticateActivity.TAG, "正确获取到数据：" + response);
        activity.dataLoaded = true;

        // A submit that was waiting for the data is resumed by posting message 0 to the activity's
        // handler after a 10 ms delay.
        if (activity.pendingSubmit) {
            activity.handler.sendEmptyMessageDelayed(0, 10);
        }
    }

    @Override
    public void onMessage(String message) {
        //统一处理提示信息
        ToastUtils.show(activity, message);
        activity.onRequestFailed();
        activity.submitButton.setEnabled(true);
    }

    @Override
    public void onError(VolleyError error) {
        activity.onRequestFailed();
        activity.submitButton.setEnabled(true);
    }
}
