/*
 * Dialog action that closes reminderDialog and then, if the order details are loaded and hold a
 * store contact, calls callPhone2 with it. The dialog closes even when no call follows.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;
import lib.common.util.StringUtils;

class StoreContractCallback implements CancelCallback {
    final OrderDetailActivity activity;

    StoreContractCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.reminderDialog.dismiss();
        if(activity.orderDetail==null) return;
        if (!StringUtils.isEmpty(activity.orderDetail.storeContract))
            activity.callPhone2(activity.orderDetail.storeContract);
    }
}
