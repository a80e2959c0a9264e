/*
 * Runnable that shows the owning callback fragment's full-screen tip area with the empty
 * transaction history message.
 */
package cn.zaldarix.app.fragment;

import android.view.View;

class ClearEmptyHintTask implements Runnable{
    final TransactionCallback owner;

    ClearEmptyHintTask(TransactionCallback transactionCallback) {
        owner = transactionCallback;
    }

    @Override
    public void run() {
        owner.fragment.tipView.setText("您没有交易记录...");
        owner.fragment.groundLayout.setVisibility(View.VISIBLE);
    }
}
