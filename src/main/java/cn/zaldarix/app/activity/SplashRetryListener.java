/*
 * Cancel button of noticeDialog: it dismisses the dialog, then starts the download with flag "0",
 * the same flag the Wi-Fi branch of SplashUpdateHandler uses.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.tools.CancelCallback;

class SplashRetryListener implements CancelCallback {

    final SplashActivity activity;

    SplashRetryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.noticeDialog.dismiss();
        activity.startDownload("0");
    }
}
