/*
 * Cancel action of cancelDialog on RegistStepOneActivity: it dismisses the dialog, so the user
 * stays on the registration form.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.CancelCallback;

// 取消时关闭提示框
class DismissCancelListener implements CancelCallback {
    final RegistStepOneActivity activity;

    DismissCancelListener(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.cancelDialog.dismiss();
    }
}
