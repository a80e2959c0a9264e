/*
 * Answers a two-action dialog on the Mime screen: the first action opens login and the second
 * opens password recovery. Both clear the saved login info through the application context first,
 * so the stored login is gone before either screen opens.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.login.ForgetPwdActivity;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.tools.DialogCallback;

class MimeAuthChoiceCallback implements DialogCallback {
    final MimeActivity activity;

    MimeAuthChoiceCallback(MimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        // 登陆
        MyApplication.clearLoginInfo(activity.getApplicationContext());
        // The clear must come before this call.
        activity.openActivity(LoginActivity.class);
    }

    @Override
    public void onSecondAction() {
        // 找回密码
        MyApplication.clearLoginInfo(activity.getApplicationContext());
        activity.openActivity(ForgetPwdActivity.class);
    }
}
