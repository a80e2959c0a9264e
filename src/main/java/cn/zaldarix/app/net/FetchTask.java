/*
 * Runs a multipart HTTP request on a background thread and hands the outcome to a ResultCallback
 * on the main thread. fetchData sends the parameters as strings. If the body decodes as an image,
 * it saves it and returns the file path; otherwise it returns the body as UTF-8 text. Failures
 * become an error message plus a Volley error, both kept in fields. handleResult then routes a
 * local path, JSON, or a failure to the callback.
 */
package cn.zaldarix.app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import lib.common.util.BitmapUtils;
import lib.common.util.StringUtils;

/**
 * 获取数据的后台Task
 *
 */
final class FetchTask extends AsyncTask{

    final String url;
    final Map params;
    final String encoding;
    final Context context;
    final ResultCallback callback;

    /**
     * Set by fetchData on the background thread and read by handleResult after AsyncTask passes
     * the result to the main thread.
     */
    String errorMessage = null;
    VolleyError volleyError = null;

    FetchTask(String url, Map params,String encoding, ResultCallback callback, Context context){
        this.url = url;
        this.params = params;
        this.encoding = encoding;
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchData();
    }

    @Override
    protected void onPostExecute(Object o) {
        // fetchData returns only a String or null, so this cast holds.
        handleResult((String) o);
    }

    protected String fetchData(Void... params) {

        try {
            MultipartUploader httpUploader = new MultipartUploader(url);
            if (this.params != null && this.params.size() > 0) {
                for (Object o : this.params.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    // Keys and values are cast to String; a non-String entry throws and ends in
                    // the generic catch below.
                    httpUploader.addParam((String) entry.getKey(), (String) entry.getValue());
                }
            }
            byte[] jsonBytes = httpUploader.execute();
            String result = null;
            // Bodies over 100 bytes are first tried as an image; if decoding succeeds, the result
            // is the path that saveBitmap returns for the given encoding.
            if(jsonBytes !=null && jsonBytes.length > 100){
                // bytes可能是图片对应的bytes
                Bitmap bitmap = BitmapUtils.decodeBytes(jsonBytes);
                if(bitmap!=null){
                    result = BitmapUtils.saveBitmap(bitmap,encoding);
                }
            }
            if(StringUtils.isEmpty(result)){
                // Text fallback, used when no image was saved: the bytes are decoded as UTF-8.
                result = new String(jsonBytes, "utf-8");
            }
            if (!StringUtils.isEmpty(result)) {
                return result;
            }
        } catch (HttpResponseException e) {
            e.printStackTrace();
            // Each caught failure maps to a Volley error type: HttpResponseException to
            // ServerError, SocketTimeoutException to TimeoutError, and anything else to
            // NoConnectionError.
            errorMessage = "不能获取网络连接会话，请稍后重试！";
            volleyError = new ServerError();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            errorMessage = "网络连接超时";
            volleyError = new TimeoutError();
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = "网络访问异常";
            volleyError = new NoConnectionError();
        }
        return null;
    }

    /**
     * An existing absolute path goes to onSuccess and JSON to handleDownloadResponse. A failed
     * fetch or a body that is not JSON goes to onError and onMessage, as in FileUploadTask.
     */
    protected void handleResult(String jsonStr) {
        super.onPostExecute(jsonStr);
        if(!StringUtils.isEmpty(jsonStr) && jsonStr.startsWith(File.separator)
                && new File(jsonStr).exists()){
            // 返回的是本地的文件地址
            callback.onSuccess(jsonStr);
            return;
        }
        JSONObject result;
        try {
            if (!StringUtils.isEmpty(jsonStr)) {
                result = new JSONObject(jsonStr);
                NetHelper.handleDownloadResponse(context, url, params,encoding, result, callback);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errorMessage = "网络访问异常";
            volleyError = new ParseError(e);
        }
        // If the body was empty and fetchData set no error, neither callback method runs.
        if (volleyError != null && callback != null) {
            callback.onError(volleyError);
            callback.onMessage(errorMessage);
        }
    }
}
