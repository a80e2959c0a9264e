/*
 * Volley POST request that sends a form-encoded parameter map, parses the reply body as a JSON
 * object and captures the server's session cookie. parseNetworkResponse pulls the first Set-Cookie
 * value out of the stringified header map. It stores that value in the shared static sessionCookie
 * and in SharedPrefs whenever it is new or differs, and adds it to the JSON under "Cookie".
 * deliverResponse then hands that JSON to the listener. Callers may call setCookieHeader before
 * queuing to send a cookie, and MultipartUploader reads the static sessionCookie for its uploads.
 */
package cn.zaldarix.app.net;

import cn.zaldarix.app.MyApplication;

import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostRequest extends Request {
    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;
    private Map<String, String> requestHeaders = new HashMap<>();
    /**
     * Process-wide session cookie shared by every instance; written under the class lock in
     * parseNetworkResponse and read by MultipartUploader, which refuses to upload while it is
     * empty.
     */
    public static String sessionCookie;
    /**
     * Cookie taken from this request's own response; stays null when the headers hold no
     * Set-Cookie.
     */
    public String cookie;
    private static final Object TAG = "JsonObjectPostRequest";
    private String responseHeaders;

    @Override
    protected void deliverResponse(Object response) {
        // Volley passes the value produced by parseNetworkResponse, which is always a JSONObject
        // on success, so the cast holds.
        deliverJson((JSONObject) response);
    }

    public JsonPostRequest(String url, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener, Map obj) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.params = obj;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map as the POST body; the map given to the constructor is used
        // as is.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            responseHeaders = response.headers.toString();
            Logger.log(TAG, "get headers in parseNetworkResponse");
            // Headers are matched as the text of Map.toString, so for {Set-Cookie=JSESSIONID=ab12;
            // Path=/} the lazy match stops at the first ';' and yields
            // "Set-Cookie=JSESSIONID=ab12;".
            Pattern pattern = Pattern.compile("Set-Cookie.*?;");
            Matcher m = pattern.matcher(responseHeaders);
            if (m.find()) {
                cookie = m.group();
                Logger.log(TAG, "cookie from server");
            }
            if (!StringUtils.isEmpty(cookie)) {
                // 去掉 "Set-Cookie=" 前缀和末尾的 ";"
                cookie = cookie.substring(11, cookie.length() - 1);
                Logger.log(TAG, "cookie substring");
                // Locking on the class makes the check-then-set on the static sessionCookie atomic
                // across concurrent responses; the stored value and its millisecond timestamp are
                // written only when the cookie is first seen or has changed.
                synchronized (JsonPostRequest.class) {
                if (StringUtils.isEmpty(sessionCookie)) {
                    Logger.log(TAG, "第一次获取到coolie信息中的seesionId，保存起来");
                    Logger.log(TAG, "保存起来的cookie");
                    sessionCookie = cookie;
                    SharedPrefs.putString(MyApplication.getContext(), "cookie", cookie);
                    SharedPrefs.putString(MyApplication.getContext(), "cookie_time", System.currentTimeMillis() + "");
                } else if (!sessionCookie.equals(cookie)) {
                    Logger.log(TAG, "本地的session和服务器的session不一致,保存服务器的session");
                    sessionCookie = cookie;
                    SharedPrefs.putString(MyApplication.getContext(), "cookie", cookie);
                    SharedPrefs.putString(MyApplication.getContext(), "cookie_time", System.currentTimeMillis() + "");
                }
                }
            }
            JSONObject jsonObject = new JSONObject(body);
            // When no cookie was found, putting a null value leaves the key absent instead of
            // storing null.
            jsonObject.put("Cookie", cookie);
            Logger.log(TAG, "jsonObject " + jsonObject.toString());
            result = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both decoding and JSON failures become a ParseError, so they reach the error
            // listener rather than the listener.
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    protected void deliverJson(JSONObject response) {
        // A null listener or null response drops the delivery without notice.
        if (listener != null && response != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The fixed headers are put again on each call into the same map, so a Cookie added by
        // setCookieHeader stays alongside them.
        requestHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        requestHeaders.put("Charset", "UTF-8");
        requestHeaders.put("Accept-Encoding", "gzip, deflate");
        return requestHeaders;
    }

    public void setCookieHeader(String sendCookie) {
        Logger.log(TAG, "setSendCookie");
        // Takes effect only if called before Volley reads getHeaders; a later call overwrites the
        // earlier value.
        requestHeaders.put("Cookie", sendCookie);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // 10-second timeout, zero retries and a backoff multiplier of 1, so a timed-out request
        // fails after a single attempt.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 0, 1f);
        return retryPolicy;
    }
}
