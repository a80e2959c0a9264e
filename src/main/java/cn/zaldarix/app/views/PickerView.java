/*
 * A vertical wheel picker drawn directly on a canvas. The string at index selected sits in the
 * middle, with neighbours above and below that shrink and fade with distance. Dragging shifts the
 * rows by offset and steps selected each time the drag passes half a row. On release the rows snap
 * back and the listener gets the selected string. setSelected also reports the choice, but setData
 * does not.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下拖动选择的列表选择器, 中间一行为选中项, 选中项改变时回调 SelectListener
 */
public class PickerView extends View {
    /**
     * Sets the default height to five rows. onDraw also draws one extra row past each edge.
     */
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private SelectListener selectListener;
    /**
     * Index into data of the row drawn in the middle.
     */
    private int selected;
    /**
     * Drag shift in pixels from the selected row's resting place. During a drag it stays near half
     * a row, and it is reset to 0 on release.
     */
    private float offset;
    private float lastY;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The list is kept by reference, and the selection returns to the first item. The listener is
     * not called here.
     */
    public void setData(List<String> data) {
        this.data = data;
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * An out-of-range index is ignored. A valid one jumps without animation and does notify the
     * listener.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < data.size()) {
            this.selected = selected;
            offset = 0;
            invalidate();
            performSelect();
        }
    }

    public void setOnSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    /**
     * Row height is 40dp in pixels.
     */
    private float rowHeight() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        // With VISIBLE_ROWS 5, i runs from -3 to 3. That is seven rows, so rows half scrolled in
        // at the edges still show.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * row + offset;
            // 离中间越远字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (row * (VISIBLE_ROWS / 2 + 1)));
            paint.setTextSize(row * (0.3f + 0.2f * scale));
            paint.setColor(Color.argb((int) (80 + 175 * scale), 0x21, 0x21, 0x21));
            // Moving the baseline by half of ascent plus descent centres the glyphs vertically on
            // y.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data, touches are consumed but nothing moves.
        if (data.isEmpty()) {
            return true;
        }
        float row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半行就换到相邻一项
                while (offset > row / 2 && selected > 0) {
                    selected--;
                    offset -= row;
                }
                while (offset < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += row;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the selected row and reports it even if it did not change.
                offset = 0;
                invalidate();
                performSelect();
                break;
        }
        return true;
    }

    /**
     * The listener gets the item's text, not its index. Both callers ensure data is not empty
     * here.
     */
    private void performSelect() {
        if (selectListener != null) {
            selectListener.onValueChanged(data.get(selected));
        }
    }
}
