// Stand-in for expandable-layout's ExpandableLayoutListenerAdapter: an empty callback for the end of an expand/collapse.
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter {

    public void onAnimationEnd() {
    }
}
