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

/**
 * Handles the renewal price calculation response. Every callback dismisses the activity's loading
 * dialog first, whatever the outcome.
 */
class DelayOrderCallback implements PairResultCallback {
    final DelayOrderActivity activity;

    DelayOrderCallback(DelayOrderActivity paramDelayOrderActivity) {
        this.activity = paramDelayOrderActivity;
    }

    @Override
    public void onPairResult(String paramString1, String paramString2) {
        this.activity.loadingDialog.dismiss();
        // ec00047 closes the screen. ec00048 reloads the order detail and asks for a new return
        // time. Codes are matched ignoring case.
        if (paramString1.equalsIgnoreCase("ec00047"))
            this.activity.finish();
        else if ("ec00048".equalsIgnoreCase(paramString1)) {
            this.activity.requestOrderDetail();
            ToastUtils.show(this.activity, "续租时间不正确，请重新选择还车时间");
        }
        // This runs for every code, including the two above, so ec00048 can show two toasts.
        if (!(StringUtils.isEmpty(paramString2)))
            ToastUtils.show(this.activity, paramString2);
    }

    @Override
    public void onSuccess(String paramString) {
        this.activity.loadingDialog.dismiss();
        // An empty body skips parsing, but the renewal layout is still made visible at the end.
        if (!StringUtils.isEmpty(paramString)) {
            CalDelayInfo localCalDelayInfo = (CalDelayInfo) new Gson().fromJson(paramString, CalDelayInfo.class);
            this.activity.realPayView.setText("¥" + localCalDelayInfo.orderRentCount);
            System.out.println(localCalDelayInfo);
            // Each price block is routed by its type. "2" fills the renewal rows, "3" reveals and
            // fills the overtime rows, and other types are ignored.
            Iterator localIterator = localCalDelayInfo.priceInfo.iterator();
            while (localIterator.hasNext()) {
                CalDelayInfo.PriceInfo localPriceInfo = (CalDelayInfo.PriceInfo) localIterator.next();
                String str1 = localPriceInfo.type;
                String str2 = localPriceInfo.totalPrice;
                String str3 = localPriceInfo.duration;
                ArrayList localArrayList = localPriceInfo.priceItem;
                switch (str1) {
                    case "2":
                        this.activity.rentPriceView.setText("¥" + str2);
                        // str6 is reset for every item. An item with an empty amount shows "".
                        String str6 = "";
                        Iterator localIterator2 = localArrayList.iterator();
                        while (localIterator2.hasNext()) {
                            CalDelayInfo.PriceInfo.PriceItem localPriceItem2 = (CalDelayInfo.PriceInfo.PriceItem) localIterator2.next();
                            str6 = "";
                            if (!(StringUtils.isEmpty(localPriceItem2.amount)))
                                str6 = MoneyUtils.format(new BigDecimal(localPriceItem2.amount));
                            String str5 = localPriceItem2.itemCode;
                            switch (str5) {
                                case "ORDERRENT":
                                    this.activity.renewalTimePriceView.setText("¥" + str6);
                                    break;
                                case "ORDERMILEAGE":
                                    this.activity.renewalMilePriceView.setText("¥" + str6);
                                    break;
                                case "ORDERINSURANCE":
                                    // A zero insurance amount is shown as a free gift
                                    if (("0.00".equals(str6)) || ("0.0".equals(str6)) || ("0".equals(str6)))
                                        this.activity.renewalInsuranceView.setText("赠送");
                                    else
                                        this.activity.renewalInsuranceView.setText("¥" + str6);
                                    break;
                            }
                        }
                        break;
                    case "3":
                        this.activity.timeoutLayout.setVisibility(View.VISIBLE);
                        this.activity.serviceFeeView.setText("¥" + str2);
                        Iterator localIterator1 = localArrayList.iterator();
                        while (localIterator1.hasNext()) {
                            CalDelayInfo.PriceInfo.PriceItem localPriceItem1 = (CalDelayInfo.PriceInfo.PriceItem) localIterator1.next();
                            if (!(StringUtils.isEmpty(localPriceItem1.amount)))
                                localPriceItem1.amount = MoneyUtils.format(new BigDecimal(localPriceItem1.amount));
                            String str4 = localPriceItem1.itemCode;
                            switch (str4) {
                                case "ORDERRENT":
                                    this.activity.timeoutTimePriceView.setText("¥" + localPriceItem1.amount);
                                    break;
                                case "ORDERMILEAGE":
                                    this.activity.timeoutMilePriceView.setText("¥" + localPriceItem1.amount);
                                    break;
                            }
                        }
                        break;
                }
            }
        }
        // Reached whether or not the body was empty.
        this.activity.renewalLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage(String paramString) {
        this.activity.loadingDialog.dismiss();
        // Empty messages are dropped silently; only the dialog is closed.
        if (!(StringUtils.isEmpty(paramString)))
            ToastUtils.show(this.activity, paramString);
    }

    @Override
    public void onError(VolleyError paramVolleyError) {
        this.activity.loadingDialog.dismiss();
    }
}
