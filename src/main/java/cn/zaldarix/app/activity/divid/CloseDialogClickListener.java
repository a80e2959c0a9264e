/*
 * Click handler that dismisses the activity's car list popup, the same action as the cancel
 * handler.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final PayAfterMapActivity activity;

    CloseDialogClickListener(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.carsPopup.dismiss();
    }
}
