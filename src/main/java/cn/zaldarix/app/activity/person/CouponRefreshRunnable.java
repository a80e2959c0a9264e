/*
 * Runnable that switches the coupon screen's refresh view into its refreshing state when it runs.
 */
package cn.zaldarix.app.activity.person;

class CouponRefreshRunnable implements Runnable {
    final CouponActivity couponActivity;

    CouponRefreshRunnable(CouponActivity couponActivity) {
        this.couponActivity = couponActivity;
    }

    @Override
    public void run() {
        couponActivity.refresh.setRefreshing(true);
    }
}
