/*
 * Posted by WithDrawCallback when the refund list is empty after a load; it sets the no-refunds
 * tip text and shows the empty-state layout.
 */
package cn.zaldarix.app.fragment;

import android.view.View;

class WithDrawEmptyRunnable implements Runnable {

    final WithDrawCallback callback;

    WithDrawEmptyRunnable(WithDrawCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.tipView.setText("您没有退款记录...");
        callback.fragment.groundLayout.setVisibility(View.VISIBLE);

    }
}
