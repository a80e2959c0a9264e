/*
 * Another DialogCallback for the shop notice screen with both buttons empty; the held activity is
 * not used.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

class ShopNoticeEmptyListener implements DialogCallback {

    ShopNoticeEmptyListener(ShopOrderNoticeActivity activity) {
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
