/*
 * Runnable posted after a payment request network error; it shows the pay-failure toast through
 * the owner's activity.
 */
package cn.zaldarix.app.activity.divid;

class PayRetryRunnable implements Runnable {

    final PayRequestCallback owner;

    PayRetryRunnable(PayRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showPayFailToast();
    }
}
