/*
 * Confirm handler of the logout dialog. It only dismisses the dialog and does not log out.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.ConfirmCallback;

class MimeDialogCallback implements ConfirmCallback {
    final MimeActivity activity;

    MimeDialogCallback(MimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.logoutDialog.dismiss();
    }
}
