/*
 * Runnable that shows a server message as a toast on the owner's activity, posted to the handler
 * after a paired result.
 */
package cn.zaldarix.app.activity.divid;

import lib.common.util.ToastUtils;

class PayToastRunnable implements Runnable {

    final String message;

    final PayRequestCallback owner;

    PayToastRunnable(PayRequestCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(owner.activity, message);
    }
}
