/*
 * Handles the reply listing return stations. Both outcomes dismiss the loading indicator and
 * re-enable returnCarLocLayout. On success with at least one parsed station it opens
 * CarOrStationLocActivity2, passing type "3", the raw response as data, the order id and the
 * current return station address.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.bean.StationListBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.List;

class ReturnStationCallback extends ApiCallback {

    ReturnStationCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onSuccess(String response) {
        activity.loadingHelper.dismiss();
        activity.returnCarLocLayout.setEnabled(true);
        if (!StringUtils.isEmpty(response)) {
            List<StationListBean> se = JsonUtils.parseList(response, StationListBean[].class);
            // An empty response, a null parse result or an empty list opens nothing and shows
            // nothing.
            if (se != null && se.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "3");
                bundle.putString("data", response);
                bundle.putString("orderId", activity.orderId);
                bundle.putString("returnCarStationAddr", activity.orderDetail.returnCarStationAddress);
                activity.openActivity(CarOrStationLocActivity2.class, bundle);
            }
        }
    }

    @Override
    public void onPairResult(String code, String msg) {
        activity.returnCarLocLayout.setEnabled(true);
        activity.loadingHelper.dismiss();
        // An empty error message shows no toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

}
