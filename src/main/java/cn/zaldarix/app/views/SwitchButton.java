/*
 * A toggle switch drawn as a pill-shaped track with a white round knob. Green with the knob on the
 * right means checked; grey with the knob on the left means unchecked. Clicks go through
 * CompoundButton's own toggling, and onDraw paints only the track and knob from isChecked().
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮: 点击切换选中状态, 通过 CompoundButton.OnCheckedChangeListener 通知
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets CompoundButton flip the checked state on each click and fire
        // OnCheckedChangeListener.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50x30dp; resolveSize lets the parent's spec override it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(isChecked() ? Color.parseColor("#43A047") : Color.parseColor("#BDBDBD"));
        // A corner radius of half the height gives round ends. super.onDraw is not called, so no
        // text or button drawable is drawn.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // 滑块: 选中在右边, 未选中在左边
        float r = h / 2 - 2;
        paint.setColor(Color.WHITE);
        // The knob centre sits h/2 from the chosen end. Its radius is 2px under half the height,
        // so a rim of track shows. For example, h 60 gives centre x 30 or width-30 and r 28.
        canvas.drawCircle(isChecked() ? getWidth() - h / 2 : h / 2, h / 2, r, paint);
    }
}
