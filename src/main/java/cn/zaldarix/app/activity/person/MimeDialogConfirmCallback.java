/*
 * Although it implements CancelCallback, this is the branch of the logout dialog that ends the
 * session: it closes the dialog, then calls the activity's logout.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.CancelCallback;

class MimeDialogConfirmCallback implements CancelCallback {
    final MimeActivity activity;

    MimeDialogConfirmCallback(MimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.logoutDialog.dismiss();
        activity.logout();
    }
}
