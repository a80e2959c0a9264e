/*
 * Watches the phone field of the recovery screen and stores the text in activity.phone. It enables
 * the get-code button only for a valid mobile number while no countdown is running.
 */
package cn.zaldarix.app.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import lib.common.util.StringUtils;

class ForgetPwdPhoneWatcher implements TextWatcher {
    ForgetPwdActivity activity;

    public ForgetPwdPhoneWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        activity.phone = s.toString();
        // The return value of updateIconState decides the button state. While isCounting is set by
        // the countdown tick, the button stays disabled even after the number becomes valid.
        if (activity.updateIconState(s,
                StringUtils.isMobile(s.toString()), activity.phoneIcon)) {
            activity.getCodeButton.setEnabled(true);
            if (!activity.isCounting) {
                activity.getCodeButton.setEnabled(true);
            } else {
                activity.getCodeButton.setEnabled(false);    //倒计时中,获取验证码按钮不可用
            }
        } else {
            activity.getCodeButton.setEnabled(false);    //手机号不合法,获取验证码按钮不可用
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
