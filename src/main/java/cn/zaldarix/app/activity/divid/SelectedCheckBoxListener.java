/*
 * Whenever this box's state changes, in either direction, handCheck is unchecked. This makes the
 * two boxes mutually exclusive when one is turned on.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CompoundButton;

class SelectedCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    final DividTimeSelectedActivity fragment;

    SelectedCheckBoxListener(DividTimeSelectedActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (fragment.handCheck.isChecked()) {
            fragment.handCheck.setChecked(false);
        }
    }
}
