/*
 * Confirm action for the ec00103 dialog; it dismisses the TipDialog passed to it, which is a
 * separate instance from tipsDialog, then finishes the divid activities through AppManager. The
 * owner field is stored but not read.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class DismissDialogResetAction implements ConfirmCallback {

  final TipDialog dialog;
  final CheckOrderCallback owner;

  DismissDialogResetAction(CheckOrderCallback owner, TipDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onConfirm() {
    dialog.dismissDialog();
    AppManager.getInstance().finishDividActivities();
  }
}
