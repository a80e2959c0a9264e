/*
 * Sends the user endpoints from ApiUrls through NetHelper.request, passing the caller's map or
 * none.
 */
package cn.zaldarix.app.api.order;

import android.content.Context;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.net.NetHelper;

import java.util.Map;

public class UserApi {

    /**
     * Single path for every request in this class, so all of them reach NetHelper the same way.
     */
    private void request(Context context,String url, Map<String, String> params, ApiCallback callback){
        NetHelper.request(context,url,params,callback);
    }

    public void  fetchDefault(Context context, ApiCallback callback){
        // The default fetch sends a null parameter map.
        request(context,ApiUrls.USER_DEFAULT, null,callback);
    }
    public void fetchWithParams(Context context, Map<String,String> params, ApiCallback callback ){
        request(context,ApiUrls.USER_FETCH,params,callback);
    }

    public void submitWithParams(Context context,Map<String, String> params, ApiCallback callback) {
        request(context,ApiUrls.USER_SUBMIT,params,callback);
    }
}
