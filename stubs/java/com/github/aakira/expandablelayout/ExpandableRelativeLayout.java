// Stand-in for expandable-layout's ExpandableRelativeLayout: a RelativeLayout that is 0 high while collapsed; expand()/collapse() switch at once and the listener hears the end on the next main-loop turn.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    private boolean expanded;
    private ExpandableLayoutListenerAdapter listener;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Collapsed unless the layout sets the library's app:ael_expanded="true".
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("ael_expanded".equals(attrs.getAttributeName(i))) {
                expanded = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    public void expand() {
        move(true);
    }

    public void collapse() {
        move(false);
    }

    private void move(final boolean open) {
        expanded = open;
        requestLayout();
        // The listener current when the "animation" ends hears its end, as in the library.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }
}
