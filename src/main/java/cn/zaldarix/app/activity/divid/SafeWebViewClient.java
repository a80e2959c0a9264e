/*
 * WebView client for the payment page. It shows the activity's loading dialog while a page loads
 * and closes it when loading finishes. An SSL certificate error cancels the load.
 */
package cn.zaldarix.app.activity.divid;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SafeWebViewClient extends WebViewClient {
    final SnPayActivity activity;

    SafeWebViewClient(SnPayActivity activity) {
        this.activity = activity;
    }

    /**
     * The handler is only ever cancelled, so a page with a failing certificate is not shown.
     */
    @Override
    public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时中止加载
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The dialog is shown on every page start and closed on every finish, so each load toggles
        // it once.
        activity.loadingDialog.show();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }
}
