// Stand-in for expandable-layout's ExpandableLayoutListenerAdapter: empty callbacks of an expand/collapse.
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter {

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onPreOpen() {
    }

    public void onPreClose() {
    }

    public void onOpened() {
    }

    public void onClosed() {
    }
}
