/*
 * Cancel action that closes messageDialog, then sets the activity's refreshOnResume flag before
 * opening BailActivity, so the flag is already set when the activity is left.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.activity.person.BailActivity;
import cn.zaldarix.app.tools.CancelCallback;

class OpenBailActivityAction implements CancelCallback {

  final DivideCarDetailActivity2 activity;

  OpenBailActivityAction(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel() {
    activity.messageDialog.dismissDialog();
    activity.refreshOnResume = true;
    activity.openActivity(BailActivity.class);
  }
}
