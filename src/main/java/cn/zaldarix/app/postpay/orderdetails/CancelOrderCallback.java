/*
 * Handles the reply to the first step of cancelling an order. On success it hides progress, shows
 * a fixed success message through the view, then starts the second step with the order and reason
 * it was built with. On failure it shows the server's message.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.net.ApiCallback;

class CancelOrderCallback extends ApiCallback {
    final OrderDetailPresenterImpl presenter;
    final OrderDetailBean order;
    final String reason;

    CancelOrderCallback(OrderDetailPresenterImpl presenter, OrderDetailBean order,String reason) {
        this.presenter = presenter;
        this.order = order;
        this.reason=reason;
    }

    @Override
    public void onSuccess(String object) {
        presenter.view.hideProgress();
        presenter.view.loadOrderDetail("取消订单成功");
        // This runs only after the first request succeeds, so the final cancel submission is
        // chained behind it; submitCancel shows progress again.
        presenter.submitCancel(order,reason);
    }

    @Override
    public void onFailure(String code, String msg) {
        presenter.view.hideProgress();
        presenter.view.loadOrderDetail(msg);
    }
}
