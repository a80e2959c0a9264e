/*
 * Confirm callback that dismisses the activity's messageDialog; it calls nothing else, so a
 * loading indicator is left as it is.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class HideLoadingAction implements ConfirmCallback {

  final DivideCarDetailActivity2 activity;

  HideLoadingAction(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.messageDialog.dismissDialog();
  }
}
