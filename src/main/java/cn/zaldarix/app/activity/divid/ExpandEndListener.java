/*
 * Expandable layout listener that, when an animation ends while districtShown is set, makes the
 * map layout visible again and clears the flag. This undoes what the collapse listener sets.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;

class ExpandEndListener extends ExpandableLayoutListenerAdapter {
    final DividTimeMapActivity2 activity;

    ExpandEndListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (activity.districtShown) {
            activity.mapLayout.setVisibility(View.VISIBLE);
            activity.districtShown = false;
        }
    }
}
