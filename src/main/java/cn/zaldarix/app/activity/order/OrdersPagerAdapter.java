/*
 * Pager adapter whose titles and count come from activity.tabTitles and whose pages come from
 * activity.fragments by position. Both must have the same length, since the count is taken from
 * the titles alone.
 */
package cn.zaldarix.app.activity.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zaldarix.app.fragment.Base.BaseListFragment;

class OrdersPagerAdapter extends FragmentPagerAdapter {

    OrdersPagerAdapter(OrdersManageActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    final OrdersManageActivity activity;

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a BaseListFragment, or the cast throws.
        return (BaseListFragment) activity.fragments.get(position);
    }
}
