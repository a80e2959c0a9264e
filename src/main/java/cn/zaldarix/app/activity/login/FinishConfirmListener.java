/*
 * Confirm action that finishes RegistStepOneActivity and so leaves the registration screen.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.ConfirmCallback;

class FinishConfirmListener implements ConfirmCallback {
    final RegistStepOneActivity activity;

    FinishConfirmListener(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
