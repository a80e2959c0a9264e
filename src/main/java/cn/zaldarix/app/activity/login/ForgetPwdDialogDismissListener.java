/*
 * Click listener for a button inside a recovery-screen dialog. Clicking dismisses the dialog that
 * was passed to the constructor.
 */
package cn.zaldarix.app.activity.login;

import android.app.Dialog;
import android.view.View;

class ForgetPwdDialogDismissListener implements View.OnClickListener {
    ForgetPwdActivity activity;
    Dialog dialog;

    public ForgetPwdDialogDismissListener(ForgetPwdActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
