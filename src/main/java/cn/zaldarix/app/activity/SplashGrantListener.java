/*
 * Cancel button of the static alertDialogHelper: it dismisses the helper, then starts the download
 * with flag "0" through the static helper and the given Context.
 */
package cn.zaldarix.app.activity;

import android.content.Context;

import cn.zaldarix.app.tools.CancelCallback;

final class SplashGrantListener implements CancelCallback {

    final Context context;

    SplashGrantListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
        SplashActivity.alertDialogHelper.dismiss();
        SplashActivity.startDownloadWithContext("0", context);
    }
}
