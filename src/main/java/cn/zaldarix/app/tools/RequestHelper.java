/*
 * Passes a request to NetHelper. It flattens the query-string parameters of an xUtils
 * RequestParams into a name-to-value map, fires the callback's start and loading hooks, then calls
 * NetHelper.request with the URL, the map and the callback.
 */
package cn.zaldarix.app.tools;

import android.content.Context;

import cn.zaldarix.app.net.NetHelper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 网络访问帮助类
 */
public class RequestHelper {

    public static void request(Context context, HttpMethod requestMethod, String requestUrl, RequestParams requestParams, ResponseCallback callback) {
        // A null requestParams is replaced by an empty one, so the request is sent with no
        // parameters.
        if (requestParams == null) {
            requestParams = new RequestParams();
        }
        // Because the map is keyed by name, a repeated parameter name keeps only its last value.
        Map<String, String> params = new HashMap<String, String>();
        List<NameValuePair> nameValuePairs = requestParams.getQueryStringParams();
        if (nameValuePairs != null) {
            for (NameValuePair nameValuePair : nameValuePairs) {
                params.put(nameValuePair.getName(), nameValuePair.getValue());
            }
        }
        // Both hooks fire before the request is sent; loading always reports 0 of 0 with
        // isUploading true.
        callback.onStart();
        callback.onLoading(0, 0, true);
        NetHelper.request(context, requestUrl, params, callback);
    }
}
