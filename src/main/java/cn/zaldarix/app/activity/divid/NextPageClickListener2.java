/*
 * Click listener that moves the held ViewPager one page forward; the owning handler is stored but
 * not read here.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v4.view.ViewPager;
import android.view.View;

class NextPageClickListener2 implements View.OnClickListener {
    final MapMessageHandler owner;
    final ViewPager pager;

    NextPageClickListener2(MapMessageHandler owner, ViewPager pager) {
        this.owner = owner;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        int current = pager.getCurrentItem();
        // ViewPager clamps the index to its page range, so on the last page nothing moves.
        pager.setCurrentItem(current + 1);
    }
}
