/*
 * Confirm callback that only dismisses the activity's messageDialog and keeps no state beyond the
 * activity reference.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class HideDialogAction implements ConfirmCallback {

  final DivideCarDetailActivity2 activity;

  HideDialogAction(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override public void onConfirm() {
    activity.messageDialog.dismissDialog();
  }
}
