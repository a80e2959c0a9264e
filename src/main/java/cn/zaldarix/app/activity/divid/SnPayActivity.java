/*
 * Shows a payment web page for an order inside a WebView and reports the outcome to the server.
 * initView binds the views and reads orderId, consumType and an optional sorId from the intent to
 * build the page URL. It then loads that URL with the saved cookie. The back button, the finish
 * button and the hardware back key (once the WebView has no history) all call submitPayResult.
 * submitPayResult posts the same ids to the result endpoint while a loading dialog shows.
 */
package cn.zaldarix.app.activity.divid;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SnPayActivity extends BaseActivity {


    @Bind(R.id.sn_toolbar)
    Toolbar sn_toolbar;

    @Bind(R.id.sn_back)
    TextView sn_back;
    @Bind(R.id.sn_finish)
    TextView sn_finish;
    @Bind(R.id.wb)
    WebView mWebView;
    LoadingDialog loadingDialog;

    /**
     * Starts as the base URL; readIntentParams appends the query string to it once.
     */
    String pageUrl = ApiUrls.SN_PAY_URL;
    private String orderId;//支付订单ID
    private String consumType;//消费类型
    private String sorId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sn_pay;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // readIntentParams must run before setupWebView, which sets the cookie for pageUrl and
        // loads it.
        this.readIntentParams();
        this.setupWebView();
    }


    private void readIntentParams() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras the three ids stay null, and string concatenation then puts the text null
        // into the URL for orderId and consumType.
        if (bundle != null) {
            this.orderId = bundle.getString("orderId", "");
            this.consumType = bundle.getString("consumType", "");
            this.sorId = bundle.getString("sorId", "");
        }
        // Example: orderId A and consumType B with no sorId give base?orderId=A&consumType=B;
        // adding sorId C appends &sorId=C.
        if (StringUtils.isEmpty(sorId)) {
            pageUrl += "?orderId=" + orderId + "&consumType=" + consumType;
        } else {
            pageUrl += "?orderId=" + orderId + "&consumType=" + consumType + "&sorId=" + sorId;
        }

    }

    @Override
    public void widgetClick(View v) {


    }

    private void setupWebView() {
        loadingDialog = new LoadingDialog(this, "正在加载...");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // The cookie string saved in preferences is set for pageUrl before loading, so the page
        // request carries it.
        String cookie = SharedPrefs.getString(this, "cookie", "");
        cookieManager.setCookie(pageUrl, cookie);
        // Below API 21, CookieManager changes reach the WebView only after CookieSyncManager syncs
        // them.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this).sync();
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        mWebView.loadUrl(pageUrl);
        mWebView.setWebViewClient(new SafeWebViewClient(this));
    }

    @OnClick(R.id.sn_back)
    void back() {
        submitPayResult();
    }

    @OnClick(R.id.sn_finish)
    void payfinish() {
        submitPayResult();
    }

    private void submitPayResult() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("consumType", consumType);
        // sorId is sent only when present, matching the URL built in readIntentParams.
        if (!StringUtils.isEmpty(sorId)) {
            params.put("sorId", sorId);
        }
        loadingDialog.show();
        NetHelper.request(this, ApiUrls.SN_PAY_RESULT_URL, params,new PayResultCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtnVal;
        // Back first walks the WebView history; only at its start does it submit the result, and
        // returning true keeps the activity from closing here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            rtnVal = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitPayResult();
            rtnVal = true;
        } else {
            rtnVal = super.onKeyDown(keyCode, event);
        }
        return rtnVal;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
