/*
 * Builds the parameter map for each order endpoint and sends it through NetHelper.request to a URL
 * from ApiUrls. Every reply goes to the ApiCallback passed in.
 */
package cn.zaldarix.app.api.order;

import android.content.Context;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.net.NetHelper;

import java.util.HashMap;
import java.util.Map;

public class OrderApi {

    public void  fetchOrderDetail(Context context,String orderId,ApiCallback callback){
        Map<String,String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        NetHelper.request(context,ApiUrls.ORDER_DETAIL,params,callback);
    }

    public void  fetchHome(Context context,ApiCallback callback){
        // The home request sends a null parameter map.
        NetHelper.request(context,ApiUrls.HOME,null,callback);
    }

    public void  fetchOrderStatus(Context context,String orderNo,ApiCallback callback){
        Map<String,String> params = new HashMap<String, String>();
        // Status requests always send type "1" together with the order number.
        params.put("type", "1");
        params.put("orderId", orderNo);
        NetHelper.request(context, ApiUrls.ORDER_STATUS,params,callback);
    }

    public void  fetchOrderInfo(Context context,String carId,ApiCallback callback){
        Map<String,String>params  = new HashMap<String,String>();
        // The carId argument is sent under the "orderId" key.
        params.put("orderId",carId);
        NetHelper.request(context, ApiUrls.ORDER_INFO,params,callback);
    }

    public void  submitOrder(Context context,Map<String,String>params,ApiCallback callback){
        // The caller's map is sent as given, with no keys added.
        NetHelper.request(context,ApiUrls.SUBMIT_ORDER,params,callback);
    }

    public void fetchCarDetail(Context context,String carId,ApiCallback callback){
        Map<String,String>params  = new HashMap<String, String>();
        params.put("carId",carId);
        // Car detail, unlike the order lookups, sends its id under the "carId" key.
        NetHelper.request(context, ApiUrls.CAR_DETAIL,params,callback);
    }
}
