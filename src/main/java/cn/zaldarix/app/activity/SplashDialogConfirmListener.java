/*
 * Confirming SplashActivity's noticeDialog dismisses it, then moves on to the guide or home
 * screen.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.tools.ConfirmCallback;

class SplashDialogConfirmListener implements ConfirmCallback {

    final SplashActivity activity;

    SplashDialogConfirmListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.noticeDialog.dismiss();
        activity.openGuideOrHome();
    }
}
