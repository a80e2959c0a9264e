/*
 * Reads the display metrics of a context's resources once per instance and answers width and
 * dp-to-pixel questions from them; both factories create a new instance on every call.
 */
package lib.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸和dp/px换算
 */
public class ScreenUtils {

    private final DisplayMetrics metrics;

    private ScreenUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenUtils getInstance(Context context) {
        return new ScreenUtils(context);
    }

    public static ScreenUtils from(Context context) {
        return new ScreenUtils(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75 is
        // 27.5 and becomes 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    public int dp2px(float dp) {
        return dpToPx(dp);
    }
}
