/*
 * Bridges the commit dialog's buttons: cancel closes the dialog, and confirm starts the
 * server-time check for the activity's current requestType.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.views.PayViewListener;

class DetailDialogListener implements PayViewListener {
    final DivideCarDetailActivity2 activity;

    DetailDialogListener(DivideCarDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissCommitDialog();
    }

    @Override
    public void onConfirm() {
        activity.fetchSystemTimeForCommit(activity.requestType);
    }
}
