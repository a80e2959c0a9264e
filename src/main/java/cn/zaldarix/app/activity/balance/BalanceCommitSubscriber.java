/*
 * Handles each commit-button click that gets past the throttle by asking the fragment's presenter
 * to pay with the fragment's current payType and money.
 */
package cn.zaldarix.app.activity.balance;

import rx.functions.Action1;

class BalanceCommitSubscriber implements Action1<Void> {
  final BalanceFragment fragment;

  BalanceCommitSubscriber(BalanceFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Void onNext) {
    fragment.presenter.pay( fragment.payType, fragment.money);
  }
}
