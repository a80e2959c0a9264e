/*
 * Keeps the tab group of ViolationCenterActivity in step with its pager. Each page change picks a
 * tab index, checks the matching radio button, records the page and refreshes that page's
 * fragment.
 */
package cn.zaldarix.app.activity.order;

import android.support.v4.view.ViewPager;

import cn.zaldarix.zhidao.R;

class ViolationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ViolationCenterActivity activity;

    ViolationPageChangeListener(ViolationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // With order type 3 the page maps straight to the tab. Otherwise the tab is shifted by
        // one, so page 0 checks radio_dz and page 2 gives 3, which checks nothing.
        if (activity.orderType.intValue() == 3) {
            // defaultTab is static, so the chosen tab is shared by every instance of the activity.
            ViolationCenterActivity.defaultTab = position;
        } else {
            ViolationCenterActivity.defaultTab = position + 1;
        }
        switch (ViolationCenterActivity.defaultTab) {
            case 0:
                activity.tabGroup.check(R.id.radio_gc);
                break;
            case 1:
                activity.tabGroup.check(R.id.radio_dz);
                break;
            case 2:
                activity.tabGroup.check(R.id.radio_cz);
                break;
        }
        // currentPage keeps the raw pager position, not the shifted tab index.
        activity.currentPage = position;
        activity.refreshFragment(position);
    }
}
