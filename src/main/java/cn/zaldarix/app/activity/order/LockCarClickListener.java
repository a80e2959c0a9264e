/*
 * Lock button handler in LockCarPopup that closes the activity's control panel before calling
 * lockCar.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class LockCarClickListener implements View.OnClickListener {

    final LockCarPopup popup;

    LockCarClickListener(LockCarPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.activity.controlPanel.dismiss();
        popup.activity.lockCar();
    }
}
