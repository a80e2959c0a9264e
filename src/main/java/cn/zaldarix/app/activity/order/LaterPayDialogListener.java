/*
 * Dialog callback passed to the constructor of PayClickListener's prompt dialog; both its cancel
 * and confirm handlers are empty.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

class LaterPayDialogListener implements DialogCallback {
    final PayClickListener parent;

    LaterPayDialogListener(PayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }
}
