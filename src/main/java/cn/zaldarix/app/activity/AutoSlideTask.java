/*
 * Timer task that sends message 2, so the ad pager advances in the handler's handleMessage instead
 * of on the timer thread.
 */
package cn.zaldarix.app.activity;

import java.util.TimerTask;

class AutoSlideTask extends TimerTask {
    final HomeActivity activity;

    AutoSlideTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitHandler.sendEmptyMessage(2);
    }
}
