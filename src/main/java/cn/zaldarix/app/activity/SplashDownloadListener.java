/*
 * Reports update-download progress for one SplashActivity instance. setTotal stores the total in
 * the static pendingCount. Each progress call turns it into a percentage kept in the activity's
 * lastCode and progressValue, and resizes the static bar. On completion it installs the APK
 * through installUpdate and finishes the activity; on failure it posts message 4 to the activity's
 * messageHandler.
 */
package cn.zaldarix.app.activity;

import android.os.Environment;

import java.io.File;

import cn.zaldarix.app.tools.download.DownloadListener;

class SplashDownloadListener implements
        DownloadListener {

    final SplashActivity activity;

    SplashDownloadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setTotal(int i) {
        SplashActivity.pendingCount = i;
    }

    @Override
    public void onProgress(int progress) {
        // Same formula as the install listener: 50 of 400 gives 50*100/400 = 12, with the fraction
        // dropped.
        activity.lastCode = progress * 100 / SplashActivity.pendingCount;
        SplashActivity.percentText.setText("更新中···" + activity.lastCode + "%");
        activity.progressValue = activity.lastCode * SplashActivity.progressUnit;
        SplashActivity.barLayoutParams.width = (int) activity.progressValue;
        SplashActivity.barView.setLayoutParams(SplashActivity.barLayoutParams);
    }

    @Override
    public void onComplete() {
        SplashActivity.updatingDialog.dismiss();
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(sdPath + "/local", "weizuche.apk");
        activity.installUpdate(file);
        SplashActivity.downloadTask = null;
        activity.finish();
    }

    @Override
    public void onFailed() {
        // Failure is passed to the handler as message 4 and does not touch any view here.
        activity.messageHandler.sendEmptyMessage(4);
    }
}
