/*
 * When a tab page is selected, it records that position as the activity's originType and refreshes
 * the fragment at the same position.
 */
package cn.zaldarix.app.activity.order;

import android.support.v4.view.ViewPager;

class OrderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    OrderPageChangeListener(OrdersManageActivity activity) {
        this.activity = activity;
    }

    final OrdersManageActivity activity;

    @Override
    public void onPageSelected(int position) {
        activity.originType = position;
        activity.refreshFragment(position);
    }

}
