/*
 * Handles the reply to a renewal price calculation started by DelayTimeSelectedHandler, reaching
 * the activity through that handler's activity field. Every callback path first dismisses the
 * loading dialog the handler showed before the request. A successful body is parsed with Gson into
 * CalDelayInfo and spread over the activity's price views: first the total to pay, then, per price
 * group, the renewal or timeout fees item by item. Coded replies either close the screen or reload
 * the order detail so a new return time can be picked.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import cn.zaldarix.app.bean.CalDelayInfo;
import cn.zaldarix.app.net.PairResultCallback;
import cn.zaldarix.app.tools.MoneyUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * Keeps the handler rather than the activity, so every view access goes through outer.activity.
 */
class CalDelayCallback implements PairResultCallback {
    final DelayTimeSelectedHandler outer;

    CalDelayCallback(DelayTimeSelectedHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onPairResult(String first, String second) {
        outer.activity.loadingDialog.dismiss();
        // Codes are matched ignoring case. On "ec00047" the screen closes. On "ec00048" the order
        // detail is requested again and a fixed toast asks for a new return time. Any other code
        // only falls through to the message toast below.
        if (first.equalsIgnoreCase("ec00047")) {
            outer.activity.finish();
        } else if ("ec00048".equalsIgnoreCase(first)) {
            outer.activity.requestOrderDetail();
            ToastUtils.showToast(outer.activity, "续租时间不正确，请重新选择还车时间");
        }
        // Runs for every code, including the two above, so a second toast may follow the fixed
        // one.
        if (!StringUtils.isEmpty(second)) {
            ToastUtils.showToast(outer.activity, second);
        }
    }

    @Override
    public void onSuccess(String result) {
        outer.activity.loadingDialog.dismiss();
        String orderRentCount;
        if (!StringUtils.isEmpty(result)) {
            CalDelayInfo calDelayInfo = new Gson().fromJson(result, CalDelayInfo.class);
            orderRentCount = calDelayInfo.orderRentCount;
            // orderRentCount is shown as sent, without the MoneyUtils formatting that the item
            // amounts below get.
            outer.activity.realPayView.setText("¥" + orderRentCount);
            String type;
            String totalPrice;
            ArrayList<CalDelayInfo.PriceInfo.PriceItem> priceItem;
            // type "2" holds the renewal fees, type "3" the timeout fees
            for (CalDelayInfo.PriceInfo priceInfo : calDelayInfo.priceInfo) {
                type = priceInfo.type;
                totalPrice = priceInfo.totalPrice;
                priceItem = priceInfo.priceItem;
                // Groups with any type other than "2" or "3" are skipped without touching any
                // view.
                switch (type) {
                    case "2":
                        outer.activity.rentPriceView.setText("¥" + totalPrice);
                        // amount is cleared for each item. An item with an empty amount
                        // shows "".
                        for (CalDelayInfo.PriceInfo.PriceItem item : priceItem) {
                            String amount = "";
                            if (!StringUtils.isEmpty(item.amount)) {
                                // Each non-empty amount string is parsed as a BigDecimal and
                                // reformatted before display. Item codes other than the three
                                // below leave their views untouched.
                                amount = MoneyUtils.format(new BigDecimal(item.amount));
                            }
                            switch (item.itemCode) {
                                case "ORDERRENT":
                                    outer.activity.renewalTimePriceView.setText("¥" + amount);
                                    break;
                                case "ORDERMILEAGE":
                                    outer.activity.renewalMilePriceView.setText("¥" + amount);
                                    break;
                                case "ORDERINSURANCE":
                                    // A zero insurance fee, written as "0", "0.0" or "0.00" after
                                    // formatting, shows the gift label instead of a price. An
                                    // empty amount is not matched here and shows a bare "¥".
                                    if ("0.00".equals(amount) || "0.0".equals(amount) || "0".equals(amount)) {
                                        outer.activity.renewalInsuranceView.setText("赠送");
                                    } else {
                                        outer.activity.renewalInsuranceView.setText("¥" + amount);
                                    }
                                    break;
                            }
                        }

                        break;
                    case "3":
                        // The timeout section becomes visible only when the reply holds a type "3"
                        // group, and nothing here hides it again.
                        outer.activity.timeoutLayout.setVisibility(View.VISIBLE);
                        outer.activity.serviceFeeView.setText("¥" + totalPrice);
                        for (CalDelayInfo.PriceInfo.PriceItem item : priceItem) {
                            if (!StringUtils.isEmpty(item.amount)) {
                                // Unlike the renewal branch, the formatted value is written back
                                // into the parsed item. An empty amount is left as received.
                                item.amount = MoneyUtils.format(new BigDecimal(item.amount));
                            }
                            switch (item.itemCode) {
                                case "ORDERRENT":
                                    outer.activity.timeoutTimePriceView.setText("¥" + item.amount);
                                    break;
                                case "ORDERMILEAGE":
                                    outer.activity.timeoutMilePriceView.setText("¥" + item.amount);
                                    break;
                            }
                        }

                        break;
                }
            }
        }

        // Shown even when the body was empty, in which case the section appears without any new
        // prices set.
        outer.activity.renewalLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage(String message) {
        outer.activity.loadingDialog.dismiss();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showToast(outer.activity, message);
        }
    }

    /**
     * A network error only dismisses the dialog. No toast is shown and no view is reset.
     */
    @Override
    public void onError(VolleyError error) {
        outer.activity.loadingDialog.dismiss();
    }
}
