package cn.zaldarix.app.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮选择器: 拖动/惯性滚动后停在最近的一项上. 滚动由 scroller 驱动,
 * ScrollHandler 逐帧推进(消息 0: 惯性滚动, 1: 对齐), 手势由 WheelViewGestureListener 处理.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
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
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = adapter.getDefaultIndex();
        scrollingOffset = 0;
        invalidate();
    }

    int getItemHeight() {
        return (int) (paint.getTextSize() * 2.2f);
    }

    void setNextMessage(int message) {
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
        int pos = currentItem - scrollingOffset / h;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
            scrollingOffset %= h;
        } else if (pos < 0 || pos >= count) {
            // 不循环时停在两端, 最多再拉出一项的距离
            pos = pos < 0 ? 0 : count - 1;
            scrollingOffset = Math.max(-h, Math.min(h, scrollingOffset - (currentItem - pos) * h));
        } else {
            scrollingOffset %= h;
        }
        currentItem = pos;
        invalidate();
    }

    /** 滚动停下后对齐到最近的一项 */
    void justify() {
        lastScrollY = 0;
        int h = getItemHeight();
        int target = 0;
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int h = getItemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
        int count = adapter.getItemCount();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * h + scrollingOffset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }
}
