/*
 * Dialog callback for the second recovery step. Confirming opens LoginActivity through the
 * clear-top helper and finishes this step, while cancelling does nothing.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.DialogCallback;

class ForgetPwdStep2NextCallback implements DialogCallback {
    ForgetPwdActivityStep2 activity;

    public ForgetPwdStep2NextCallback(ForgetPwdActivityStep2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.openActivityClearTop(activity, LoginActivity.class, null);
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
