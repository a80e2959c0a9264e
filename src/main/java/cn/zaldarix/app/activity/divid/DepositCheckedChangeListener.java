/*
 * Reacts to a switch according to activity.cashFreeType. For "0" and "2", checking the switch
 * forces freeCashSwitch off, recomputes the displayed total without a deposit and then starts a
 * login check or shows a refund notice. For any other type, or when the switch is unchecked, the
 * choice is stored in useBond and applied by setDeposit.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CompoundButton;

import java.math.BigDecimal;

class DepositCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

  final DivideCarDetailActivity2 activity;

  DepositCheckedChangeListener(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//使用免押额度
    if ("0".equals(activity.cashFreeType) && isChecked) {
      activity.freeCashSwitch.setChecked(false);
      activity.freeCashSwitch.setChecked(false);
      if (activity.serviceFeeSwitch.isChecked()) {
        // BigDecimal keeps the decimal strings exact: a totalPrice of "99.9" plus a
        // serviceFeePrice of "10.1" gives "110.0". Without the service fee, totalPrice is copied
        // unchanged.
        activity.totalPrice = new BigDecimal(activity.priceDetail.totalPrice).add(new BigDecimal(activity.serviceFeePrice)) + "";
      } else {
        activity.totalPrice = new BigDecimal(activity.priceDetail.totalPrice) + "";
      }
      activity.totalPriceText.setText("¥" + activity.totalPrice);
      // "0" checks the login and documents (then shows the deposit notice), while "2" shows a refund notice instead.
      activity.commitAction = "type_change_free_cash_button";
      activity.checkLogin();
    } else if ("2".equals(activity.cashFreeType) && isChecked) {//退款中
      activity.freeCashSwitch.setChecked(false);
      if (activity.serviceFeeSwitch.isChecked()) {
        activity.totalPrice = new BigDecimal(activity.priceDetail.totalPrice).add(new BigDecimal(activity.serviceFeePrice)) + "";
      } else {
        activity.totalPrice = new BigDecimal(activity.priceDetail.totalPrice) + "";
      }
      activity.totalPriceText.setText("¥" + activity.totalPrice);
      // The notice has only a confirm action, and that action just dismisses messageDialog.
      activity.messageDialog.setMessage("温馨提示", "抱歉，您的保证金正在退款中，无法使用。", "确定", null, new DepositRefundDismissAction(DepositCheckedChangeListener.this), null);
      activity.messageDialog.showDialog();
    } else {//不免押金
      // useBond is set before setDeposit runs, so setDeposit can read the new value.
      activity.useBond = isChecked;
      activity.setDeposit(isChecked);
    }
  }
}
