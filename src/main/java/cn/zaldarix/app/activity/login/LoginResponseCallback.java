/*
 * Handles LoginActivity's login reply. A non-empty success result is saved to SharedPrefs along
 * with the phone and a weak-password flag. A weak-password TipDialog, continued by
 * WeakPwdDialogCallback, or handleLoginResult follows. A failure toasts its message, except code
 * ec00044, which opens ValidPhoneActivity instead.
 */
package cn.zaldarix.app.activity.login;

import android.os.Bundle;

import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.TipDialog;

class LoginResponseCallback extends ApiCallback {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingDialog.dismiss();
        Logger.log(LoginActivity.TAG, "获得返回的数据：" + result);
        // An empty result writes nothing and shows no message; only the loading dialog closes.
        if (!StringUtils.isEmpty(result)) {
            SharedPrefs.put(activity, "login_user", result);
            SharedPrefs.put(activity, "user_phone", activity.phone);
            // weak_pwd uses isStrongPassword, while the dialog check below uses isValidPassword,
            // so a password can be flagged weak yet still go straight to handleLoginResult.
            SharedPrefs.put(activity, "weak_pwd", !StringUtils.isStrongPassword(activity.password));

            // 验证密码的有效性
            if (!StringUtils.isValidPassword(activity.password)) {
                activity.tipDialog = new TipDialog(activity, false);
                activity.tipDialog.setup(null, "您的密码过于简单，请修改密码", "确定",
                        null, new WeakPwdDialogCallback(this), null);
                activity.tipDialog.show();
            } else {
                activity.handleLoginResult(result);
            }
        }
    }

    @Override
    public void onFailure(String code, String message) {
        activity.loadingDialog.dismiss();
        if ("ec00044".equals(code)) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", activity.phone);
            bundle.putString("pwd", activity.password);
            bundle.putString("target", activity.target);
            // isLastPhone is true when the entered phone matches the stored userPhone or none is
            // stored. String.equals(null) returns false, so the null test is still reached.
            bundle.putBoolean("isLastPhone", activity.phone
                    .equals(activity.userPhone)
                    || activity.userPhone == null);
            activity.openActivity(ValidPhoneActivity.class, bundle);
            // Clearing message suppresses the toast below, since ValidPhoneActivity takes over.
            message = "";
        }

        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(activity.getApplicationContext(), message);
        }
    }
}
