/*
 * Keeps the ad page counter and the activity's pageIndex in step with the selected page, showing
 * it one-based, so position 0 displays "1".
 */
package cn.zaldarix.app.activity;

import android.support.v4.view.ViewPager;

class HomePageIndicatorListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    HomePageIndicatorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.numeratorText.setText(String.valueOf(position + 1));

        // Stored so the ad click and auto-slide code work from the page actually on screen.
        activity.pageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
