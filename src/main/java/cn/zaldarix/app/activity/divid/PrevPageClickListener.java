/*
 * Click listener that moves the held ViewPager one page back; the owning handler is stored but not
 * read here.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v4.view.ViewPager;
import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final MapMessageHandler owner;
    final ViewPager pager;

    PrevPageClickListener(MapMessageHandler owner, ViewPager pager) {
        this.owner = owner;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        int current = pager.getCurrentItem();
        // On the first page this asks for index -1, which ViewPager clamps to 0.
        pager.setCurrentItem(current - 1);
    }
}
