/*
 * Confirm callback for the authentication dialog that abandons the flow and returns the user home.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

/**
 * @ClassName AuthenticateHomeCallback
 * @describe 返回首页的回调类
 */

class AuthenticateHomeCallback implements ConfirmCallback {
    AuthenticateActivity activity;

    public AuthenticateHomeCallback(AuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.fromLogin) {
        }
        // The dialog is closed before leaving. HomeActivity is then opened through the activity's
        // clear-top helper.
        activity.dialog.dismiss();
        activity.openActivityClearTop(activity, HomeActivity.class, null);
    }

}
