/*
 * A click listener that closes the fragment's cancel-reason dialog, reading the fragment's
 * reasonDialog field at click time rather than at construction.
 */
package cn.zaldarix.app.postpay.orderdetails;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PostPayOrderDetailsFragment fragment;

    DismissDialogClickListener(PostPayOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.reasonDialog.dismiss();
    }
}
