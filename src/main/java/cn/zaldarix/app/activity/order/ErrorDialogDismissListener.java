/*
 * Only button of the renewal-error dialog for codes with no contact option. It closes
 * reminderDialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class ErrorDialogDismissListener implements ConfirmCallback {
    final RenewalCheckCallback parent;

    ErrorDialogDismissListener(RenewalCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        this.parent.activity.reminderDialog.dismiss();
    }
}
