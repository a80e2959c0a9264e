/*
 * Handles the SMS verification-code request. Success records the time in the static lastCodeTime
 * and, one second later, posts message 7, the id CountdownHandler acts on. A failure or network
 * error re-enables the get-code button. Code ec0003 shows forgetPwdDialog with the masked phone;
 * other non-empty messages are toasted.
 */
package cn.zaldarix.app.activity.login;

import com.android.volley.VolleyError;

import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.net.ApiCallback;

class RegistCodeCallback extends ApiCallback {
    final RegistStepOneActivity activity;

    RegistCodeCallback(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Logger.log(RegistStepOneActivity.TAG, "获取校验码获得的数据：" + result);
        ToastUtils.show(activity, "验证码会以短信的形式发送到您输入的手机号，请注意查收!");
        RegistStepOneActivity.lastCodeTime = System.currentTimeMillis();

        activity.handler.sendEmptyMessageDelayed(7, 1000);
    }

    @Override
    public void onFailure(String code, String message) {
        // The button is re-enabled before any branching, so the user can ask again whatever the
        // failure code.
        activity.btnGetValidCode.setEnabled(true);

        if ("ec0003".equals(code)) {
            activity.accountRegisteredTip = activity.accountRegisteredTip
                    .replace("xxx", StringUtils.maskPhone(activity.etPhone
                            .getText().toString()));
            activity.forgetTipsView.setText(activity.accountRegisteredTip);
            activity.forgetPwdDialog.show();
        } else if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(activity, message);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.btnGetValidCode.setEnabled(true);
    }
}
