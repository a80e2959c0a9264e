/*
 * A vertical strip of the 26 letters A to Z, each in an equal slot. A touch picks the letter under
 * the finger, highlights it, calls the listener, and shows the letter on an optional hint
 * TextView. Lifting the finger clears the highlight and hides the hint.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 竖直的 A-Z 字母条, 手指按到的字母通过监听器回调, 并显示在提示 TextView 上
 */
public class SideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterChangeListener listener;
    private TextView textView;
    /**
     * -1 means no letter is highlighted.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text size is 80% of the slot height or of the width, whichever is smaller, so letters
        // fit narrow or short bars.
        float itemHeight = (float) getHeight() / LETTERS.length();
        paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == chosen ? Color.parseColor("#1E88E5") : Color.DKGRAY);
            // The baseline is at slot top + (slot height + text size)/2, which roughly centres
            // each letter in its slot.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f,
                    itemHeight * i + (itemHeight + paint.getTextSize()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a slot. For example, with height 520, y 45 gives 45/520*26 = 2.25, which
        // becomes 2, the letter C. Indices outside the range are skipped below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        int action = event.getAction();
        // Release does not call the listener; it only clears the highlight and hides the hint.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length()) {
            chosen = index;
            String letter = LETTERS.substring(index, index + 1);
            if (listener != null) {
                listener.onLetterChanged(letter);
            }
            if (textView != null) {
                textView.setText(letter);
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        return true;
    }
}
