/*
 * Scroller that ignores any requested duration and uses its own field instead, so every pager
 * scroll runs for the same configured time.
 */
package cn.zaldarix.app.activity;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 自定义滑动速度的scroller(默认为1.5秒)
 *
 */
class SlowScroller extends Scroller {
    private int duration = 1500;

    public SlowScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // The duration argument is discarded in favour of the field, so a caller asking for 200 ms
        // still gets the configured value.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * The new value applies from the next startScroll; a scroll already running keeps its
     * duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
