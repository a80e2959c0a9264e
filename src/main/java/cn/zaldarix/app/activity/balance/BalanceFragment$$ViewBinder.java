/*
 * Connects BalanceFragment's six view fields to its inflated layout and clears them on unbind.
 * Every lookup uses findRequiredView, so each id must exist in fragment_balance. The two payment
 * rows also get click listeners that call unionpaySelect or alipaySelect. The commit button only
 * gets its field here, because the fragment wires its clicks through RxView.
 */
package cn.zaldarix.app.activity.balance;

import android.view.View;

import butterknife.ButterKnife;

import cn.zaldarix.zhidao.R;

public class BalanceFragment$$ViewBinder<T extends BalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.balance_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.balance_unionpay, "field 'balance_unionpay' and method 'unionpaySelect'");
    target.balance_unionpay = finder.castView(view, R.id.balance_unionpay, "field 'balance_unionpay'");
    // The listener keeps the target fragment, so tapping this row checks its CheckBox and unchecks
    // the other.
    view.setOnClickListener(new BalanceUnionpayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.balance_alipay, "field 'balance_alipay' and method 'alipaySelect'");
    target.balance_alipay = finder.castView(view, R.id.balance_alipay, "field 'balance_alipay'");
    view.setOnClickListener(new BalanceAlipayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.balance_cb_unionpay, "field 'balance_cb_unionpay'");
    target.balance_cb_unionpay = finder.castView(view, R.id.balance_cb_unionpay, "field 'balance_cb_unionpay'");
    view = finder.findRequiredView(source, R.id.balance_cb_alipay, "field 'balance_cb_alipay'");
    target.balance_cb_alipay = finder.castView(view, R.id.balance_cb_alipay, "field 'balance_cb_alipay'");
    view = finder.findRequiredView(source, R.id.balance_btn_commit, "field 'balance_btn_commit'");
    target.balance_btn_commit = finder.castView(view, R.id.balance_btn_commit, "field 'balance_btn_commit'");
  }

  /**
   * ButterKnife.unbind, called from BalanceFragment.onDestroyView, reaches this method so the
   * destroyed views are no longer referenced.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.balance_unionpay = null;
    target.balance_alipay = null;
    target.balance_cb_unionpay = null;
    target.balance_cb_alipay = null;
    target.balance_btn_commit = null;
  }
}
