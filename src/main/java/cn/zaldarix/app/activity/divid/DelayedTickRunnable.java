/*
 * Schedules a single delayed tick on the activity's handler.
 */
package cn.zaldarix.app.activity.divid;

class DelayedTickRunnable implements Runnable {
    final DivideCarDetailActivity2PayAfter activity;

    DelayedTickRunnable(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each run sends one empty message with what 0, to be delivered one second later.
        activity.activeHandler.sendEmptyMessageDelayed(0, 1000L);
    }
}
