/*
 * Confirm button of the cancel-reason dialog. It closes the dialog, stores the chosen reason as
 * activity.remark and then loads the fee detail.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;
import android.widget.EditText;

import java.util.List;

class ReasonConfirmClickListener implements View.OnClickListener {

    ReasonConfirmClickListener(OrderDetailActivity activity, List<String> items, EditText otherEdit) {
        this.activity = activity;
        this.items = items;
        this.otherEdit = otherEdit;
    }

    final OrderDetailActivity activity;
    final List<String> items;
    final EditText otherEdit;

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();

        // The last item is the free-text entry, so its remark is the typed text. selectedIndex
        // must point into items.
        if (activity.selectedIndex == items.size() - 1) {
            activity.remark = otherEdit.getText().toString();
        } else {
            activity.remark = items.get(activity.selectedIndex);
        }
        activity.loadFeeDetail();
    }
}
