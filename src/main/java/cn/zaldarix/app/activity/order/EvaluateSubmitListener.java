/*
 * Submit button handler for the evaluation dialog that passes the comment field, rating bar,
 * loading dialog and tag comment builder to submitEvaluate.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import lib.common.util.LoadingDialog;

class EvaluateSubmitListener implements View.OnClickListener {

    final VehicleControlActivity2 activity;
    final EditText editText;
    final RatingBar ratingBar;

    final LoadingDialog loadingDialog;

    final StringBuilder commentBuilder;

    EvaluateSubmitListener(VehicleControlActivity2 activity,
                           EditText editText, RatingBar ratingBar,
                           LoadingDialog loadingDialog, StringBuilder commentBuilder) {
        this.activity = activity;
        this.editText = editText;
        this.ratingBar = ratingBar;
        this.loadingDialog = loadingDialog;
        this.commentBuilder = commentBuilder;
    }

    @Override
    public void onClick(View v) {
        // pendingAction is set by RatingChangeListener when the rating changes, so clicks before
        // any rating change do nothing.
        if (activity.pendingAction) {
            activity.submitEvaluate(editText, ratingBar, loadingDialog, commentBuilder);
        }
    }
}
