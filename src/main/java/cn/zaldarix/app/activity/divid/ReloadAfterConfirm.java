package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.CancelCallback;

class ReloadAfterConfirm implements CancelCallback {
    final DivideCarDetailActivity2PayAfter activity;
    final String orderNo;

    ReloadAfterConfirm(DivideCarDetailActivity2PayAfter activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    /**
     * Although this is the cancel action, it closes tipDialog and then submits the order again.
     */
    @Override
    public void onCancel() {
        activity.tipDialog.dismiss();
        activity.submitOrder();
    }
}
