/*
 * Click handler for the warning panel's retry button; it asks the owning CouponActivity to load
 * coupons again.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

class CouponRetryClickListener implements View.OnClickListener {
    final CouponListCallback callback;

    CouponRetryClickListener(CouponListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.couponActivity.loadCoupons();
    }
}
