/*
 * Message switch for the splash update flow. what 1 chooses how to start a download from the
 * network state. 2 reports a missing SD card and 3 moves the progress bar to a percent string in
 * the message data. 4 reports a failed download and finishes the activity. Case 2 and the offline
 * branch of case 1 go on to the guide or home screen.
 */
package cn.zaldarix.app.activity;

import android.os.Handler;
import android.os.Message;

import lib.common.net.NetworkUtils;
import lib.common.util.ToastUtils;

class SplashUpdateHandler extends Handler {

    final SplashActivity activity;

    SplashUpdateHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // With no network the update is dropped and the app continues. On Wi-Fi the
                // download starts at once, and on any other connection the notice dialog asks
                // first.
                if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                    ToastUtils.show(activity.getApplicationContext(), "下载新版本失败");
                    activity.openGuideOrHome();
                } else if (NetworkUtils.isWifi(activity.getApplicationContext())) {
                    activity.startDownload("0");
                } else {
                    activity.showNoticeDialog();
                }
                break;
            case 2:
                ToastUtils.show(activity.getApplicationContext(), "没有找到SD卡!");
                activity.openGuideOrHome();
                break;
            case 3:
                // The data must hold "percent" such as "42%". The % sign is stripped, and 42 times
                // progressUnit becomes the bar width, while the text keeps the sign.
                String text = msg.getData().get("percent").toString();
                String osString = text.replace("%", "");
                double progress = Integer.parseInt(osString) * SplashActivity.progressUnit;
                SplashActivity.percentText.setText("更新中···" + text);
                SplashActivity.barLayoutParams.width = (int) progress;
                SplashActivity.barView.setLayoutParams(SplashActivity.barLayoutParams);
                break;
            case 4:
                ToastUtils.show(activity.getApplicationContext(), "下载新版本失败");
                // A failure here finishes the splash activity instead of going on to home.
                activity.finish();
                break;
        }
    }

}
