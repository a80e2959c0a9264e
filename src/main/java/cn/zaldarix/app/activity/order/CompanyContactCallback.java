/*
 * Button handler in the delay-order pay dialog that phones the company contact from the order
 * detail and then closes activity.payDialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;

class CompanyContactCallback implements CancelCallback {

    CompanyContactCallback(DelayOrderRequestCallback outer) {
        this.outer = outer;
    }

    final DelayOrderRequestCallback outer;

    @Override
    public void onCancel() {
        outer.activity.callPhone2(outer.activity.orderDetail.companyContact);
        outer.activity.payDialog.dismiss();
    }
}
