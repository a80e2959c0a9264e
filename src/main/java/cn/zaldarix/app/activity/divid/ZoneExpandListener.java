package cn.zaldarix.app.activity.divid;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;

/**
 * Leaves search mode once the zone bar has expanded again, the reverse of ExpandAnimationListener.
 */
class ZoneExpandListener extends ExpandableLayoutListenerAdapter {
    final DividTimeMapActivity2 activity;

    ZoneExpandListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        activity.exitSearchMode();
    }
}
