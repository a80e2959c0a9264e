/*
 * Completes the second cancel step. On success it hides progress and tells the view the order is
 * cancelled, and on failure it shows the server message. Errors fall to ApiCallback's handling.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.net.ApiCallback;

class SubmitCancelCallback extends ApiCallback {
    final OrderDetailPresenterImpl presenter;

    SubmitCancelCallback(OrderDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String object) {
        presenter.view.hideProgress();
        presenter.view.onOrderCancelled();  //订单取消成功


    }

    @Override
    public void onFailure(String code, String msg) {
        presenter.view.hideProgress();
        presenter.view.loadOrderDetail(msg);
    }
}
