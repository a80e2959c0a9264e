/*
 * Receives the return time picked in the time selector, shows it and stores it on
 * DelayOrderActivity. It then asks the server to price the extension, and CalDelayCallback handles
 * the reply.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.net.NetHelper;

import java.util.HashMap;

import org.feezu.liuli.timeselector.TimeSelector;

import lib.common.util.StringUtils;

class DelayTimeSelectedHandler implements TimeSelector.ResultHandler {
    final DelayOrderActivity activity;

    DelayTimeSelectedHandler(DelayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String time) {
        activity.newReturnTimeView.setText(time);
        activity.newReturnTime = time;
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", activity.orderId);
        map.put("newReturnTime", time);
        // The base time is originalDelayTime when set. Otherwise it is delayTime, which the order
        // detail reply fills with the current return date.
        map.put("delayTime", StringUtils.isEmpty(activity.originalDelayTime) ? activity.delayTime : activity.originalDelayTime);
        // Shown before the request; CalDelayCallback dismisses it on each of its paths.
        activity.loadingDialog.show();
        NetHelper.request(activity, ApiUrls.calDelayUrl, map, new CalDelayCallback(this));
    }
}
