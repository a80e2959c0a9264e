/*
 * A second check-change listener for the pay activity; like the switch listener, its callback
 * takes no action on changes.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CompoundButton;

class PayToggleListener implements CompoundButton.OnCheckedChangeListener {

    final DividTimePayActivity activity;

    PayToggleListener(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
