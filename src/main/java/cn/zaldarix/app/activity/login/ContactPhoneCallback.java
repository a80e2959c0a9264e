/*
 * Dialog callback for ValidPhoneActivity: confirming reads the contact_phone string resource and
 * passes it to dialPhone, and cancelling does nothing.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.zhidao.R;

import cn.zaldarix.app.tools.DialogCallback;

class ContactPhoneCallback implements DialogCallback {
    final ValidPhoneActivity activity;

    ContactPhoneCallback(ValidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        String number = activity.getResources()
                .getString(R.string.contact_phone);
        activity.dialPhone(number);
    }

    @Override
    public void onCancel() {
    }
}
