/*
 * Wired as a dialog's cancel callback: onCancel closes phoneDialog and then passes the number
 * captured at construction to callPhone2.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.tools.CancelCallback;

class ConfirmActionListener implements CancelCallback {
    final ReserveCarDetailActivity activity;
    final String phone;

    ConfirmActionListener(ReserveCarDetailActivity reserveCarDetailActivity, String str) {
        this.activity = reserveCarDetailActivity;
        this.phone = str;
    }

    @Override
    public void onCancel() {
        this.activity.phoneDialog.dismiss();
        this.activity.callPhone2(this.phone);
    }
}
