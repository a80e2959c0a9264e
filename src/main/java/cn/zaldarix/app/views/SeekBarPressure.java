/*
 * A two-thumb range bar whose ticks are labelled by setMoney. Positions low and high are kept as
 * progress from 0 to 100, with low never above high. A touch picks the nearer thumb, moves it
 * freely while dragging, and snaps both thumbs to the nearest tick on release. Every move, snap,
 * or programmatic set reports progress, tick indices and fractions to the OnRangeChangedListener.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块价格区间条: 刻度文字由 setMoney 给出, 两个滑块松手后停在最近的刻度上
 */
public class SeekBarPressure extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The number of labels sets the number of ticks. With fewer than two labels, every index and
     * every progress maps to 0.
     */
    private String[] money = new String[0];
    private OnRangeChangedListener listener;
    // 两个滑块的位置, 0~100
    private double low;
    /**
     * Every setter and drag keeps low <= high.
     */
    private double high = 100;
    // 正在拖动的滑块: 0 无, 1 左, 2 右
    private int dragging;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Resets both thumbs to the two ends without notifying the listener.
     */
    public void setMoney(String[] money) {
        this.money = money;
        low = 0;
        high = 100;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Clamped so the left thumb cannot pass the right one. The listener is notified.
     */
    public void setProgressLowInt(int index) {
        low = Math.min(progressOf(index), high);
        notifyRange();
        invalidate();
    }

    public void setProgressHighInt(int index) {
        high = Math.max(progressOf(index), low);
        notifyRange();
        invalidate();
    }

    /**
     * Tick index to progress. For example, with 5 labels, index 2 gives 100*2/4 = 50. Indices out
     * of range clamp to 0 or 100.
     */
    private double progressOf(int index) {
        return money.length < 2 ? 0 : Math.max(0, Math.min(100, 100.0 * index / (money.length - 1)));
    }

    /**
     * Progress to the nearest tick. For example, with 5 labels, progress 60 gives 60*4/100 = 2.4,
     * which rounds to 2.
     */
    private int indexOf(double progress) {
        return money.length < 2 ? 0 : (int) Math.round(progress * (money.length - 1) / 100);
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private float thumbRadius() {
        return 10 * density();
    }

    /**
     * Thumb centres run from r to width-r, so the circles stay inside the view.
     */
    private float xOf(double progress) {
        float r = thumbRadius();
        return (float) (r + (getWidth() - 2 * r) * progress / 100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 56dp, which leaves room for the thumbs and the labels under the line.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * density()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        // The line sits 4dp below the top of the thumb circles. Labels go 18dp below the thumbs'
        // lower edge.
        float lineY = r + 4 * density();
        paint.setStrokeWidth(3 * density());
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), lineY, xOf(100), lineY, paint);
        paint.setColor(Color.parseColor("#43A047"));
        canvas.drawLine(xOf(low), lineY, xOf(high), lineY, paint);
        canvas.drawCircle(xOf(low), lineY, r, paint);
        canvas.drawCircle(xOf(high), lineY, r, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < money.length; i++) {
            canvas.drawText(money[i], xOf(progressOf(i)), lineY + r + 18 * density(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch x is mapped to progress using the same inset as xOf, then clamped to 0 to 100.
        double progress = Math.max(0, Math.min(100, (event.getX() - thumbRadius()) * 100 / (getWidth() - 2 * thumbRadius())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下点离哪个滑块近就拖哪个
                dragging = Math.abs(progress - low) <= Math.abs(progress - high) && progress <= high ? 1 : 2;
                // Stops parents such as scroll containers from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    low = Math.min(progress, high);
                } else if (dragging == 2) {
                    high = Math.max(progress, low);
                }
                // Reports raw, unsnapped progress on every move.
                notifyRange();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps both thumbs to the nearest tick and reports again. With no labels, both
                // snap to 0.
                dragging = 0;
                low = progressOf(indexOf(low));
                high = progressOf(indexOf(high));
                notifyRange();
                break;
        }
        invalidate();
        return true;
    }

    private void notifyRange() {
        if (listener != null) {
            // Sends progress from 0 to 100, tick indices, and progress divided by 100 as
            // fractions.
            listener.onRangeChanged(this, low, high, indexOf(low), indexOf(high), low / 100, high / 100);
        }
    }
}
