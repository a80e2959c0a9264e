/*
 * User-side entry point that forwards each request, with its context, parameters and callback, to
 * one UserApi made when the facade is built.
 */
package cn.zaldarix.app.api.facade;

import android.content.Context;

import cn.zaldarix.app.api.order.UserApi;
import cn.zaldarix.app.net.ApiCallback;

import java.util.Map;

public class UserFacade {

    private UserApi  api;
    public UserFacade(){
        this.api = new UserApi();
    }

    public void  fetchDefault(Context context, ApiCallback callback){
        api.fetchDefault(context,callback);
    }

    public void fetchWithParams(Context context, Map<String,String> params, ApiCallback callback ){
        api.fetchWithParams(context, params, callback);
    }

    public void submitWithParams(Context context,Map<String, String> params, ApiCallback callback) {
        api.submitWithParams(context,params,callback);
    }
}
