/*
 * Dialog button listener that asks the UnionPay SDK to install its payment plugin with the
 * presenter's context, then dismisses the dialog.
 */
package cn.zaldarix.app.activity.balance;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class InstallUnionPayListener implements DialogInterface.OnClickListener {
    final BalancePresenterImpl presenter;

    InstallUnionPayListener(BalancePresenterImpl balancePresenter) {
        presenter = balancePresenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UPPayAssistEx.installUPPayPlugin(presenter.context);
        dialog.dismiss();
    }
}
