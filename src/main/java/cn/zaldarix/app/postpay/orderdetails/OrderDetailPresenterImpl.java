/*
 * A presenter for the order detail screen that sends each request through one OrderFacade and
 * routes each reply to a small callback class. That callback drives this presenter's view field
 * and package-private methods. Cancelling runs as a chain: loadOrderStatus with mode 1 fetches a
 * server time, handleTimeCheck either loads reasons or shows a refusal, submitCancelReason sends a
 * first request, and its callback then calls submitCancel. Every request except the reasons load
 * shows progress first, and its callback hides it on success and failure.
 */
package cn.zaldarix.app.postpay.orderdetails;

import android.content.Context;
import android.view.View;

import cn.zaldarix.app.api.facade.OrderFacade;
import cn.zaldarix.app.bean.OrderDetailBean;
import lib.common.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresenterImpl implements PostPayOrderDetailsPresenter {
    /**
     * This field is package-private so the callback classes can update the screen directly.
     */
    PostPayOrderDetailsView view;
    private Context context;

    public OrderDetailPresenterImpl(Context context, PostPayOrderDetailsView view) {
        this.context = context;
        this.view = view;
        // The presenter registers itself with the view here, so the view has its presenter as soon
        // as this object exists.
        this.view.setPresenter(this);
        api= new OrderFacade();
    }

    private OrderFacade api;

    @Override
    public void detach() {

    }

    @Override
    public void loadOrderDetail(String orderId) {
        view.showProgress();
        api.fetchOrderDetail(this.context,orderId,new LoadOrderDetailCallback(this));
    }

    @Override
    public void loadOrderStatus(int doWhat, String pickCarDate, String content) {
        view.showProgress();
        api.fetchHome(this.context,new CheckTimeCallback(this,pickCarDate,doWhat,content));
    }
    /**
     * The comparison is strict, so a server time equal to the pick-up time (for example, both
     * 10:00) hides the button.
     */
    void updateVisibility(Date date, Date pickCarDate) {
        if (date.getTime() < pickCarDate.getTime()) {//大于当前时间可以取消
            view.setCancelButtonVisible(View.VISIBLE);

        } else {
            view.setCancelButtonVisible(View.GONE);
        }
    }
    /**
     * This follows the same strict rule as updateVisibility; equal times show the failure dialog
     * instead of loading reasons.
     */
    void handleTimeCheck(Date date, Date pickCarDate,String content){
        if (date.getTime() < pickCarDate.getTime()) {//大于当前时间可以取消
            loadEvaluateReasons(content);

        } else {//小于当前时间不允许取消
            view.showCancelFailedDialog();


        }
    }

    /**
     * No progress is shown here, and the reasons callback neither hides progress nor reports
     * failures.
     */
    private void loadEvaluateReasons(String status) {
        api.fetchOrderStatus(this.context,status,new EvaluateReasonsCallback(this));
     }

    @Override
    public void submitCancelReason(OrderDetailBean order, String reason) {
        view.showProgress();
        // Only the order id is sent in this first step; the reason is held in the callback until
        // submitCancel.
        api.fetchOrderInfo(this.context,order.orderId,new CancelOrderCallback(this,order,reason));


    }
    /**
     * This is called from CancelOrderCallback after the first request succeeds; the reason is
     * passed through StringUtils.encode and type is fixed at "1".
     */
    final void submitCancel(OrderDetailBean order, String reason) {
        view.showProgress();
        Map<String,String> params=new HashMap<>();
        params.put("content", StringUtils.encode(reason));
        params.put("type","1");
        params.put("orderId",order.orderId);
        params.put("orderNumber",order.orderNumber);
        api.submitOrder(this.context,params,new SubmitCancelCallback(this));
    }

    /**
     * 加载站点
     */
    @Override
    public void updateReturnStation(String carId) {
        view.showProgress();
        api.fetchCarDetail(this.context,carId,new LoadStationsCallback(this));
    }
}
