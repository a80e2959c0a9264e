/*
 * Handler for the code-entry screen. Message 7 ticks once a second and shows the seconds left on
 * the get-code button until a fixed 60-second window after the last send has passed.
 */
package cn.zaldarix.app.activity.login;

import android.os.Handler;
import android.os.Message;

class InputValidCodeCountdownHandler extends Handler {
    InputValidCodeActivity activity;

    public InputValidCodeCountdownHandler(InputValidCodeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 7:    //短信重发倒计时
                long now = System.currentTimeMillis();
                long passedTime = now - InputValidCodeActivity.lastCodeTime;    //已经过去多少时间
                // At exactly 60,000 ms elapsed the label reads 60 - 60 = 0. The next tick fails
                // the bound and takes the reset branch.
                if (InputValidCodeActivity.lastCodeTime >= 0 && passedTime <= 60000
                        && passedTime >= 0) {    //可以继续倒计时
                    long remainedSeconds = 60 - passedTime / 1000;
                    activity.getCodeButton.setEnabled(false);
                    activity.getCodeButton.setText(remainedSeconds + "秒后获取");
                    activity.handler.sendEmptyMessageDelayed(7, 1000);
                } else {
                    // Expiry clears both static send records, lastCodeTime and lastCodePhone, and
                    // always re-enables the button.
                    InputValidCodeActivity.lastCodeTime = -1;
                    InputValidCodeActivity.lastCodePhone = null;
                    activity.getCodeButton.setText("获取验证码");
                    activity.getCodeButton.setEnabled(true);
                }
                break;
        }
    }
}
