/*
 * Confirm handler for ShareCallback's error tip: it dismisses the dialog, then finishes the
 * ShareActivity reached through the callback's activity field.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class ShareDialogConfirmListener implements ConfirmCallback {

    final ShareCallback callback;
    final TipDialog dialog;

    ShareDialogConfirmListener(ShareCallback callback, TipDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        callback.activity.finish();
    }
}
