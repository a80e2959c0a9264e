/*
 * Drives a countdown loading dialog for vehicle commands. The constructor creates a fresh
 * commandLoadingDialog on the activity, each tick writes the seconds left into it and keeps the
 * controls disabled, and finishing dismisses it and re-enables the controls. The dialog is shown
 * only when the activity's state is 0 at the first tick.
 */
package cn.zaldarix.app.activity.order;

import android.os.CountDownTimer;

import lib.common.util.LoadingDialog;
import lib.common.util.Logger;

/**
 * 显示“开足马力加载”倒计时的计时器
 */
class LoadingCountDownTimer extends CountDownTimer {

    final VehicleControlActivity2 activity;
    /**
     * Marks that the next tick is the first of a run; onFinish sets it back so a restarted timer
     * shows the dialog again.
     */
    public boolean firstTick = true;

    public LoadingCountDownTimer(VehicleControlActivity2 activity,
                                 long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        activity.commandLoadingDialog = new LoadingDialog(activity, "", false);
    }

    @Override
    public void onFinish() {
        Logger.log("VehicleControlActivity", "计时结束--------------" + String.valueOf(activity.countDownTimer.getClass()));
        firstTick = true;
        activity.commandLoadingDialog.dismiss();
        activity.setControlsEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        if (firstTick) {
            firstTick = false;
            // When state is not 0 the first tick returns early, so the dialog is never shown in
            // that run, yet later ticks still update its message and disable the controls.
            if (activity.state != 0) {
                return;
            }
            activity.commandLoadingDialog.show();
        }

        int progress = 0;
        if (millisUntilFinished > 0) {
            // Integer division truncates, e.g. 4999 ms left shows (4), and anything under 1000 ms
            // shows (0).
            progress = (int) (millisUntilFinished / 1000);
        }
        activity.commandLoadingDialog.setMessage("开足马力加载...(" + progress + ")");
        Logger.log("VehicleControlActivity", "计时--------------" + String.valueOf(activity.countDownTimer.getClass()));
        activity.setControlsEnabled(false);
    }
}
