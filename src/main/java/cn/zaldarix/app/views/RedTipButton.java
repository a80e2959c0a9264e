/*
 * A RadioButton that can draw a small red dot near its top-right corner. The dot is painted over
 * the normal button drawing and is toggled through setmRedTipOn.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 右上角可显示小红点的 RadioButton
 */
public class RedTipButton extends RadioButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mRedTipOn;

    public RedTipButton(Context context) {
        this(context, null);
    }

    public RedTipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    /**
     * Stores the flag and redraws, so the dot appears or vanishes at once.
     */
    public void setmRedTipOn(boolean redTipOn) {
        mRedTipOn = redTipOn;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRedTipOn) {
            // r is 4dp. The centre sits 2r in from the top and right edges. For example, at
            // density 2, r is 8px and the centre is at (width-16, 16).
            float r = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - 2 * r, 2 * r, r, paint);
        }
    }
}
