/*
 * Keeps a pager's counter and its previous/next buttons in step with the selected page. Only
 * onPageSelected does anything; the scroll callbacks are empty.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final StoreMarkerClickListener outer;
    final TextView countText;
    final ArrayList pages;
    final ImageButton prevButton;
    final ImageButton nextButton;

    PageChangeListener(StoreMarkerClickListener outer,
                       TextView countText,
                       ArrayList pages,
                       ImageButton prevButton,
                       ImageButton nextButton) {
        this.outer = outer;
        this.countText = countText;
        this.pages = pages;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at 0, so with three pages, position 0 shows "1/3".
        countText.setText((position + 1) + "/" + pages.size());
        // With a single page the buttons are left as they are, and only the counter is set.
        if (pages.size() != 1) {
            // First page: previous is disabled and next enabled. With three pages, position 2 is
            // the last, so next is disabled.
            if (0 == position) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(true);
            } else if (position == pages.size() - 1) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
