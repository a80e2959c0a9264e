/*
 * Turns on the refresh layout's spinner when run; as a Runnable it can be posted to run later on
 * the UI thread.
 */
package cn.zaldarix.app.activity.divid;

class RentalRefreshRunnable implements Runnable {
    final DividTimeRentalActivity2 activity;

    RentalRefreshRunnable(DividTimeRentalActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
