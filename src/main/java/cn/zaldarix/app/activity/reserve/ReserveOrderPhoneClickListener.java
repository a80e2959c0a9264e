/*
 * Butter Knife click listener for the store-phone row; extending DebouncingOnClickListener drops
 * rapid repeat clicks, and doClick forwards a click to the activity's onTelShopPhone.
 */
package cn.zaldarix.app.activity.reserve;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class ReserveOrderPhoneClickListener extends DebouncingOnClickListener {
    final ReserveOrderSuccessActivity$$ViewBinder binder;
    final ReserveOrderSuccessActivity activity;

     ReserveOrderPhoneClickListener(ReserveOrderSuccessActivity$$ViewBinder binder, ReserveOrderSuccessActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTelShopPhone();
    }
}
