/*
 * Turns a debounced click on its bound view into a call to the order-success activity's onBack
 * handler.
 */
package cn.zaldarix.app.activity.reserve;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final ReserveOrderSuccessActivity$$ViewBinder binder;
    final ReserveOrderSuccessActivity activity;

    BackClickListener(ReserveOrderSuccessActivity$$ViewBinder reserveOrderSuccessActivity$$ViewBinder, ReserveOrderSuccessActivity reserveOrderSuccessActivity) {
        this.binder = reserveOrderSuccessActivity$$ViewBinder;
        this.activity = reserveOrderSuccessActivity;
    }

    /**
     * The ButterKnife debouncing base class calls doClick instead of the view calling it directly,
     * and clicks it drops never reach onBack.
     */
    @Override
    public void doClick(View view) {
        this.activity.onBack();
    }
}
