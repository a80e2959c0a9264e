/*
 * Reacts to the upload request's outcome for Authenticate4SuNingActivity. Success sets
 * uploadStarted so that ProgressHandler may run the bar past 90 to 100. A message or an error
 * resets the fail tips and re-enables doneButton, and a message is also shown as a toast.
 */
package cn.zaldarix.app.activity.login;

import com.android.volley.VolleyError;

import lib.common.util.Logger;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.net.ResultCallback;

class AuthDataCallback implements ResultCallback {
    final Authenticate4SuNingActivity activity;

    AuthDataCallback(Authenticate4SuNingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Logger.log(Authenticate4SuNingActivity.TAG9, "正确获取到数据：" + result);
        activity.uploadStarted = true;
        // uploadFinished means ProgressHandler has already parked at 90 and stopped posting, so
        // the loop must be restarted here.
        if (activity.uploadFinished) {
            activity.progressHandler.sendEmptyMessageDelayed(0, 10);
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.show(activity, message);
        activity.resetUploadFailTips();
        activity.doneButton.setEnabled(true);
    }

    @Override
    public void onError(VolleyError error) {
        activity.resetUploadFailTips();
        activity.doneButton.setEnabled(true);
    }
}
