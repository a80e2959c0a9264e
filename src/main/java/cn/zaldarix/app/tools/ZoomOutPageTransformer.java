/*
 * Scales pages down to 85% and fades them to half opacity as they move up to one page away from
 * centre. Pages further out are hidden.
 */
package cn.zaldarix.app.tools;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页动画: 滑动中的页面缩小并变淡
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // At position 0.1 the scale is 0.9 and the alpha is 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67. From
        // 0.15 onward both stay at their minimums.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = pageHeight * (1 - scale) / 2;
        float horzMargin = pageWidth * (1 - scale) / 2;
        // The shift pulls a shrunken page back toward the centre, so the gap left by scaling
        // closes.
        if (position < 0) {
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
