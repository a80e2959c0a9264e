/*
 * Cancel-button callback of the logged-out dialog. It sends the user to password recovery instead
 * of logging in again.
 */
package cn.zaldarix.app.activity.login;

import android.os.Bundle;

import cn.zaldarix.app.tools.CancelCallback;

class BeenLogoutForgetPwdCallback implements CancelCallback {
    BeenLogoutActivity activity;

    public BeenLogoutForgetPwdCallback(BeenLogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // The bundle carries only back2homePage. The dialog is dismissed after the new screen has
        // been started and this page finished.
        Bundle bundle = new Bundle();
        bundle.putBoolean("back2homePage", true);    //标记原来是首页
        activity.startActivityAndFinish(ForgetPwdActivity.class, bundle);
        activity.dialog.dismiss();
    }


}
