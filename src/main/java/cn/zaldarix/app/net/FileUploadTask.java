/*
 * Runs a multipart POST off the main thread. doInBackground builds a MultipartUploader from the
 * parameter map, sends it and parses the reply as JSON. onPostExecute then runs on the main thread
 * and either hands that JSON to NetHelper.handleResponse or reports the failure held in
 * errorMessage and error. Those two fields are written by the background step and read only after
 * it ends, an order AsyncTask provides.
 */
package cn.zaldarix.app.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import lib.common.util.Logger;

final class FileUploadTask extends AsyncTask<Void, Integer, JSONObject> {

    final String url;
    final Map params;
    final Context context;
    final ResultCallback callback;

    /**
     * Both stay null on success; on failure the matching catch block sets both together.
     */
    String errorMessage = null;
    VolleyError error = null;

    FileUploadTask(String url, Map params, Context context, ResultCallback callback) {
        this.url = url;
        this.params = params;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        return upload(voids);
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        onUploadResult(jsonObject);
    }

    /**
     * 在子线程中上传文件和字符串参数，返回服务器的json数据，失败时返回null
     */
    protected JSONObject upload(Void... voids) {

        JSONObject result = null;
        try {
            /**
             * 新建一个文件上传信息封装类
             */
            MultipartUploader mu = new MultipartUploader(url);

            /**
             * 往文件上传信息封装类中添加信息.
             */
            Set<Map.Entry> set = params.entrySet();
            // Only File values become file parts and only String values become text fields; values
            // of any other type are dropped without notice.
            for (Map.Entry e : set) {
                String key = (String) e.getKey();
                Object value = e.getValue();
                if (value instanceof File) {
                    File file = (File) value;
                    Logger.debug(NetHelper.TAG, "添加文件" + file.getAbsolutePath());
                    mu.addFile(key, file);
                } else if (value instanceof String) {
                    String name = value.toString();
                    Logger.debug(NetHelper.TAG, "添加字符串：" + name);
                    mu.addParam(key, name);
                }
            }
            /**
             * 得到网络连接所需要的数据
             */
            Logger.debug(NetHelper.TAG, "发送上传文件的网络请求");
            byte[] bytes = mu.execute();
            // The reply bytes are read as UTF-8; a body that is not a JSON object throws at the
            // next line and ends in the generic catch.
            String s = new String(bytes, "utf-8");
            Logger.debug(NetHelper.TAG, "上传文件的返回数据：" + s);
            result = new JSONObject(s);
        } catch (HttpResponseException e) {
            e.printStackTrace();
            errorMessage = "不能获取网络连接会话，请稍后重试！";
            error = new ServerError();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            errorMessage = "网络连接超时";
            error = new TimeoutError();
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = "网络访问异常";
            error = new NoConnectionError();
        }
        return result;
    }

    protected void onUploadResult(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        if (jsonObject != null) {
            /**
             * 正确的获取
             */
            NetHelper.handleResponse(context, url, params, jsonObject, callback, true);
        } else {
            // The error is delivered before the message; with no callback, a failure is silent.
            if (callback != null) {
                callback.onError(error);
                callback.onMessage(errorMessage);
            }
        }
    }
}
