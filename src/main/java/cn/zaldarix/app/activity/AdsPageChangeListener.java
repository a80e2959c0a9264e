/*
 * Swaps the two indicator dot images when the ad pager changes page; only page selection does
 * anything.
 */
package cn.zaldarix.app.activity;

import android.support.v4.view.ViewPager;

import cn.zaldarix.zhidao.R;

import java.util.List;

class AdsPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;
    final List cities;

    AdsPageChangeListener(HomeActivity activity, List cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Dots change only when the list holds exactly two entries, matching the two images
        // setDotImages takes. For example, selecting page 1 marks the second dot selected and the
        // first unselected, and any other position leaves both as they are.
        if (cities.size() == 2) {
            switch (position) {
                case 0:
                    activity.setDotImages(R.drawable.activity_dots_selected, R.drawable.activity_dots_unselected);
                    break;
                case 1:
                    activity.setDotImages(R.drawable.activity_dots_unselected, R.drawable.activity_dots_selected);
                    break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
