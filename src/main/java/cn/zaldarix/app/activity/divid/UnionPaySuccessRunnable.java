/*
 * Runnable posted after a UnionPay server error; it also shows the pay activity's pay-failure
 * toast.
 */
package cn.zaldarix.app.activity.divid;

class UnionPaySuccessRunnable implements Runnable {
    final UnionPayCallback callback;

    UnionPaySuccessRunnable(UnionPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showPayFailToast();
    }
}
