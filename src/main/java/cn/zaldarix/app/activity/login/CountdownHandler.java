/*
 * Drives the countdown on RegistStepOneActivity's get-code button. Each message 7 reads the static
 * lastCodeTime, which RegistCodeCallback sets on success. While still inside codeIntervalMs, it
 * relabels the button and reposts itself a second later. Once outside, it resets to -1 and
 * re-enables the button only for a valid phone. resumed tells PhoneFocusListener whether a
 * countdown is running.
 */
package cn.zaldarix.app.activity.login;

import android.os.Handler;
import android.os.Message;

import lib.common.util.StringUtils;

// 倒计时控制
class CountdownHandler extends Handler {
    final RegistStepOneActivity activity;

    CountdownHandler(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 7:
                long currentTime = System.currentTimeMillis();
                // lastCodeTime must be at least 0, because -1 means no pending code. Elapsed time
                // must not be negative, so a clock set backwards ends the countdown.
                boolean enable = currentTime - RegistStepOneActivity.lastCodeTime <= activity.codeIntervalMs
                        && RegistStepOneActivity.lastCodeTime >= 0
                        && currentTime - RegistStepOneActivity.lastCodeTime >= 0;
                if (enable) {
                    // Whole seconds left: for example, 15300 ms elapsed gives 60 - 15 = 45, shown
                    // as 45秒后获取.
                    long l = 60 - (currentTime - RegistStepOneActivity.lastCodeTime) / 1000;
                    activity.btnGetValidCode.setEnabled(false);
                    activity.btnGetValidCode.setText(l + "秒后获取");

                    activity.handler.sendEmptyMessageDelayed(7, 1000);
                    activity.resumed = true;
                } else {
                    RegistStepOneActivity.lastCodeTime = -1;
                    activity.btnGetValidCode.setText("获取验证码");

                    String phoneString = activity.etPhone.getText().toString();
                    if (StringUtils.isEmpty(phoneString) || !StringUtils.isPhone(phoneString)) {
                        activity.btnGetValidCode.setEnabled(false);
                    } else {
                        activity.btnGetValidCode.setEnabled(true);
                    }
                    activity.resumed = false;
                }
                break;
        }
    }
}
