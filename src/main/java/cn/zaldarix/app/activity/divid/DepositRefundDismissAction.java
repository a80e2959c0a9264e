/*
 * Confirm action for the refund notice in DepositCheckedChangeListener; it reaches messageDialog
 * through its owner and only dismisses it.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class DepositRefundDismissAction implements ConfirmCallback {

  final DepositCheckedChangeListener owner;

  DepositRefundDismissAction(DepositCheckedChangeListener owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm() {
    owner.activity.messageDialog.dismissDialog();
  }
}
