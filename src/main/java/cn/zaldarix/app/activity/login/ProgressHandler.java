/*
 * Animates upload progress on Authenticate4SuNingActivity by posting message 0 to itself every 10
 * ms, one percent per tick. Until AuthDataCallback sets uploadStarted, it parks at 90 and sets
 * uploadFinished so that callback can restart it. After the reply it runs on to 100, clears
 * uploading and shows authTipDialog. Any positive state stops the loop.
 */
package cn.zaldarix.app.activity.login;

import android.os.Handler;
import android.os.Message;

// 进度条加载处理器
class ProgressHandler extends Handler {
    final Authenticate4SuNingActivity activity;

    ProgressHandler(Authenticate4SuNingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                if (activity.state > 0) {
                    return;
                }

                // The value is read from the first non-null bar, and all present bars are then set
                // alike. With no bar, -1 ends the loop.
                int progress = -1;
                if (activity.idCardProgress != null) {
                    progress = activity.idCardProgress.getProgress();
                } else if (activity.driverCardProgress != null) {
                    progress = activity.driverCardProgress.getProgress();
                } else if (activity.workCardProgress != null) {
                    progress = activity.workCardProgress.getProgress();
                }

                if (progress < 0) {
                    return;
                }

                if (!activity.uploadStarted) {
                    // 尚未收到返回结果, 进度到90后停下等待
                    if (progress >= 90) {
                        activity.uploadFinished = true;
                        return;
                    }
                } else if (progress == 100) {
                    activity.uploading = false;
                    activity.authTipDialog.show();
                    return;
                }
                progress++;

                if (activity.idCardProgress != null) {
                    activity.idCardProgress.setProgress(progress);
                }
                if (activity.driverCardProgress != null) {
                    activity.driverCardProgress.setProgress(progress);
                }
                if (activity.workCardProgress != null) {
                    activity.workCardProgress.setProgress(progress);
                }
                activity.progressHandler.sendEmptyMessageDelayed(0, 10);
                break;
        }
    }
}
