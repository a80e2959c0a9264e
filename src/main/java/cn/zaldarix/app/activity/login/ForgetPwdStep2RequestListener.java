/*
 * Handles the response to the second step's password submission. Success prints the response and
 * shows the activity's success dialog. A server message is toasted, and a Volley error is ignored.
 */
package cn.zaldarix.app.activity.login;

import com.android.volley.VolleyError;

import lib.common.util.ToastUtils;
import cn.zaldarix.app.net.ResultCallback;

class ForgetPwdStep2RequestListener implements ResultCallback {
    ForgetPwdActivityStep2 activity;

    public ForgetPwdStep2RequestListener(ForgetPwdActivityStep2 activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String response) {
        System.out.println(response);
        activity.showSuccessDialog();
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void onError(VolleyError error) {

    }
}
