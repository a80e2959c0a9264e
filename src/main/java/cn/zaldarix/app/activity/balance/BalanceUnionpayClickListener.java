/*
 * Routes a click on the balance_unionpay row, after DebouncingOnClickListener filters rapid
 * repeats, to BalanceFragment.unionpaySelect, which sets payType to 2.
 */
package cn.zaldarix.app.activity.balance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceUnionpayClickListener extends DebouncingOnClickListener {
  private final BalanceFragment$$ViewBinder binder;
  private final BalanceFragment fragment;

  BalanceUnionpayClickListener(BalanceFragment$$ViewBinder binder, BalanceFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.unionpaySelect();
  }
}
