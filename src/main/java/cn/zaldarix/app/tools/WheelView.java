/*
 * Holds the scroll state of a wheel picker and keeps one item centred. doScroll adds a pixel delta
 * to scrollingOffset, moves currentItem by each whole item height passed and keeps the remainder
 * as the offset. justify then starts a 300 ms scroller run that brings the offset to 0 or to one
 * item height, and queues MESSAGE_JUSTIFY. The handler therefore needs scroller and the offset
 * fields to stay consistent between frames. A non-empty adapter is needed before scrolling.
 */
package cn.zaldarix.app.tools;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮选择器的滚动状态: 拖动/惯性滚动后停在最近的一项上. 滚动由 scroller 驱动,
 * ScrollHandler 逐帧推进(消息 0: 惯性滚动, 1: 对齐), WheelViewGestureListener 把手势转成滚动.
 */
public class WheelView extends View {
    private static final int MESSAGE_JUSTIFY = 1;

    WheelAdapter adapter;
    int currentItem;
    // 当前项相对中心的像素偏移, 正数表示内容向下移(露出前面的项)
    int scrollingOffset;
    boolean isScrollingPerformed;
    boolean isCyclic;
    int lastScrollY;
    final Scroller scroller;
    final Handler animationHandler = new ScrollHandler(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
        scroller = new Scroller(context);
        // Text size is 18 sp in pixels, and it is also the unit that fixes the row height.
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    int getItemHeight() {
        // For example, with scaledDensity 2 the text is 36 px, so a row is (int) 79.2 = 79 px.
        return (int) (paint.getTextSize() * 2.2f);
    }

    void setNextMessage(int message) {
        // Pending messages are cleared first, so at most one step is queued.
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    void clearMessages() {
        animationHandler.removeMessages(0);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    void startScrolling() {
        isScrollingPerformed = true;
    }

    void finishScrolling() {
        isScrollingPerformed = false;
        invalidate();
    }

    void handleWheelScrolling(int delta) {
        doScroll(delta);
    }

    void doScroll(int delta) {
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        scrollingOffset += delta;
        // Each full item height of offset shifts the index by one. With h 40, currentItem 5 and
        // offset 90, pos is 5 - 2 = 3, and the offset then becomes 10.
        int pos = currentItem - scrollingOffset / h;
        if (isCyclic) {
            // Keeps the index in range for negative values too. With count 5 and pos -2, the
            // result is 3.
            pos = ((pos % count) + count) % count;
            scrollingOffset %= h;
        } else if (pos < 0 || pos >= count) {
            // 不循环时停在两端, 最多再拉出一项的距离
            pos = pos < 0 ? 0 : count - 1;
            // The offset is rebased onto the clamped item and limited to ±h. With currentItem 0
            // and offset 90, pos clamps to 0 and the offset becomes 40.
            scrollingOffset = Math.max(-h, Math.min(h, scrollingOffset - (currentItem - pos) * h));
        } else {
            scrollingOffset %= h;
        }
        currentItem = pos;
        invalidate();
    }

    /** 滚动停下后对齐到最近的一项 */
    void justify() {
        // The scroller restarts at y 0, so lastScrollY is set back to 0 to match it.
        lastScrollY = 0;
        int h = getItemHeight();
        int target = 0;
        // The snap moves to the neighbour only past half a row, and only if that neighbour exists
        // or the wheel is cyclic. With h 40 and offset 25, the target is 40 and the distance is
        // -15.
        if (Math.abs(scrollingOffset) > h / 2) {
            int next = currentItem + (scrollingOffset > 0 ? -1 : 1);
            if (isCyclic || (next >= 0 && next < adapter.getItemCount())) {
                target = scrollingOffset > 0 ? h : -h;
            }
        }
        int distance = scrollingOffset - target;
        if (distance != 0) {
            scroller.startScroll(0, 0, 0, distance, 300);
            setNextMessage(MESSAGE_JUSTIFY);
        } else {
            finishScrolling();
        }
    }
}
