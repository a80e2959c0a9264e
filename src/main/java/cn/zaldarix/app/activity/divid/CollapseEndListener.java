/*
 * Expandable layout listener that sets the activity's districtShown flag when an animation ends.
 * The expand listener is the one that clears this flag again.
 */
package cn.zaldarix.app.activity.divid;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;

class CollapseEndListener extends ExpandableLayoutListenerAdapter {
    final DividTimeMapActivity2 activity;

    CollapseEndListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (!activity.districtShown) {
            activity.districtShown = true;
        }
    }
}
