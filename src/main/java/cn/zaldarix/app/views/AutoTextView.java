/*
 * Shows a single line that scrolls as a marquee when the text is too long.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯 TextView: 单行, 内容过长时循环滚动
 */
public class AutoTextView extends TextView {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // 不需要焦点, 选中状态即可滚动
        setSelected(true);
    }
}
