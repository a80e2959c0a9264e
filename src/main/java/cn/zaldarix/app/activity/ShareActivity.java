/*
 * Screen that shows a campaign's share code and coupon amounts and sends a share link to WeChat.
 * onCreate binds the views, reads the campaign id from the intent extras, makes the activity the
 * click listener of both share panels, creates and registers the WeChat API object, and then posts
 * the id to ApiUrls.SHARE_CAMPAIGN with a loading dialog passed to ShareCallback. bindShareInfo
 * and shareToWeChat both read the shareBean field, and shareToWeChat refuses to share while it is
 * null. The share thumbnail is the app icon turned into a bitmap and painted onto white by
 * flattenAlpha.
 */
package cn.zaldarix.app.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.bean.ShareBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.ToastUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.pll_share2circle) PercentLinearLayout pll_share2circle;
    @Bind(R.id.pll_share2wechat) PercentLinearLayout pll_share2wechat;
    @Bind(R.id.tv_share_code) TextView tv_share_code;
    @Bind(R.id.tv_money) TextView tv_money;
    @Bind(R.id.tv_share_money) TextView tv_share_money;
    @Bind(R.id.tv_share_type) TextView tv_share_type;
    @Bind(R.id.tv_money_unit) TextView tv_money_unit;
    @Bind(R.id.tv_rebate) TextView tv_rebate;

    /**
     * Stays null when the intent or its extras are missing, and the request map then holds null
     * for campaignId.
     */
    private String campaignId;
    /**
     * Package-private and never assigned in this class. bindShareInfo dereferences it without a
     * check, so it must be set before that call.
     */
    ShareBean shareBean;
    private IWXAPI wxApi;

    /**
     * ButterKnife.bind has to run before setupViews, because setupViews dereferences the bound
     * toolbar and panels.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        readIntentData();
        setupViews();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra is read under the key "campaginId", spelled exactly like this, so the
                // sender must use the same key.
                campaignId = bundle.getString("campaginId");
            }
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_share;
    }

    private void setupViews() {
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.code_share);
        pll_share2circle.setOnClickListener(this);
        pll_share2wechat.setOnClickListener(this);

        String appId = getResources().getString(R.string.wxid);
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.registerApp(appId);
        requestShareInfo();
    }

    private void requestShareInfo() {
        // The dialog is not dismissed here. It goes to ShareCallback together with the activity.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        String url = ApiUrls.SHARE_CAMPAIGN;
        Map<String, String> params = new HashMap<>();
        params.put("campaignId", campaignId);
        NetHelper.request(this, url, params, new ShareCallback(this, loadingDialog));
    }

    /**
     * Builds one HTML line for tv_money. Coupon type 1 is shown as a discount (the amount in
     * orange, then grey 折) and makes tv_rebate visible. Any other type is shown as yuan (grey 元)
     * and makes tv_money_unit visible. For example, yourCouponType 1 with yourFaceAmount "8"
     * renders an orange 8 followed by a grey 折.
     */
    final void bindShareInfo() {
        String yourFaceAmount;
        String hisFaceAmount;
        if (shareBean.yourCouponType == 1) {
            yourFaceAmount =
                "<font color='#ff8341'>" + shareBean.yourFaceAmount + "</font>" + "<font color='#666666'>折</font>";
            tv_rebate.setVisibility(View.VISIBLE);
        } else {
            yourFaceAmount =
                "<font color='#ff8341'>" + shareBean.yourFaceAmount + "</font>" + "<font color='#666666'>元</font>";
            tv_money_unit.setVisibility(View.VISIBLE);
        }

        // The other party's amount follows the same type-1 rule but does not change any view's
        // visibility.
        if (shareBean.hisCouponType == 1) {
            hisFaceAmount =
                "<font color='#ff8341'>" + shareBean.hisFaceAmount + "</font>" + "<font color='#666666'>折</font>";
        } else {
            hisFaceAmount =
                "<font color='#ff8341'>" + shareBean.hisFaceAmount + "</font>" + "<font color='#666666'>元</font>";
        }
        // The result reads 您得, your amount and coupon name, then ",Ta得", their amount and coupon
        // name. ",Ta得" has no font tag, so it takes the TextView's own colour.
        String format = "<font color='#666666'>您得</font>"
            + yourFaceAmount
            + "<font color='#666666'>"
            + shareBean.yourCouponName
            + "</font>"
            + ",Ta得"
            + hisFaceAmount
            + "<font color='#666666'>"
            + shareBean.hisCouponName
            + "</font>";
        tv_money.setText(Html.fromHtml(format));
        tv_share_code.setText(shareBean.sharedCode);
        tv_share_money.setText(shareBean.yourFaceAmount);
        tv_share_type.setText(shareBean.yourCouponName);
    }

    /**
     * Shows a toast and returns if there is no share data or no WeChat client. Otherwise it sends
     * a webpage message to the given scene.
     */
    private void shareToWeChat(int scene) {
        if (shareBean == null) {
            ToastUtils.show(this, "没有获取到信息，分享失败！");
        } else if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject web = new WXWebpageObject();
            String companyId = shareBean.companyId;
            String projectName = getResources().getString(R.string.app_name);
            String campaignId = shareBean.campaignId;
            String hisFaceAmount = shareBean.hisFaceAmount;
            String hisCouponName = shareBean.hisCouponName;
            String sharedCode = shareBean.sharedCode;
            String hisCouponType = (int) shareBean.hisCouponType + "";
            // The Uri.encode calls percent-escape app name, campaign id, amount and coupon name.
            // companyId, sharedCode and the numeric type are appended as they are.
            String webpageUrl = ApiUrls.BASE_URL
                + "/shareCampaign/share?companyId="
                + companyId
                + "&appName="
                + Uri.encode(projectName)
                + "&campaignId="
                + Uri.encode(campaignId)
                + "&hisFaceAmount="
                + Uri.encode(hisFaceAmount)
                + "&hisCouponName="
                + Uri.encode(hisCouponName)
                + "&sharedCode="
                + sharedCode
                + "&hisCouponType="
                + hisCouponType;
            web.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(web);
            msg.title = projectName + "优惠券来啦";
            msg.description = "畅享分时租赁 租车红包来袭";
            // drawableToBitmap returns null for drawable types other than BitmapDrawable and
            // NinePatchDrawable. flattenAlpha passes that null on to setThumbImage.
            Drawable appIcon = getAppIcon();
            Bitmap thumbBitmap = drawableToBitmap(appIcon);
            Bitmap bitmap1 = flattenAlpha(thumbBitmap);
            msg.setThumbImage(bitmap1);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
        }
    }

    /**
     * Walks the pixels row by row into a row-major array (index = j*w + i), blends each one onto
     * white, and builds a new ARGB_8888 bitmap from the array. Only the local parameter is
     * reassigned; the passed bitmap's pixels are not written.
     */
    public static Bitmap flattenAlpha(Bitmap source) {
        if (source == null) {
            return null;
        }

        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int index = 0;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                pixels[index++] = blendPixel(source.getPixel(i, j));
            }
        }
        source = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        return source;
    }

    /**
     * 把像素点透明背景画到白背景上
     */
    private static int blendPixel(int oldPixel) {
        int r, g, b;
        int a = Color.alpha(oldPixel);
        r = Color.red(oldPixel);
        g = Color.green(oldPixel);
        b = Color.blue(oldPixel);
        r = blendChannel(r, a);
        g = blendChannel(g, a);
        b = blendChannel(b, a);
        // Color.rgb sets alpha to 255, so every output pixel is opaque.
        return Color.rgb(r, g, b);
    }

    /**
     * 原理就是绘制的时候 在透明背景上 128 * 0 在覆盖到白背景上 128 * 255
     */
    private static int blendChannel(int c, int a) {
        // The pixel's alpha weights its own channel value and white fills the rest. With c=0 and
        // a=128: (255*127 + 0*128)/255 = 127. With a=0 the result is 255 (white), and with a=255
        // it is c unchanged.
        return Math.min(255, (255 * (255 - a) + c * a) / 255);
    }

    /**
     * Loads this package's own icon. On NameNotFoundException it prints the trace and returns
     * null.
     */
    public Drawable getAppIcon() {
        Drawable appdraw = null;
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(getPackageName(), 0);
            appdraw = applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appdraw;
    }

    /**
     * A BitmapDrawable yields its own bitmap. A NinePatchDrawable is drawn at its intrinsic size
     * onto a new bitmap, RGB_565 when opaque and ARGB_8888 otherwise. Any other type, or null,
     * yields null.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap2 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap2);
            drawable.setBounds(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
            drawable.draw(canvas);
            bitmap = bitmap2;
        }
        return bitmap;
    }

    @Override public void initView() {

    }

    /**
     * The friends panel sends scene 0 and the moments panel sends scene 1. Other ids are ignored.
     */
    @Override public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.pll_share2wechat:// 好友
                shareToWeChat(0);
                break;
            case R.id.pll_share2circle:// 朋友圈
                shareToWeChat(1);
                break;
            default:
                break;
        }
    }

    @Override protected void onDestroy() {
        ButterKnife.unbind(this);// Unbind views for garbage collection.
        super.onDestroy();
    }
}
