package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.CancelCallback;

class DismissAndSelectAction implements CancelCallback {

  final DivideCarDetailActivity2 activity;
  final String text;

  DismissAndSelectAction(DivideCarDetailActivity2 activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  /**
   * Dials the number fixed at construction after the dialog closes.
   */
  @Override
  public void onCancel() {
    activity.messageDialog.dismissDialog();
    activity.callPhone2(text);
  }
}
