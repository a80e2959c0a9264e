/*
 * Pays one order string through the Alipay SDK and reports back to the presenter. The raw result
 * string goes to the presenter's handler as message 1, while any exception hides the loading state
 * and posts AlipayFailRunnable to that handler instead.
 */
package cn.zaldarix.app.activity.balance;

import android.os.Message;

import cn.zaldarix.app.manager.mvpbase.MvpBaseActivity;

import com.alipay.sdk.app.PayTask;

import lib.common.util.Logger;

class AlipayRunnable implements Runnable {
    final String orderInfo;
    final BalancePresenterImpl presenter;

    AlipayRunnable(BalancePresenterImpl balancePresenter, String str) {
        presenter = balancePresenter;
        orderInfo = str;
    }

    @Override
    public void run() {
        try {
            // The presenter's context must be an MvpBaseActivity; otherwise the cast throws and
            // the catch below reports failure.
            PayTask aliPay = new PayTask((MvpBaseActivity) presenter.context);
            Logger.d("BalancePresenter", "version1---------" + aliPay.getVersion());
            String result = aliPay.pay(orderInfo);
            presenter.view.hideLoading();
            Logger.d("BalancePresenter", "》》》》》》》》》》》》  " + result);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            presenter.handler.sendMessage(msg);
        } catch (Exception e) {
            presenter.view.hideLoading();
            presenter.handler.post(new AlipayFailRunnable(this));
        }
    }
}
