/*
 * Fills the three view fields of a BalanceAdapter.BalanceViewHolder from its item view and clears
 * them again on unbind. Each field is looked up with findRequiredView, so a row layout lacking
 * money, presentMoney or balance_item_rl fails at bind time. castView then converts each view
 * found to the field's declared type.
 */
package cn.zaldarix.app.activity.balance;

import android.view.View;

import butterknife.ButterKnife;

import cn.zaldarix.zhidao.R;

public class BalanceAdapter$BalanceViewHolder$$ViewBinder<T extends BalanceAdapter.BalanceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.presentMoney, "field 'presentMoney'");
    target.presentMoney = finder.castView(view, R.id.presentMoney, "field 'presentMoney'");
    view = finder.findRequiredView(source, R.id.balance_item_rl, "field 'balance_item_rl'");
    target.balance_item_rl = finder.castView(view, R.id.balance_item_rl, "field 'balance_item_rl'");
  }

  @Override public void unbind(T target) {
    target.money = null;
    target.presentMoney = null;
    target.balance_item_rl = null;
  }
}
