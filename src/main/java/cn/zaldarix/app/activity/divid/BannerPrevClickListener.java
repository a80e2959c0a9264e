/*
 * Click handler that moves the given ViewPager back one page from its current item.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v4.view.ViewPager;
import android.view.View;

class BannerPrevClickListener implements View.OnClickListener {
    final StoreMarkerClickListener parent;
    final ViewPager pager;

    BannerPrevClickListener(StoreMarkerClickListener parent, ViewPager pager) {
        this.parent = parent;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        int current = pager.getCurrentItem();
        // ViewPager clamps a negative index to zero, so a tap on the first page leaves it in
        // place.
        pager.setCurrentItem(current - 1);
    }
}
