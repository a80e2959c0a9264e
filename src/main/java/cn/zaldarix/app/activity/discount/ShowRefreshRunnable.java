/*
 * Posted by loadMeals to turn the refresh spinner on when the view's queue runs it.
 */
package cn.zaldarix.app.activity.discount;

class ShowRefreshRunnable implements Runnable {

    final DiscountActivity2 activity;

    @Override
    public void run() {
        activity.refresh.setRefreshing(true);
    }

    ShowRefreshRunnable(DiscountActivity2 activity) {
        this.activity = activity;
    }
}
