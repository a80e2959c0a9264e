/*
 * DialogCallback for the shop notice screen whose confirm and cancel are both empty, so the
 * dialog's buttons trigger no work.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

class ShopNoticeCancelListener implements DialogCallback {

    ShopNoticeCancelListener(ShopOrderNoticeActivity activity) {
        this.activity = activity;
    }

    final ShopOrderNoticeActivity activity;

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
