/*
 * Handles the login request sent with the SMS code. A too-simple password stops the login with a
 * dialog that leads to ResetPwdActivity. Otherwise the response, the phone and a weak-password
 * flag are saved to SharedPrefs, and the user is routed onward.
 */
package cn.zaldarix.app.activity.login;

import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.TipDialog;

class InputValidCodeRequestListener extends ApiCallback {
    InputValidCodeActivity activity;

    public InputValidCodeRequestListener(InputValidCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

        activity.loadingDialog.dismiss();
        boolean pwdSimple = !StringUtils
                .isComplexPassword(activity.password);//验证密码
        // Nothing is written to SharedPrefs in this branch; the only way forward is the dialog's
        // confirm.
        if (pwdSimple) {
            activity.dialog = new TipDialog(
                    activity, false);
            activity.dialog.init(
                    null, "您的密码过于简单，请修改密码", "确定",
                    null,
                    new InputValidCodeDialogCallback(InputValidCodeRequestListener.this),
                    null);
            activity.dialog.show();
        } else {
            SharedPrefs.put(activity.getApplicationContext(),
                    "login_user", response);
            SharedPrefs.put(activity.getApplicationContext(),
                    "user_phone", activity.phone);
            // weak_pwd is computed with isStrongPassword, a separate check from the
            // isComplexPassword gate above.
            SharedPrefs.put(activity.getApplicationContext(),
                    "weak_pwd", !StringUtils.isStrongPassword(activity.password));
            // With isLastPhone set, the target class name is loaded by reflection and opened
            // before the login screens are closed. An unknown name, or no target at all, still
            // closes them. Without isLastPhone the user goes to HomeActivity instead.
            if (activity.isLastPhone) {
                if (!StringUtils.isEmpty(activity.target)) {
                    try {
                        Class<?> targetClass = Class.forName(activity.target);
                        activity.openActivity(targetClass);//跳转到指定页面
                        AppManager.getInstance().finishLoginActivities();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        AppManager.getInstance().finishLoginActivities();
                    }
                } else {
                    AppManager.getInstance().finishLoginActivities();
                }
            } else {
                activity.openActivityClearTop(activity.getApplicationContext(),
                        HomeActivity.class, null);
            }

        }

    }

    /**
     * Dismisses the loading dialog before the base ApiCallback handling, then toasts the server
     * message.
     */
    @Override
    public void onPairResult(String errorCode, String message) {
        activity.loadingDialog.dismiss();
        super.onPairResult(errorCode, message);
        ToastUtils.show(activity, message);
    }
}
