/*
 * Reacts to the free-deposit switch according to the activity's cashPayType, which is set from the
 * price response. When the switch is checked and the type is "0" or "2", it turns the switch back
 * off, recomputes the total without the deposit and then either checks user authorisation or shows
 * a refund-in-progress dialog. Unchecking, or any other type, records useBond and calls
 * toggleDeposit.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.CompoundButton;

import java.math.BigDecimal;

class FreeDepositCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DivideCarDetailActivity2PayAfter owner;

    FreeDepositCheckListener(DivideCarDetailActivity2PayAfter owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Type "0" and a check: the switch goes back off and the total is rebuilt. Example:
        // totalPrice "120.50" with the service switch on and servicePrice "20" gives "140.50".
        if ("0".equals(this.owner.cashPayType) && b) {
            owner.freeCashSwitch.setChecked(false);
            owner.freeCashSwitch.setChecked(false);
            if (owner.serviceSwitch.isChecked()) {
                // BigDecimal is built from the strings, so a null or non-numeric price throws
                // here.
                owner.totalPrice = "" + new BigDecimal(owner.priceDetail.totalPrice).add(new BigDecimal(owner.servicePrice));
            } else {
                owner.totalPrice = "" + new BigDecimal(owner.priceDetail.totalPrice);
            }
            owner.totalPriceText.setText("¥" + owner.totalPrice);
            // Marks the pending action before checkUserAuth, so the auth result can tell which
            // action started it.
            this.owner.pendingAction = "type_change_free_cash_button";
            this.owner.checkUserAuth();
        } else if ("2".equals(this.owner.cashPayType) && b) {
            // the deposit is being refunded and cannot be used
            owner.freeCashSwitch.setChecked(false);
            if (owner.serviceSwitch.isChecked()) {
                owner.totalPrice = "" + new BigDecimal(owner.priceDetail.totalPrice).add(new BigDecimal(owner.servicePrice));
            } else {
                owner.totalPrice = "" + new BigDecimal(owner.priceDetail.totalPrice);
            }
            owner.totalPriceText.setText("¥" + owner.totalPrice);
            // Only the confirm button gets a handler, and it closes this same dialog.
            owner.tipDialog.setup("温馨提示",
                    "抱歉，您的保证金正在退款中，无法使用。",
                    "确定", null,
                    new DividRefundDialogCallback(this),
                    null
            );
            owner.tipDialog.show();
        } else {
            // Reached by every uncheck, whatever cashPayType is, and by a check under any type
            // other than "0" or "2".
            this.owner.useBond = b;
            this.owner.toggleDeposit(b);
        }
    }
}
