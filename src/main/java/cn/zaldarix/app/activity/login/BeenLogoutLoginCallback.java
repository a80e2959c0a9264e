/*
 * Confirm-button callback of the logged-out dialog. It reopens the login screen and closes the
 * logged-out page.
 */
package cn.zaldarix.app.activity.login;

import android.os.Bundle;

import cn.zaldarix.app.tools.ConfirmCallback;

class BeenLogoutLoginCallback implements ConfirmCallback {
    BeenLogoutActivity activity;

    public BeenLogoutLoginCallback(BeenLogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("back2homePage", true);    //标记原来是首页
        // The activity's stored phone is forwarded under user_phone alongside the back2homePage
        // flag. The dialog is dismissed once the login screen is started.
        bundle.putString("user_phone", activity.userPhone);    //用户手机号
        activity.startActivityAndFinish(LoginActivity.class, bundle);
        activity.dialog.dismiss();
    }


}
