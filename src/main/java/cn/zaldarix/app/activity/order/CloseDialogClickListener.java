package cn.zaldarix.app.activity.order;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final VehicleControlActivity2 activity;

    CloseDialogClickListener(VehicleControlActivity2 paramVehicleControlActivity2) {
        this.activity = paramVehicleControlActivity2;
    }

    @Override
    public void onClick(View paramView) {
        // Closes the reasons dialog without sending a cancellation.
        this.activity.reasonsDialog.dismiss();
    }
}
