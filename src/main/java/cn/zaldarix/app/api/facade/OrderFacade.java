/*
 * Order-side entry point that forwards each request, unchanged, to one OrderApi created with the
 * facade. Results arrive only through the ApiCallback passed in.
 */
package cn.zaldarix.app.api.facade;

import android.content.Context;

import cn.zaldarix.app.api.order.OrderApi;
import cn.zaldarix.app.net.ApiCallback;

import java.util.Map;

public class OrderFacade {

    /**
     * Made in the constructor and shared by every call on this facade.
     */
    private OrderApi api;
    public OrderFacade(){
        this.api = new OrderApi();
    }

    public void  fetchOrderDetail(Context context,String orderId,ApiCallback callback){
        api.fetchOrderDetail(context,orderId, callback);
    }

    public void  fetchHome(Context context,ApiCallback callback){
        api.fetchHome(context, callback);
    }

    public void  fetchOrderStatus(Context context,String orderNo,ApiCallback callback){
        api.fetchOrderStatus(context, orderNo, callback);
    }

    /**
     * The value is passed on as carId, but OrderApi sends it under the "orderId" key.
     */
    public void  fetchOrderInfo(Context context,String carId,ApiCallback callback){

        api.fetchOrderInfo(context, carId, callback);
    }

    public void  submitOrder(Context context,Map<String,String> params,ApiCallback callback){

        api.submitOrder(context,params,callback);
    }

    public void fetchCarDetail(Context context,String carId,ApiCallback callback){
        api.fetchCarDetail(context,carId,callback);
    }
}
