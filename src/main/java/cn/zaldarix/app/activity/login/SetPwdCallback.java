/*
 * Handles the set-password reply on ResetPwdActivity. Both paths dismiss the loading dialog first
 * and then still run the ApiCallback base handling. Success records whether the new password is
 * weak and shows successDialog, whose confirm leads to logout. Failure toasts a non-empty message.
 */
package cn.zaldarix.app.activity.login;

import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.net.ApiCallback;

class SetPwdCallback extends ApiCallback {
    final ResetPwdActivity activity;

    SetPwdCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingDialog.dismiss();
        super.onSuccess(result);
        // weak_pwd is recomputed from etResetNewPwd's current text, replacing the flag stored at
        // login.
        SharedPrefs.put(activity.getApplicationContext(), "weak_pwd",
                !StringUtils.isStrongPassword(activity.etResetNewPwd.getText().toString()));

        Logger.log(ResetPwdActivity.TAG, "设置密码成功, 然后需要显示确认对话框, 将用户退出登录,然后跳转到登录界面");
        activity.successDialog.show();
    }

    @Override
    public void onFailure(String code, String message) {
        activity.loadingDialog.dismiss();
        super.onFailure(code, message);
        Logger.log(ResetPwdActivity.TAG, "设置密码失败");
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(activity.getApplicationContext(), message);
        }
    }
}
