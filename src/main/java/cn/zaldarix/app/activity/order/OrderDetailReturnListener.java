/*
 * Toolbar back handler for the after-payment detail screen; pressing back calls gotoOrderDetail.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ToolbarBackCallback;

class OrderDetailReturnListener implements ToolbarBackCallback {

    OrderDetailReturnListener(OrderDetailPayAfterActivity activity) {
        this.activity = activity;
    }

    final OrderDetailPayAfterActivity activity;

    @Override
    public void onBack() {
        activity.gotoOrderDetail();
    }

}
