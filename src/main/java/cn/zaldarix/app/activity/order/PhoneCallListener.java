/*
 * Confirm handler of the call prompt that picks a phone number by rental type and dials it.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;
import lib.common.util.StringUtils;

class PhoneCallListener implements DialogCallback {

    PhoneCallListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onConfirm() {
        String phone;
        // rentType 2 dials the store contact and any other value dials the company contact.
        // extractDigits reduces the text to digits, and an empty result dials nothing.
        if (2 == activity.rentType)
            phone = OrderDetailActivity.extractDigits(activity.orderDetail.storeContract);
        else
            phone = OrderDetailActivity.extractDigits(activity.orderDetail.companyContact);
        if (!StringUtils.isEmpty(phone))
            activity.callPhone2(phone);
    }

    @Override
    public void onCancel() {

    }
}
