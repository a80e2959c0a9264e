/*
 * Draws the image cropped to fill the view, then clipped to the largest circle centred in it.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: 图片按 centerCrop 缩放后裁成圆形
 */
public class CircleImageViewPower extends ImageView {
    private final Path path = new Path();

    public CircleImageViewPower(Context context) {
        this(context, null);
    }

    public CircleImageViewPower(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The radius is half the shorter side, so a non-square view gets a centred circle.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Save and restore keep the clip from affecting later drawing on this canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
