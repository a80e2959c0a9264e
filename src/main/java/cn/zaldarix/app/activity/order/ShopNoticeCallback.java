/*
 * Handles the shop order notice reply. Success dismisses loadingDialog, stores the raw response in
 * orderJson and renders it. A paired error goes to showError with a retry listener that shows
 * loading again and re-requests the order detail.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.Logger;

class ShopNoticeCallback extends ApiCallback {

    ShopNoticeCallback(ShopOrderNoticeActivity activity) {
        this.activity = activity;
    }

    final ShopOrderNoticeActivity activity;

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();
        Logger.log(ShopOrderNoticeActivity.TAG, response);
        activity.orderJson = response;
        activity.showOrderInfo();
    }

    @Override
    public void onPairResult(String code, String msg) {
        activity.loadingDialog.dismiss();
        activity.showError(code, msg, new ShopNoticeDialogClickListener(this));
    }

}
