/*
 * Routes a debounced click on its bound view to the order-success activity's onToCarLoc handler.
 */
package cn.zaldarix.app.activity.reserve;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarLocClickListener extends DebouncingOnClickListener {
    final ReserveOrderSuccessActivity$$ViewBinder binder;
    final ReserveOrderSuccessActivity activity;

    CarLocClickListener(ReserveOrderSuccessActivity$$ViewBinder reserveOrderSuccessActivity$$ViewBinder, ReserveOrderSuccessActivity reserveOrderSuccessActivity) {
        this.binder = reserveOrderSuccessActivity$$ViewBinder;
        this.activity = reserveOrderSuccessActivity;
    }

    /**
     * The ButterKnife debouncing base class calls this instead of the view, so any click that
     * class swallows never reaches onToCarLoc.
     */
    @Override
    public void doClick(View view) {
        this.activity.onToCarLoc();
    }
}
