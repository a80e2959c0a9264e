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
   * The tip shows after dismissal, using the text fixed at construction.
   */
  @Override
  public void onCancel() {
    activity.messageDialog.dismissDialog();
    activity.showPriceTip(text);
  }
}
