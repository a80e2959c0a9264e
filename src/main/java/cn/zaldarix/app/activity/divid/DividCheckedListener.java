/*
 * Keeps the activity's serviceRequired flag in step with the service switch and updates the
 * displayed cost.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CompoundButton;

class DividCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DivideCarDetailActivity2PayAfter activity;

    DividCheckedListener(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        // The flag is stored before toggleCostPrice runs, so that method sees the new state.
        activity.serviceRequired = b;
        activity.toggleCostPrice(b);
    }

}
