/*
 * Copies a switch's state into activity.serviceFeeChecked and then calls setServiceFee, so the
 * flag is already current when setServiceFee runs.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CompoundButton;

class OptionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  final DivideCarDetailActivity2 activity;

  OptionCheckedChangeListener(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.serviceFeeChecked = isChecked;
    activity.setServiceFee(isChecked);
  }
}
