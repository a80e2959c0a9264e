/*
 * Click handler that dismisses the activity's car list popup. It reads the popup field at click
 * time, so the popup must exist by then.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final PayAfterMapActivity activity;

    CancelDialogClickListener(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.carsPopup.dismiss();
    }
}
