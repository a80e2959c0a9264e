/*
 * Handler that drives the recovery screen's get-code button through three messages. Message 5
 * locks the button with a pendingCount label. Message 6 restores it and resets the static
 * retryCount and savedTime. Message 7 is a tick that reschedules itself every second. The tick
 * state lives in static fields of ForgetPwdActivity, so it is shared by every instance of that
 * screen.
 */
package cn.zaldarix.app.activity.login;

import android.os.Handler;
import android.os.Message;

import lib.common.util.StringUtils;
import cn.zaldarix.zhidao.R;

class ForgetPwdCountdownHandler extends Handler {
    ForgetPwdActivity activity;

    public ForgetPwdCountdownHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:    //开启倒计时
                activity.canSendCode = false;
                activity.getCodeButton.setClickable(false);
                activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.color_grays));
                activity.getCodeButton.setText(ForgetPwdActivity.pendingCount + "秒后获取");
                break;

            case 6:    //倒计时结束--可以点击了
                activity.getCodeButton.setClickable(true);
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setBackgroundResource(R.drawable.selector_btn_green);
                activity.canSendCode = true;
                ForgetPwdActivity.retryCount = 0;
                activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.getCodeButton.setText("获取验证码");
                ForgetPwdActivity.savedTime = -1;
                break;

            case 7:
                long now = System.currentTimeMillis();
                long passedTime = now - ForgetPwdActivity.lastCodeTime;    //已经过去多少时间
                // The tick continues only while all three conditions hold. A send time must be
                // recorded, the elapsed time must be within activity.period, and the elapsed time
                // must not be negative, which covers the clock moving backwards.
                if (ForgetPwdActivity.lastCodeTime >= 0 && passedTime <= activity.period && passedTime >= 0) {    //可以继续倒计时
                    // Example: 12,500 ms after the send, integer division gives 12,500 / 1000 =
                    // 12, so the label reads 48.
                    long remainedSeconds = 60 - passedTime / 1000;
                    activity.getCodeButton.setEnabled(false);
                    activity.getCodeButton.setText(remainedSeconds + "秒后获取");
                    activity.handler.sendEmptyMessageDelayed(7, 1000);    //每一秒跑一次
                    activity.isCounting = true;
                } else {
                    // Expiry resets lastCodeTime to -1, so later ticks fall straight into this
                    // branch. The button is re-enabled only if the phone field holds a valid
                    // mobile number.
                    ForgetPwdActivity.lastCodeTime = -1;
                    activity.getCodeButton.setText("获取验证码");
                    String phoneSaved = activity.phoneEdit.getText().toString();
                    if (!StringUtils.isEmpty(phoneSaved) && StringUtils.isMobile(phoneSaved)) {
                        activity.getCodeButton.setEnabled(true);    //获取验证码按钮可用
                    } else {
                        activity.getCodeButton.setEnabled(false);
                    }
                    activity.canSendCode = true;
                    activity.isCounting = false;    //停止倒计时
                }
                break;
        }
    }
}
