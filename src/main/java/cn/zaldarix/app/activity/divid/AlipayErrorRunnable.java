/*
 * Runnable posted to the pay activity's handler that shows the pay-failure toast after an Alipay
 * attempt throws.
 */
package cn.zaldarix.app.activity.divid;

class AlipayErrorRunnable implements Runnable {
    final AlipayPayRunnable owner;

    AlipayErrorRunnable(AlipayPayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showPayFailToast();
    }
}
