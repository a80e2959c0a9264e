/*
 * Confirm button of the static alertDialogHelper: it dismisses the helper, then opens the next
 * page through SplashActivity.openNextPage with the given Context.
 */
package cn.zaldarix.app.activity;

import android.content.Context;

import cn.zaldarix.app.tools.ConfirmCallback;

final class SplashInstallListener implements ConfirmCallback {

    final Context context;

    SplashInstallListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
        SplashActivity.alertDialogHelper.dismiss();
        SplashActivity.openNextPage(context);
    }
}
