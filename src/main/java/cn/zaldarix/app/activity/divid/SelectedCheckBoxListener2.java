/*
 * Whenever this box's state changes, in either direction, autoCheck is unchecked. This makes the
 * two boxes mutually exclusive when one is turned on.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CompoundButton;

class SelectedCheckBoxListener2 implements CompoundButton.OnCheckedChangeListener {
    final DividTimeSelectedActivity fragment;

    SelectedCheckBoxListener2(DividTimeSelectedActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (fragment.autoCheck.isChecked()) {
            fragment.autoCheck.setChecked(false);
        }
    }
}
