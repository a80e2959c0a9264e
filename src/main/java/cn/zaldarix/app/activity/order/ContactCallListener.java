/*
 * "Contact now" action of the renewal-error dialog: it calls the order's company contact number,
 * then closes the reminder dialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;

class ContactCallListener implements CancelCallback {
    final RenewalCheckCallback parent;

    ContactCallListener(RenewalCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        this.parent.activity.callPhone2(this.parent.activity.orderDetail.companyContact);
        this.parent.activity.reminderDialog.dismiss();
    }
}
