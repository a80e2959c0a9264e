/*
 * Submits an evaluation when its button is tapped, handing the comment box, rating bar, loading
 * dialog and tag builder to the activity.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import lib.common.util.LoadingDialog;

class EvaluateSubmitClickListener implements View.OnClickListener {

    final DividTimePayActivity activity;

    final EditText editText;

    final RatingBar ratingBar;

    final LoadingDialog dialog;

    final StringBuilder selectedTags;

    EvaluateSubmitClickListener(DividTimePayActivity activity, EditText editText, RatingBar ratingBar,
                                LoadingDialog dialog, StringBuilder selectedTags) {
        this.activity = activity;
        this.editText = editText;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
        this.selectedTags = selectedTags;
    }

    @Override
    public void onClick(View v) {
        // evaluating is set true by the rating change listener, so taps made before any rating
        // change are ignored.
        if (!activity.evaluating) {
            return;
        }
        activity.submitEvaluate(editText, ratingBar, dialog, selectedTags);
    }
}
