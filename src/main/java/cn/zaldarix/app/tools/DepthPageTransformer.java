/*
 * Animates each ViewPager page by position: 0 is the centred page, -1 fully off to the left and 1
 * fully off to the right. Pages outside that range are made transparent.
 */
package cn.zaldarix.app.tools;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页动画: 左移的页面正常滑出, 右侧的页面淡入并由小变大, 像从后面浮上来
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(1 - position);
            // 抵消默认的滑动, 页面停在原地
            page.setTranslationX(pageWidth * -position);
            // Scale falls from 1 to MIN_SCALE as position goes from 0 to 1: at 0.5 it is 0.875,
            // and alpha is 0.5.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
