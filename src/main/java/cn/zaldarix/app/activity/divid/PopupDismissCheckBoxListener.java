/*
 * Unchecks the given checkbox when the popup closes, so the checkbox state follows the popup's
 * visibility.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CheckBox;
import android.widget.PopupWindow;

class PopupDismissCheckBoxListener implements PopupWindow.OnDismissListener {
    final DividTimeRentalActivity2 activity;
    final CheckBox checkBox;

    PopupDismissCheckBoxListener(DividTimeRentalActivity2 activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onDismiss() {
        checkBox.setChecked(false);
    }
}
