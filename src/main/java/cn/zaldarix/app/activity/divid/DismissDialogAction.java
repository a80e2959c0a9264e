/*
 * Cancel action for CheckOrderCallback's ec00040 dialog; it only dismisses the shared tipsDialog
 * and leaves the screen open.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.CancelCallback;

class DismissDialogAction implements CancelCallback {

  final CheckOrderCallback owner;

  DismissDialogAction(CheckOrderCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel() {
    owner.activity.tipsDialog.dismissDialog();
  }
}
