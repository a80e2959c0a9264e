/*
 * Click handler that closes the cancel-reasons dialog without recording a reason or sending any
 * request.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final VehicleControlActivity2 activity;

    CloseDialogClickListener(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.reasonsDialog.dismiss();
    }
}
