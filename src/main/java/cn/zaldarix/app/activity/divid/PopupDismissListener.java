/*
 * Popup dismiss listener that unchecks the given checkbox each time the popup closes, whatever
 * closed it, so the box stays in step with the popup.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CheckBox;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DividTimeMapActivity2 activity;
    final CheckBox checkBox;

    PopupDismissListener(DividTimeMapActivity2 activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onDismiss() {
        checkBox.setChecked(false);
    }
}
