/*
 * Handles the logout request result for the Mime screen, and both outcomes first close the loading
 * dialog. On success the stored login info is cleared and HomeActivity is opened while the current
 * screen finishes. On failure any server message is shown.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class LogoutResponseCallback extends ApiCallback {
    final MimeActivity activity;

    LogoutResponseCallback(MimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();
        // The login info is cleared before the switch to HomeActivity starts.
        MyApplication.clearLoginInfo(activity);
        activity.startActivityAndFinish(HomeActivity.class);
    }

    @Override
    public void onFailure(String status, String message) {
        activity.loadingDialog.dismiss();
        // A null or empty message gives no toast, so the only visible sign of the failure is the
        // closed dialog.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(activity, message);
        }
    }
}
