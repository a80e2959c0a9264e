/*
 * Draws a divider along the right and bottom edges of every grid cell, using the theme's
 * listDivider drawable for both. getItemOffsets reserves that much space on each item, and onDraw
 * paints into the reserved strips. When the theme has no divider, neither space nor lines appear.
 */
package cn.zaldarix.app.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线: 每个格子的右边和下边画系统的listDivider
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public GridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int size() {
        // Thickness comes from the drawable's intrinsic height and is never below 1 px, because
        // drawables without a size report -1.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size(), size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The bottom strip extends size past the right edge to fill the corner where it meets
            // the right strip: a cell spanning x 0 to 100 with size 2 gets a bottom strip from 0
            // to 102.
            int right = child.getRight() + params.rightMargin + size;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 下边
            divider.setBounds(left, bottom, right, bottom + size);
            divider.draw(c);
            // 右边
            divider.setBounds(child.getRight() + params.rightMargin, top,
                    child.getRight() + params.rightMargin + size, bottom);
            divider.draw(c);
        }
    }
}
