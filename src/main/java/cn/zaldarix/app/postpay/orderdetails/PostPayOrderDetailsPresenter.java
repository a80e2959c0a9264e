/*
 * Operations the order-details view can request: loading the order and its status, updating the
 * return station, and submitting a cancellation reason.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.manager.mvpbase.MvpPresenter;

public interface PostPayOrderDetailsPresenter extends MvpPresenter{
    void loadOrderDetail(String orderId);

    void loadOrderStatus(int circle, String rentTime, String orderId);

    void updateReturnStation(String city);

    void submitCancelReason(OrderDetailBean orderDetail, String cancelReason);
}
