/*
 * Click handler that moves the given ViewPager forward one page from its current item.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v4.view.ViewPager;
import android.view.View;

class BannerNextClickListener implements View.OnClickListener {
    final StoreMarkerClickListener parent;
    final ViewPager pager;

    BannerNextClickListener(StoreMarkerClickListener parent, ViewPager pager) {
        this.parent = parent;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        int cur = pager.getCurrentItem();
        // ViewPager clamps an index past the last page, so a tap on the last page leaves it in
        // place.
        pager.setCurrentItem(cur + 1);
    }
}
