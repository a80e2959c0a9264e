/*
 * Button handler for a SplashActivity dialog. Cancelling goes on to the guide or home screen, and
 * the settings button opens the system Wi-Fi settings.
 */
package cn.zaldarix.app.activity;

import android.content.Intent;

import cn.zaldarix.app.tools.DialogCallback;

class NetworkDialogListener implements DialogCallback {

    final SplashActivity activity;

    NetworkDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.openGuideOrHome();
    }

    @Override
    public void onOpenSettings() {
        // Only the settings screen is opened here; the splash flow does not move on from this
        // button.
        Intent wifiSetting = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(wifiSetting);
    }
}
