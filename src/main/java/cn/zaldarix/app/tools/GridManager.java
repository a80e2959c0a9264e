/*
 * Grid layout manager whose scrolling can be switched off while the span layout stays. Several
 * setter names map to the same two settings, orientation and scrollEnabled; f(), init() and
 * apply() all turn on auto-measure.
 */
package cn.zaldarix.app.tools;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭滚动的网格布局. 先设置方向和是否可滚动, 再调用f()/init()/apply()使高度随内容测量.
 */
public class GridManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public GridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void b(int orientation) {
        setOrientation(orientation);
    }

    public void setDirection(int orientation) {
        setOrientation(orientation);
    }

    public void setOrientationMode(int orientation) {
        setOrientation(orientation);
    }

    public void b(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setScrollable(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void f() {
        // Auto-measure lets a wrap_content RecyclerView take the size of its items.
        setAutoMeasureEnabled(true);
    }

    public void init() {
        f();
    }

    public void apply() {
        f();
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling needs both the flag and the orientation: a vertical grid reports no horizontal
        // scroll either way, and with the flag off it reports no vertical scroll.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
