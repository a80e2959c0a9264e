/*
 * Linear layout manager for the coupon list that reports a fixed 400 pixels of extra layout space,
 * so RecyclerView lays out items beyond the visible area before they scroll into view.
 */
package cn.zaldarix.app.activity.person;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CouponLayoutManager extends LinearLayoutManager {
    final CouponActivity couponActivity;

    CouponLayoutManager(CouponActivity couponActivity, Context context) {
        super(context);
        this.couponActivity = couponActivity;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return 400;
    }
}
