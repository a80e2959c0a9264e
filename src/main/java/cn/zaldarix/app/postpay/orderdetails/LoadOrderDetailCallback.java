/*
 * Completes loadOrderDetail by hiding progress on success, failure and error alike. A non-empty
 * reply is parsed as one OrderDetailBean and handed to the view. Failures and errors show nothing
 * beyond hiding progress.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class LoadOrderDetailCallback extends ApiCallback {
    final OrderDetailPresenterImpl presenter;
    LoadOrderDetailCallback(OrderDetailPresenterImpl presenter){
        this.presenter=presenter;
    }

    @Override
    public void onSuccess(String object) {
        presenter.view.hideProgress();
        // An empty body leaves the screen as it was, with no new detail shown.
        if (StringUtils.isEmpty(object)) {
            return;
        }
        OrderDetailBean order = JsonUtils.fromJson(object, OrderDetailBean.class);
        presenter.view.showOrderDetail(order);
    }

    @Override
    public void onFailure(String code, String msg) {
        presenter.view.hideProgress();

    }

    @Override
    public void onError(VolleyError error) {
        presenter.view.hideProgress();

    }
}
