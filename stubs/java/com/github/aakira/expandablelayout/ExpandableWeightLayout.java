// Stand-in for expandable-layout's ExpandableWeightLayout: behaves as the ExpandableRelativeLayout stand-in (0 high while collapsed).
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;

public class ExpandableWeightLayout extends ExpandableRelativeLayout {

    public ExpandableWeightLayout(Context context) {
        super(context);
    }

    public ExpandableWeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
