/*
 * Routes a click on the cancel-order view to the fragment's cancelOrder method, which opens the
 * cancel confirmation. The debouncing base class filters rapid repeat taps.
 */
package cn.zaldarix.app.postpay.orderdetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelOrderClickListener extends DebouncingOnClickListener {
  final PostPayOrderDetailsFragment$$ViewBinder binder;

  final PostPayOrderDetailsFragment fragment;

  CancelOrderClickListener(PostPayOrderDetailsFragment$$ViewBinder binder, PostPayOrderDetailsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    this.fragment.cancelOrder();
  }
}
