/*
 * Shows the payment-failed message on the balance presenter's view when run, for posting to a
 * handler.
 */
package cn.zaldarix.app.activity.balance;

class PayFailRunnable implements Runnable {
    final BalancePresenterImpl presenter;

    PayFailRunnable(BalancePresenterImpl balancePresenter) {
        presenter = balancePresenter;
    }

    @Override
    public void run() {
        presenter.view.showMessage("支付失败");
    }
}
