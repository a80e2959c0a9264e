/*
 * Confirm action that closes messageDialog, shows takeCarTime and returnCarTime reformatted from
 * "yyyy-MM-dd HH:mm" to "MM-dd HH:mm", and then asks for a new price.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

import lib.common.util.DateConverter;

class UpdateTimeTextsAction implements ConfirmCallback {

  final DivideCarDetailActivity2 activity;

  UpdateTimeTextsAction(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.messageDialog.dismissDialog();
    activity.takeCarTimeText.setText(DateConverter.convert(activity.takeCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
    activity.returnCarTimeText.setText(DateConverter.convert(activity.returnCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
    // The price query runs after both texts are set.
    activity.queryPrice();
  }
}
