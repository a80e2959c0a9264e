/*
 * Handles the renewal price-calculation response for DelayOrderActivity, and every path first
 * dismisses the loading dialog. A success body is parsed with Gson into CalDelayInfo, and its
 * priceInfo blocks fill the price views. Block type "2" fills the renewal rent, mileage and
 * insurance rows, and type "3" reveals and fills the timeout section. The renewal layout is then
 * made visible. Coded results arrive through onPairResult, which can close the screen or reload
 * the order detail.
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
import java.util.Iterator;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class DelayOrderCallback implements PairResultCallback {
    final DelayOrderActivity activity;

    DelayOrderCallback(DelayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPairResult(String code, String message) {
        this.activity.loadingDialog.dismiss();
        // The match ignores case: ec00047 closes the screen, and ec00048 reloads the order detail
        // so the user picks a new return time. A non-empty server message is toasted afterwards in
        // every case, so ec00048 can show two toasts in a row.
        if (code.equalsIgnoreCase("ec00047"))
            this.activity.finish();
        else if ("ec00048".equalsIgnoreCase(code)) {
            this.activity.requestOrderDetail();
            ToastUtils.show(this.activity, "续租时间不正确，请重新选择还车时间");
        }
        if (!(StringUtils.isEmpty(message)))
            ToastUtils.show(this.activity, message);
    }

    @Override
    public void onSuccess(String result) {
        this.activity.loadingDialog.dismiss();
        // An empty result skips all parsing but still reaches the last line, so renewalLayout is
        // shown with whatever values the views already held.
        if (!StringUtils.isEmpty(result)) {
            CalDelayInfo info = new Gson().fromJson(result, CalDelayInfo.class);
            // orderRentCount is shown as received, unlike item amounts, which pass through
            // MoneyUtils.format.
            this.activity.realPayView.setText("¥" + info.orderRentCount);
            System.out.println(info);
            Iterator<CalDelayInfo.PriceInfo> blocks = info.priceInfo.iterator();
            while (blocks.hasNext()) {
                CalDelayInfo.PriceInfo block = blocks.next();
                ArrayList<CalDelayInfo.PriceInfo.PriceItem> priceItems = block.priceItem;
                // Blocks of any type other than "2" or "3" are ignored. If a later block has the
                // same type as an earlier one, it overwrites the views the earlier block set.
                switch (block.type) {
                    case "2":
                        this.activity.rentPriceView.setText("¥" + block.totalPrice);
                        // amount is reset for every item. An item with an empty amount shows "".
                        Iterator<CalDelayInfo.PriceInfo.PriceItem> renewalItems = priceItems.iterator();
                        while (renewalItems.hasNext()) {
                            CalDelayInfo.PriceInfo.PriceItem renewalItem = renewalItems.next();
                            String amount = "";
                            if (!(StringUtils.isEmpty(renewalItem.amount)))
                                amount = MoneyUtils.format(new BigDecimal(renewalItem.amount));
                            // Item codes other than these three leave the renewal views untouched.
                            switch (renewalItem.itemCode) {
                                case "ORDERRENT":
                                    this.activity.renewalTimePriceView.setText("¥" + amount);
                                    break;
                                case "ORDERMILEAGE":
                                    this.activity.renewalMilePriceView.setText("¥" + amount);
                                    break;
                                case "ORDERINSURANCE":
                                    // A zero insurance amount is shown as a free gift
                                    if (("0.00".equals(amount)) || ("0.0".equals(amount)) || ("0".equals(amount)))
                                        this.activity.renewalInsuranceView.setText("赠送");
                                    else
                                        this.activity.renewalInsuranceView.setText("¥" + amount);
                                    break;
                            }
                        }
                        break;
                    case "3":
                        // Nothing in this callback hides the timeout section again, so it stays
                        // visible once any type "3" block has arrived.
                        this.activity.timeoutLayout.setVisibility(View.VISIBLE);
                        this.activity.serviceFeeView.setText("¥" + block.totalPrice);
                        Iterator<CalDelayInfo.PriceInfo.PriceItem> timeoutItems = priceItems.iterator();
                        while (timeoutItems.hasNext()) {
                            CalDelayInfo.PriceInfo.PriceItem timeoutItem = timeoutItems.next();
                            // Here the formatted value is written back into the item itself. An
                            // amount that isEmpty rejects is shown after "¥" exactly as received.
                            if (!(StringUtils.isEmpty(timeoutItem.amount)))
                                timeoutItem.amount = MoneyUtils.format(new BigDecimal(timeoutItem.amount));
                            // Timeout blocks fill only the rent and mileage rows. An insurance
                            // item here is skipped.
                            switch (timeoutItem.itemCode) {
                                case "ORDERRENT":
                                    this.activity.timeoutTimePriceView.setText("¥" + timeoutItem.amount);
                                    break;
                                case "ORDERMILEAGE":
                                    this.activity.timeoutMilePriceView.setText("¥" + timeoutItem.amount);
                                    break;
                            }
                        }
                        break;
                }
            }
        }
        this.activity.renewalLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage(String message) {
        // A plain message only closes the loading dialog and toasts non-empty text. Nothing is
        // navigated or redrawn.
        this.activity.loadingDialog.dismiss();
        if (!(StringUtils.isEmpty(message)))
            ToastUtils.show(this.activity, message);
    }

    @Override
    public void onError(VolleyError error) {
        // Network failures close the loading dialog silently and leave the price views and
        // renewalLayout as they were.
        this.activity.loadingDialog.dismiss();
    }
}
