/*
 * Builds one menu row in code: a title, a right arrow, and a thin divider under them. The title
 * text comes from the android:text attribute in the layout. The row is a vertical LinearLayout
 * holding an inner horizontal row and the divider view. The divider can be removed later with
 * hideBottomLine.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

/**
 * "我的"页面的一行菜单: 标题(布局里的 android:text) + 右箭头 + 底部分割线
 */
public class ItemView extends LinearLayout {
    private final View bottomLine;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The padding is 15dp converted to pixels, for example 30 px at density 2. It is used for
        // the row padding and for the divider's left indent.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        // Reads only android:text from the layout attributes. The one-argument constructor passes
        // null attrs, so no layout text is read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        // The TypedArray must be returned once its value is read; it cannot be used after this.
        a.recycle();
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(Color.parseColor("#212121"));
        // Width 0 with weight 1 makes the title take all the leftover width, which pushes the
        // arrow to the right edge.
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.arrow_right_black);
        row.addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#E0E0E0"));
        // The divider is 1 pixel high, not 1dp, and is indented on the left only.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.leftMargin = pad;
        addView(bottomLine, lineParams);
    }

    /**
     * GONE removes the divider from layout, so the row becomes one pixel shorter, unlike
     * INVISIBLE.
     */
    public void hideBottomLine() {
        bottomLine.setVisibility(View.GONE);
    }
}
