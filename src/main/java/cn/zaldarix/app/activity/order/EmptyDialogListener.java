/*
 * DialogCallback whose confirm and cancel both do nothing; the held activity is never read.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

class EmptyDialogListener implements DialogCallback {

    EmptyDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
