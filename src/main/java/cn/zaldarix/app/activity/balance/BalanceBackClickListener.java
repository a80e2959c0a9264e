/*
 * Forwards a click on balance_back, after DebouncingOnClickListener filters rapid repeats, to
 * BalanceActivity.back, which finishes the activity.
 */
package cn.zaldarix.app.activity.balance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceBackClickListener extends DebouncingOnClickListener {
  private final BalanceActivity$$ViewBinder binder;
  private final BalanceActivity activity;

  BalanceBackClickListener(BalanceActivity$$ViewBinder binder, BalanceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    activity.back();
  }
}
