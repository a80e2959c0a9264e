/*
 * Stores the direction reported by the sensor listener on the activity as a whole-number bearing.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.DirectionListener;

class MapZoomListener implements DirectionListener {
    final PayAfterMapActivity activity;

    MapZoomListener(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDirectionChanged(float v) {
        // The cast truncates toward zero, so 359.7 becomes 359.
        activity.bearing = (int) v;
    }
}
