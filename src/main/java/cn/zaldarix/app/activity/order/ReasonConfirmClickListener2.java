package cn.zaldarix.app.activity.order;

import android.view.View;
import android.widget.EditText;

import java.util.List;

class ReasonConfirmClickListener2 implements View.OnClickListener {
    final VehicleControlActivity2 activity;
    final List options;
    final EditText input;

    ReasonConfirmClickListener2(VehicleControlActivity2 activity, List options, EditText input) {
        this.activity = activity;
        this.options = options;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        this.activity.reasonsDialog.dismiss();
        // The last option lets the user type a custom reason
        if (this.activity.selectedReason == -1 + this.options.size())
            this.activity.complaintContent = this.input.getText().toString();
        else
            this.activity.complaintContent = ((String) this.options.get(this.activity.selectedReason));
        // true makes a successful cancel call submitComplaint instead of finishing.
        this.activity.isPageActive = true;
        this.activity.cancelOrderRequest();
    }
}
