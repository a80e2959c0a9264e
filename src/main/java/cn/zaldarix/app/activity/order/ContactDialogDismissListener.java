/*
 * "Contact later" action of the renewal-error dialog. It only closes the activity's
 * reminderDialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class ContactDialogDismissListener implements ConfirmCallback {
    final RenewalCheckCallback parent;

    ContactDialogDismissListener(RenewalCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        this.parent.activity.reminderDialog.dismiss();
    }
}
