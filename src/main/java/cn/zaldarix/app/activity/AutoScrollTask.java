/*
 * Timer task that logs the page index and thread id, then sends message 2 so the activity's
 * handler advances the ad pager.
 */
package cn.zaldarix.app.activity;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    final HomeActivity activity;

    AutoScrollTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.out.println(activity.pageIndex + "---" + Thread.currentThread().getId());
        activity.exitHandler.sendEmptyMessage(2);
    }
}
