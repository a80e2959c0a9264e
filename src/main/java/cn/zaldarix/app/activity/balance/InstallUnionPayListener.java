package cn.zaldarix.app.activity.balance;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

/**
 * Dialog button that asks the UnionPay SDK to install its payment plugin, then closes the dialog.
 */
class InstallUnionPayListener implements DialogInterface.OnClickListener {
    final BalancePresenter presenter;

    InstallUnionPayListener(BalancePresenter balancePresenter) {
        presenter = balancePresenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UPPayAssistEx.installUPPayPlugin(presenter.activity);
        dialog.dismiss();
    }
}
