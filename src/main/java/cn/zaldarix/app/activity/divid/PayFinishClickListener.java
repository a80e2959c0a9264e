/*
 * Debounced click handler, built by the payment activity's generated view binder, that sends each
 * tap it accepts to the activity's payfinish method. Taps that follow too quickly are dropped.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayFinishClickListener extends DebouncingOnClickListener {
    final  SnPayActivity$$ViewBinder binder;
    final  SnPayActivity activity;

    PayFinishClickListener(SnPayActivity$$ViewBinder binder, SnPayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.payfinish();
    }
}
