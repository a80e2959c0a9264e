/*
 * When a splash dialog is cancelled, for example with the back key, the app goes on to the guide
 * or home screen instead of staying on the splash.
 */
package cn.zaldarix.app.activity;

import android.content.DialogInterface;

class SplashCancelListener implements DialogInterface.OnCancelListener {

    final SplashActivity activity;

    SplashCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.openGuideOrHome();
    }
}
