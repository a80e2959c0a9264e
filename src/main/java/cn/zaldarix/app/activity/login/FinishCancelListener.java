/*
 * Cancel action that finishes RegistStepOneActivity outright, rather than only closing a dialog.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.CancelCallback;

class FinishCancelListener implements CancelCallback {
    final RegistStepOneActivity activity;

    FinishCancelListener(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
