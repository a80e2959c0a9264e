/*
 * Cancel action of the cancel-fee dialog: it only closes the activity's shared commonDialog and
 * sends no request.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;

class CancelDismissListener implements CancelCallback {
    final CancelOrderCallback3 parent;

    CancelDismissListener(CancelOrderCallback3 parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        this.parent.activity.commonDialog.dismiss();
    }
}
