/*
 * Drives the update-download progress bar kept in SplashActivity's static fields, then installs
 * the APK or gives up. It needs only a Context, because it works through SplashActivity's static
 * members and AppManager. setTotal must come before onProgress, since progress is turned into a
 * percentage of pendingCount.
 */
package cn.zaldarix.app.activity;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.tools.download.DownloadListener;
import lib.common.util.ToastUtils;

final class InstallDownloadListener implements DownloadListener {

    final Context context;

    InstallDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void setTotal(int i) {
        SplashActivity.pendingCount = i;
    }

    @Override
    public void onProgress(int progress) {
        // Whole-number percentage with the multiply first: 30 of 200 gives 30*100/200 = 15, where
        // dividing first would give 0.
        int code = progress * 100 / SplashActivity.pendingCount;
        SplashActivity.percentText.setText("更新中···" + code + "%");
        // progressUnit is the bar width for one percent, so 15 percent at 4.0 makes the bar 60
        // wide.
        double progressValue = code * SplashActivity.progressUnit;
        SplashActivity.barLayoutParams.width = (int) progressValue;
        SplashActivity.barView.setLayoutParams(SplashActivity.barLayoutParams);
    }

    @Override
    public void onComplete() {
        SplashActivity.updatingDialog.dismiss();
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The APK is looked for as local/weizuche.apk under the external storage root.
        File file = new File(sdPath + "/local", "weizuche.apk");
        SplashActivity.installAPK(file, context);
        // downloadTask is cleared after both completion and failure, and the current activity is
        // then finished through AppManager.
        SplashActivity.downloadTask = null;
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onFailed() {
        ToastUtils.show(context, "下载新版本失败");
        SplashActivity.updatingDialog.dismiss();
        SplashActivity.downloadTask = null;
        AppManager.getInstance().finishCurrentActivity();
    }
}
