/*
 * Debounced click handler, built by the payment activity's generated view binder, that sends each
 * tap it accepts to the activity's back method. The ButterKnife base class drops taps that follow
 * too quickly.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final  SnPayActivity$$ViewBinder binder;
    final  SnPayActivity activity;

    BackClickListener(SnPayActivity$$ViewBinder binder, SnPayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}
