/*
 * Confirm callback of the too-simple-password dialog. It reaches the activity through the request
 * listener it wraps, dismisses the dialog and opens ResetPwdActivity.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.ConfirmCallback;

class InputValidCodeDialogCallback implements ConfirmCallback {
    InputValidCodeRequestListener listener;

    public InputValidCodeDialogCallback(InputValidCodeRequestListener listener) {
        this.listener = listener;
    }


    @Override
    public void onConfirm() {
        listener.activity.dialog.dismiss();
        listener.activity.openActivity(
                ResetPwdActivity.class);
    }
}
