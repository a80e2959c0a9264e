/*
 * Builds and sends a multipart/form-data POST over HttpURLConnection, uploading files and text
 * fields gathered beforehand and returning the raw reply bytes. Callers fill params and files
 * through addParam and addFile, then call execute. It opens the connection with the session cookie
 * stored by JsonPostRequest, then writes each file part, each text part and the closing boundary.
 * Finally it reads either the normal or the error stream. Field values and file names are
 * URL-encoded with UTF-8 before being written.
 */
package cn.zaldarix.app.net;

import android.graphics.BitmapFactory;

import lib.common.util.Logger;
import lib.common.util.StreamUtils;
import lib.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MultipartUploader {

    private static final Object TAG = "HttpPost";
    HttpURLConnection connection;
    DataOutputStream outputStream;
    URL url;
    /**
     * Separator between parts; it appears in the Content-Type header and in every part line, so
     * both must use this same value.
     */
    String boundary = "*****";

    Map<String, String> params = new HashMap<String, String>();//请求参数
    /**
     * Keyed by form field name; adding the same key again replaces the earlier entry, and HashMap
     * order decides the order of the parts.
     */
    Map<String, File> files = new HashMap<String, File>();//文件

    public MultipartUploader(String url) throws MalformedURLException {
        this.url = new URL(url);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addFile(String key, File file) {
        files.put(key, file);
    }

    public byte[] execute() throws HttpResponseException, IOException {
        // Throws HttpResponseException before any network traffic when no session cookie has been
        // captured yet.
        setupConnection();
        try {
            try{
                connection.connect();
            } catch (SocketTimeoutException e){
                // A connect timeout surfaces as an unchecked RuntimeException with no cause, not
                // as the checked IOException.
                throw new RuntimeException();
            }
            // 创建DataOutputStream
            outputStream = new DataOutputStream(
                    connection.getOutputStream());
            try {
                // 写请求正文参数
                writeFiles();
                writeParams();
                writeTrailer();
                outputStream.flush();
            } finally {
                // Closed even when writing fails, before the outer finally disconnects.
                outputStream.close();
            }
            //检查请求返回码
            int code = connection.getResponseCode();
            Logger.log(TAG, "返回的状态吗：" + code);
            // A status of 400 or above reads getErrorStream, so an error body such as a 404 page
            // is returned as bytes instead of thrown.
            boolean error = connection.getResponseCode() >= 400;
            InputStream is = error ? connection.getErrorStream() : connection.getInputStream();
            return StreamUtils.readBytes(is);
        } finally {
            // Runs on every path, including write failures and the timeout case.
            connection.disconnect();
        }
    }

    /**
     * 初始化HttpURLConnection参数配置
     */
    private void setupConnection() throws HttpResponseException, IOException {
        connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        // 定义将会以post方式请求
        connection.setUseCaches(false);
        // 30-second connect timeout; no read timeout is set here.
        connection.setConnectTimeout(30000);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("Content-Type",
                "multipart/form-data;boundary=" + boundary);
        connection.setRequestProperty("User-Agent", "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
        connection.setRequestProperty("Accept", "*/*");
        // Uploads depend on the session cookie captured by an earlier JsonPostRequest response; a
        // null or empty value stops the upload here.
        if (StringUtils.isEmpty(JsonPostRequest.sessionCookie)) {
            throw  new HttpResponseException();
        }
        connection.setRequestProperty("Cookie", JsonPostRequest.sessionCookie);
        Logger.log(TAG, "上传文件，拼接cookie信息");
        Logger.log(TAG, "url;" + url.toString());
        Logger.log(TAG, "POST");
        Logger.log(TAG, "Content-Type;multipart/form-data; boundary=" + boundary);
        Logger.log(TAG, "Cookie;");
    }

    /**
     * 写请求参数
     */
    private void writeParams() throws IOException {
        for (String key : params.keySet()) {
            String value = params.get(key);
            // Each text part is a boundary line, the disposition with the field name, a blank
            // line, then the URL-encoded value, so "a b" is sent as "a+b".
            outputStream.writeBytes("--" + boundary + "\r\n");
            outputStream.writeBytes("Content-Disposition: form-data; name=\""
                    + key + "\"\r\n");
            outputStream.writeBytes("\r\n");
            outputStream.writeBytes(encode(value) + "\r\n");
            Logger.log(TAG, "--" + boundary + "\r\n");
            Logger.log(TAG, "Content-Disposition: form-data; name=\"" + key + "\"\r\n");
            Logger.log(TAG, "\r\n");
            Logger.log(TAG, encode(value) + "\r\n");
        }
    }

    /**
     * 写文件
     */
    private void writeFiles() throws IOException {
        for (String key : files.keySet()) {
            File file = files.get(key);
            outputStream.writeBytes("--" + boundary + "\r\n");
            // The file name is URL-encoded like field values, so "my photo.jpg" becomes
            // "my+photo.jpg".
            outputStream.writeBytes("Content-Disposition: form-data; name=\""
                    + key + "\"; filename=\"" + encode(file.getName())
                    + "\"\r\n");
            outputStream.writeBytes("Content-Type: " + getMimeType(file) + "\r\n");
            outputStream.writeBytes("\r\n");
            // The whole file is loaded into memory before being written.
            outputStream.write(readFileBytes(file));
            outputStream.writeBytes("\r\n");
            Logger.log(TAG, "--" + boundary + "\r\n");
            Logger.log(TAG, "Content-Disposition: form-data; name=\""
                    + key + "\"; filename=\"" + encode(file.getName())
                    + "\"\r\n");
            Logger.log(TAG, "Content-Type: " + getMimeType(file) + "\r\n");
            Logger.log(TAG, "\r\n");
            Logger.log(TAG, "文件字节" + file.length());
            Logger.log(TAG, "\r\n");
        }
    }

    /**
     * 获取文件的上传类型，图片格式为image/png,image/jpg等。
     */
    private String getMimeType(File f) throws IOException {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(f.getAbsolutePath());
        //只读取图片信息，而不把当前图片加载到内存中
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decoding bounds only reads the image header to fill outMimeType without allocating
        // pixels; for a non-image file outMimeType stays null.
        BitmapFactory.decodeFileDescriptor(in.getFD(), null, options);
        in.close();
        Logger.log(TAG, "图片文件的图片类型： " + options.outMimeType);
        // Non-image files fall back to a generic binary type, so a PDF is sent as
        // application/octet-stream.
        return options.outMimeType != null ? options.outMimeType : "application/octet-stream";
    }

    /**
     * 把文件转换成字节数组
     */
    private byte[] readFileBytes(File f) throws IOException {
        FileInputStream inputStream = new FileInputStream(f);
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] bs = new byte[1024];
        int len = 0;
        // Copies up to 1024 bytes per read until read returns -1 at end of file.
        while ((len = inputStream.read(bs)) != -1) {
            byteStream.write(bs, 0, len);
        }
        inputStream.close();
        return byteStream.toByteArray();
    }

    /**
     * 写请求正文结束部分
     */
    private void writeTrailer() throws IOException{
        // The boundary followed by "--", here "--*****--", marks the end of the multipart body.
        outputStream.writeBytes("--" + boundary + "--\r\n");
        outputStream.writeBytes("\r\n");
    }

    private String encode(String value) throws UnsupportedEncodingException {
        // Form-style encoding: spaces become '+' and non-ASCII characters become %XX escapes of
        // their UTF-8 bytes.
        return URLEncoder.encode(value, "UTF-8");
    }
}
