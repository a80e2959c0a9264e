/*
 * Cancel handler that closes the activity's notice dialog and then asks the activity to request
 * refund information again.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.CancelCallback;

class BailDismissListener implements CancelCallback {
    final BailActivity activity;

    BailDismissListener(BailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.noticeDialog.dismiss();
        activity.requestRefundInfo();
    }
}
