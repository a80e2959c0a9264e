/*
 * Runnable that shows the pay-failure toast through the activity when run, for posting to a
 * handler.
 */
package cn.zaldarix.app.activity.divid;

class PayRefreshRunnable implements Runnable {

    final DividTimePayActivity activity;

    PayRefreshRunnable(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPayFailToast();
    }
}
