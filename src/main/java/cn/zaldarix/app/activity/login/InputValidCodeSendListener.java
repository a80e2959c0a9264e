/*
 * Handles the request that sends the SMS code from the code-entry screen. Success records the send
 * time and phone in static fields. It then posts message 7 after one second to start the
 * InputValidCodeCountdownHandler tick.
 */
package cn.zaldarix.app.activity.login;

import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;
import cn.zaldarix.app.net.ApiCallback;

class InputValidCodeSendListener extends ApiCallback {
    InputValidCodeActivity activity;

    public InputValidCodeSendListener(InputValidCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log(InputValidCodeActivity.TAG, "获取校验码获得的数据：" + response);
        ToastUtils.show(activity,
                "验证码会以短信的形式发送到您输入的手机号，请注意查收!");
        InputValidCodeActivity.lastCodeTime = System.currentTimeMillis();
        InputValidCodeActivity.lastCodePhone = activity.phone;
        activity.handler.sendEmptyMessageDelayed(7, 1000);

    }

    @Override
    public void onPairResult(String errorCode, String message) {
        activity.getCodeButton.setEnabled(true);
        // The get-code button is re-enabled on any paired error, but a toast appears only when a
        // message was returned.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(activity, message);
        }
    }
}
