/*
 * Drives the two-page help overlay on the home screen: page selection swaps the two help dots, and
 * overscrolling at the right edge removes the help view from the root layout.
 */
package cn.zaldarix.app.activity;

import android.support.v4.view.ViewPager;

import cn.zaldarix.zhidao.R;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.setHelpImages(R.drawable.help_dots_selected, R.drawable.help_dots_unselected);
                break;
            case 1:
                activity.setHelpImages(R.drawable.help_dots_unselected, R.drawable.help_dots_selected);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 跳过最后一页
        if (activity.rightEdgeEffect != null && !activity.rightEdgeEffect.isFinished()) {
            // rootLayout and helpView are static on HomeActivity, not read through this listener's
            // activity reference.
            HomeActivity.rootLayout.removeView(HomeActivity.helpView);
        }
    }
}
