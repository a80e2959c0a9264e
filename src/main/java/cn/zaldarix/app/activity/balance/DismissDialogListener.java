/*
 * Dialog button listener that dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package cn.zaldarix.app.activity.balance;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BalancePresenter presenter;

    DismissDialogListener(BalancePresenter balancePresenter) {
        presenter = balancePresenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
