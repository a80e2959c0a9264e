/*
 * Pay button handler for one order. Any type other than 7 goes straight to gotoPay. For type 7 the
 * shown order's id is compared with the id saved under "longOrderId". If none is saved or the ids
 * differ, payment starts at once; if they match, a dialog asks first, and only its confirm action
 * calls gotoPay.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import cn.zaldarix.app.tools.TipDialog;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

class PayClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final int type;
    final String orderId;

    PayClickListener(OrderDetailActivity activity, int type, String orderId) {
        this.activity = activity;
        this.type = type;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        if (type == 7) {
            String payResturantsOrderId = SharedPrefs.getString(activity.getApplicationContext(), "longOrderId", "");
            // The comparison uses activity.orderDetail.orderId, while payment uses the orderId
            // given to this listener.
            if (StringUtils.isEmpty(payResturantsOrderId) || !activity.orderDetail.orderId.equals(payResturantsOrderId)) {
                activity.gotoPay(orderId, type);
            } else { // stored order: ask before paying now

                TipDialog dialog = new TipDialog(activity, false,new LaterPayDialogListener(this));
                dialog.setTexts("温馨提示", "此订单可到店支付，是否选择立即支付", "取消", "支付");
                dialog.setConfirmListener(new PayNowDialogListener(this));
                dialog.show();
            }
        } else {
            activity.gotoPay(orderId, type);
        }
    }
}
