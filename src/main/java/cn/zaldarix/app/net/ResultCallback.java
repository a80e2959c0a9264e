/*
 * Deprecated callback reporting a Volley error, a success string, or a message.
 */
package cn.zaldarix.app.net;

import com.android.volley.VolleyError;

@Deprecated
public interface ResultCallback {
    void onError(VolleyError error);
    void onSuccess(String result);

    void onMessage(String message);
}
