/*
 * Passes each new checked state of a compound button straight to updateTotalPrice. Every toggle of
 * the switch therefore recomputes the total with the option on or off.
 */
package cn.zaldarix.app.activity.reserve;

import android.widget.CompoundButton;

class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReserveCarDetailActivity activity;

    SwitchCheckListener(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.updateTotalPrice(z);
    }
}
