/*
 * Check-change listener bound to the pay activity; its callback ignores both the button and the
 * new checked state.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CompoundButton;

class PaySwitchListener implements CompoundButton.OnCheckedChangeListener {

    final DividTimePayActivity activity;

    PaySwitchListener(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
