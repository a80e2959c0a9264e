/*
 * Wires the back control of a BalanceActivity: bind finds the required balance_back view and
 * attaches a BalanceBackClickListener that calls back() on the target, and unbind has nothing to
 * clear.
 */
package cn.zaldarix.app.activity.balance;

import android.view.View;

import butterknife.ButterKnife;

import cn.zaldarix.zhidao.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_back, "method 'back'");
    view.setOnClickListener(new BalanceBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
