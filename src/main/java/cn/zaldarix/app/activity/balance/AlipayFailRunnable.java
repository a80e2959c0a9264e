/*
 * Shows the payment-failed message on the wrapped Alipay task's presenter view; AlipayRunnable
 * posts it to the handler when paying throws.
 */
package cn.zaldarix.app.activity.balance;

class AlipayFailRunnable implements Runnable {
    final AlipayRunnable alipayTask;

    AlipayFailRunnable(AlipayRunnable runnable) {
        alipayTask = runnable;
    }

    @Override
    public void run() {
        alipayTask.presenter.view.showMessage("支付失败");
    }
}
