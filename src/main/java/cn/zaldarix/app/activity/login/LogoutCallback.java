/*
 * Handles ResetPwdActivity's logout reply. Success clears the stored login state and opens
 * LoginActivity with back2homePage true and HomeActivity as target. It then finishes this activity
 * through AppManager. Failure only dismisses the loading dialog and toasts a non-empty message.
 */
package cn.zaldarix.app.activity.login;

import android.os.Bundle;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.manager.AppManager;

import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.net.ApiCallback;

class LogoutCallback extends ApiCallback {
    final ResetPwdActivity activity;

    LogoutCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingDialog.dismiss();
        Logger.log(ResetPwdActivity.TAG, "用户退出登录成功,跳转到登录界面让用户重新登录");
        MyApplication.clearLoginState(activity);
        Bundle bundle = new Bundle();
        bundle.putBoolean("back2homePage", true);
        // target is passed as a fully qualified class-name string, so it must be kept in step if
        // HomeActivity is moved or renamed.
        bundle.putString("target",
                "cn.zaldarix.app.activity.HomeActivity");
        activity.openActivity(LoginActivity.class, bundle);
        AppManager.getInstance().finishActivity(activity);
    }

    @Override
    public void onFailure(String code, String message) {
        activity.loadingDialog.dismiss();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(activity, message);
        }
    }
}
