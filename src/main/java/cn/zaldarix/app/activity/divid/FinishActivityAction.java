/*
 * Confirm action for CheckOrderCallback's fallback error dialog; it closes tipsDialog before
 * finishing the activity itself.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class FinishActivityAction implements ConfirmCallback {

  final CheckOrderCallback owner;

  FinishActivityAction(CheckOrderCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm() {
    owner.activity.tipsDialog.dismissDialog();
    owner.activity.finish();
  }
}
