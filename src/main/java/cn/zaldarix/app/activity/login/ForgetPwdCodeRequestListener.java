/*
 * Handles the request for a recovery SMS code. On success it stamps the static lastCodeTime and
 * posts message 7 after one second, which starts the countdown tick in ForgetPwdCountdownHandler.
 * Every failure path re-enables the get-code button.
 */
package cn.zaldarix.app.activity.login;

import com.android.volley.VolleyError;

import lib.common.util.ToastUtils;
import cn.zaldarix.app.net.PairResultCallback;

class ForgetPwdCodeRequestListener implements PairResultCallback {
    ForgetPwdActivity activity;

    public ForgetPwdCodeRequestListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        ToastUtils.show(activity, "验证码会以短信的形式发送到您输入的手机号，请注意查收!");
        ForgetPwdActivity.lastCodeTime = System.currentTimeMillis();
        activity.handler.sendEmptyMessageDelayed(7, 1000);
        activity.canSendCode = false;//获取到检验码后，无法再次获取
    }

    @Override
    public void onPairResult(String errorCode, String message) {
        activity.getCodeButton.setEnabled(true);
        // Only this error code opens the forbid dialog. Any other paired error is shown as a toast
        // with the server's message.
        if (errorCode.equals("ec00046")) {    //禁止获取验证码
            activity.showForbidDialog();
        } else {
            ToastUtils.show(activity.getApplicationContext(), message);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.getCodeButton.setEnabled(true);
    }

    @Override
    public void onMessage(String message) {
        activity.getCodeButton.setEnabled(true);
    }
}
