/*
 * Cancel callback given to the store-phone dialog; it closes the shared dialog and dials the
 * order's store contact number through callPhone2.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.tools.CancelCallback;

class ReserveCallConfirmListener implements CancelCallback {
    final ReserveOrderSuccessActivity activity;

    ReserveCallConfirmListener(ReserveOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dialog.dismiss();
        activity.callPhone2(activity.orderDetail.storeContract);
    }
}
