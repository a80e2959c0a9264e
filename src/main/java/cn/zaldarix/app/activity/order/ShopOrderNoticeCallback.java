/*
 * Dialog callback for ShopOrderNoticeActivity. Cancel does nothing. Confirm dials the value that
 * OrderDetailActivity.extractDigits returns for storeContract and skips the call when that value
 * is empty.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

import lib.common.util.StringUtils;

class ShopOrderNoticeCallback implements DialogCallback {
    final ShopOrderNoticeActivity activity;

    ShopOrderNoticeCallback(ShopOrderNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        String str = OrderDetailActivity.extractDigits(this.activity.orderDetail.storeContract);
        if (!(StringUtils.isEmpty(str)))
            this.activity.callPhone2(str);
    }
}
