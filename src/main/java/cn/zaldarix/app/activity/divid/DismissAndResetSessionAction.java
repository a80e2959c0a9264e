/*
 * Confirm action for CheckOrderCallback's ec00081 dialog; it closes the shared tipsDialog first
 * and then asks the AppManager singleton to finish the divid activities.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.tools.ConfirmCallback;

class DismissAndResetSessionAction implements ConfirmCallback {

  final CheckOrderCallback owner;

  DismissAndResetSessionAction(CheckOrderCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm() {
    owner.activity.tipsDialog.dismissDialog();
    AppManager.getInstance().finishDividActivities();
  }
}
