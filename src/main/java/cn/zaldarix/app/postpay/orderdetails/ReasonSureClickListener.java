/*
 * Confirm handler of the cancel-reason dialog. It takes the reason at the fragment's selected
 * index, or the typed text for the last entry, stores it and submits it with the cached order. For
 * example, with four reasons, index 3 submits the typed text.
 */
package cn.zaldarix.app.postpay.orderdetails;

import android.view.View;
import android.widget.EditText;

import java.util.List;

class ReasonSureClickListener implements View.OnClickListener {
  final PostPayOrderDetailsFragment fragment;

  final List reasons;

  final EditText reasonInput;

  ReasonSureClickListener(PostPayOrderDetailsFragment fragment, List reasons, EditText reasonInput) {
    this.fragment = fragment;
    this.reasons = reasons;
    this.reasonInput = reasonInput;
  }

  @Override public void onClick(View p0) {
    this.fragment.reasonDialog.dismiss();
    // The last reason in the list takes the free-text input instead of its label.
    if (fragment.selectedReasonIndex == this.reasons.size() - 1) {
      fragment.cancelReason = this.reasonInput.getText().toString();
    } else {
      // The list is raw, so each element needs a String cast.
      fragment.cancelReason = (String) this.reasons.get(fragment.selectedReasonIndex);
    }

    fragment.presenter.submitCancelReason(fragment.orderDetail, fragment.cancelReason);
  }
}
