/*
 * Confirm callback for the phone dialog that only dismisses phoneDialog. Unlike
 * ConfirmActionListener, it places no call.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.tools.ConfirmCallback;

class DismissActionListener implements ConfirmCallback {
    final ReserveCarDetailActivity activity;

    DismissActionListener(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.phoneDialog.dismiss();
    }
}
