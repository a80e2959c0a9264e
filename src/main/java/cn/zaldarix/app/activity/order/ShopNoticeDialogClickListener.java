/*
 * Retry action passed to showError. It shows loadingDialog before calling requestOrderDetail, so
 * the dismiss in ShopNoticeCallback has a showing dialog to close.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class ShopNoticeDialogClickListener implements ViewClickCallback {

    ShopNoticeDialogClickListener(ShopNoticeCallback outer) {
        this.outer = outer;
    }

    final ShopNoticeCallback outer;

    @Override
    public void onViewClick(View v) {
        outer.activity.loadingDialog.show();
        outer.activity.requestOrderDetail();
    }
}
