/*
 * Tracks the three-page guide pager. Selecting a page highlights its dot, and a scroll-state
 * change while the right edge effect is still running leaves the guide for the home screen.
 */
package cn.zaldarix.app.activity;

import android.support.v4.view.ViewPager;

import cn.zaldarix.zhidao.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each page lights one of three dots; for example, page 2 passes the selected image only
        // as the third argument. Other positions leave the dots unchanged.
        switch (position) {
            case 0:
                activity.setDotImages(R.drawable.dots_selected,R.drawable.dots_unselected,R.drawable.dots_unselected);
                break;
            case 1:
                activity.setDotImages(R.drawable.dots_unselected,R.drawable.dots_selected,R.drawable.dots_unselected);
                break;
            case 2:
                activity.setDotImages(R.drawable.dots_unselected, R.drawable.dots_unselected, R.drawable.dots_selected);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 跳过最后一页
        if (activity.rightEdgeEffect != null && !activity.rightEdgeEffect.isFinished()) {
            activity.startActivityAndFinish(HomeActivity.class);
        }
    }
}
