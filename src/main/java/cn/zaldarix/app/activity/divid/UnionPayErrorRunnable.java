/*
 * Runnable posted after a UnionPay network error to show the pay activity's pay-failure toast.
 */
package cn.zaldarix.app.activity.divid;

class UnionPayErrorRunnable implements Runnable {
    final UnionPayCallback callback;

    UnionPayErrorRunnable(UnionPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showPayFailToast();
    }
}
