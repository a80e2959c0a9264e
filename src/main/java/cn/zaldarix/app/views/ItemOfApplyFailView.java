/*
 * One row of an application detail screen. It has a grey label taken from the layout's
 * android:text, a right-aligned value set through setItemValue, and a 1 px divider that
 * setShowDeadlineBottom can hide. All views are built in the constructor, so the row needs no
 * layout file.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 用车申请详情的一行: 名称(布局里的 android:text) + 值 + 底部分割线
 */
public class ItemOfApplyFailView extends LinearLayout {
    private final TextView valueView;
    private final View bottomLine;

    public ItemOfApplyFailView(Context context) {
        this(context, null);
    }

    public ItemOfApplyFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12 dp in pixels, used as padding on every side of the row.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        TextView nameView = new TextView(context);
        // Reads only android:text from the XML attributes, and recycles the array straight after
        // reading.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        nameView.setText(a.getText(0));
        a.recycle();
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setTextColor(Color.parseColor("#9E9E9E"));
        row.addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueView.setTextColor(Color.parseColor("#212121"));
        valueView.setGravity(Gravity.END);
        // Weight 1 with width 0 gives the value all the space after the label. End gravity puts
        // its text at the right edge.
        row.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#E0E0E0"));
        // The divider is 1 px tall on any screen.
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setItemValue(String value) {
        valueView.setText(value);
    }

    public void setShowDeadlineBottom(boolean show) {
        // GONE also removes the divider's 1 px height from the layout.
        bottomLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
