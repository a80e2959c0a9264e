/*
 * Drives the balance screen. On start it fetches recharge options through UserFacade with a
 * CouponCallback. On pay it shows the loading dialog and requests payment account data with a
 * PayStateCallback that carries the method and amount. createOrder, startUnionPay and startAliPay
 * are the entry points for the later steps and use the package-visible fields view, money, payInfo
 * and handler. startAliPay builds a quoted key-value order string from payInfo and money, signs it
 * with RsaSigner, appends the signature and sign type, and hands it to AlipayRunnable on a new
 * thread.
 */
package cn.zaldarix.app.activity.balance;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.api.facade.UserFacade;
import cn.zaldarix.app.bean.CanPayBean;
import cn.zaldarix.app.bean.RechargeTypeBean;
import cn.zaldarix.app.manager.mvpbase.MvpBaseActivity;
import cn.zaldarix.app.pay.RsaSigner;

import com.unionpay.UPPayAssistEx;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalancePresenterImpl implements BalancePresenter {
    Context context;
    /**
     * Package-visible so BalancePayHandler can report results to the fragment.
     */
    BalanceView view;
    private UserFacade paymentService;
    private final int payMode = 1;
    /**
     * Written into total_fee by buildOrderInfo; this class never assigns it, so it must be set
     * before startAliPay.
     */
    BigDecimal money;
    /**
     * Set by BalancePayHandler on a 9000 status and read by it to decide on paySuccess.
     */
    boolean payCompleted = false;
    private String notifyUrl = ApiUrls.BASE_URL+"/payment/ali/rechargeCallback";
    final String secretKey = ApiUrls.SECRET_KEY;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter, here the
     * activity's initPresenter; BalancePayHandler handles its messages.
     */
    Handler handler = new BalancePayHandler(this);
    /**
     * Holds partner, userId, account and privateKey for buildOrderInfo and startAliPay, so it must
     * be set before startAliPay runs.
     */
    CanPayBean payInfo;

    public BalancePresenterImpl(Context context, BalanceView view) {
        this.context = context;
        this.view = view;
        // Registering here means the fragment holds its presenter as soon as this constructor
        // returns.
        view.setPresenter(this);
        paymentService = new UserFacade();
    }

    @Override
    public void start() {
        paymentService.fetchDefault(context, new CouponCallback(this));
    }

    @Override
    public void selectRecharge(List<RechargeTypeBean> items, int position) {
        if(items == null || items.size() <= 0) return;
        RechargeTypeBean item = items.get(position);
        view.showMoney(item.money);
    }

    @Override public void pay(int payType,String money) {
        requestPayInfo(payType,money);
    }

    private void requestPayInfo(int type, String money) {
        Map<String, String> params = new HashMap<>();
        // The type is sent as text, e.g. 2 becomes "2"; the amount is not sent in this request but
        // travels inside PayStateCallback.
        params.put("accountType", type+"");
        view.showLoading();
        PayStateCallback callback = new PayStateCallback(this,type,money);
        paymentService.fetchWithParams(context, params, callback);
    }

    final void createOrder(String money) {
        Map<String, String> params = new HashMap<>();
        params.put("money", money);
        view.showLoading();
        UnionPayCallback callback = new UnionPayCallback(this);
        paymentService.submitWithParams(context, params, callback);
    }

    public void startUnionPay(String spnumber,String mode){
        // Starts the UnionPay SDK payment with spnumber and mode; context must be an
        // MvpBaseActivity or the cast throws. A return of 2 or -1 opens a dialog offering to
        // install the payment component through InstallUnionPayListener.
        int readLegth = UPPayAssistEx.startPay((MvpBaseActivity)context,null,null,spnumber,mode);
        if(readLegth == 2||readLegth==-1) {
            // 需要重新安装控件
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            builder.setNegativeButton("确定",   new InstallUnionPayListener(this));
            builder.setPositiveButton("取消", new DismissDialogListener(this));
            builder.create().show();
        }
    }

    final void startAliPay() {
        try {
            //获取订单详情
            String info = buildOrderInfo();
            // An empty order string stops here with a toast, and nothing is signed or started.
            if (StringUtils.isEmpty(info)){
                view.showToast("支付信息不完整,请稍后重试");
            }else {
                /**
                 * 这里是用RSA私钥对订单详情进行签名，如果改变了订单内容签名将无法通过公钥验证
                 */
                String sign = RsaSigner.sign(info, payInfo.privateKey);
                Logger.log("BalancePresenter", "sign-1---------" + sign);
                sign = URLEncoder.encode(sign);
                Logger.log("BalancePresenter", "sign-2---------" + sign);
                // sign and sign_type are appended after signing, so only info is covered by the
                // signature; the result has the form info&sign="..."&sign_type="RSA".
                String orderInfo = info + "&sign=" + "\"" + sign + "\"" + "&" + getSignType();
                //开启支付
                Log.i("ExternalPartner", "start pay");
                Log.i("BalancePresenter", "info = " + orderInfo);
                // The order string goes to AlipayRunnable on a new thread rather than running on
                // the calling thread.
                new Thread(new AlipayRunnable(this, orderInfo)).start();
            }
        } catch (Exception e) {
            view.hideLoading();
            handler.post(new PayFailRunnable(this));
            e.printStackTrace();
        }
    }


    private String getSignType() {
        return "sign_type=\"RSA\"";
    }
    /**
     * Builds the order as name="value" pairs joined by &. out_trade_no is userId, the literal AND
     * and a six-digit random number; e.g. userId 42 gives 42AND004517.
     */
    private String buildOrderInfo() {
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"").append(payInfo.partner).append("\"")
                .append("&out_trade_no=\"").append(payInfo.userId + "AND" + generateRandomNo()).append("\"")
                .append("&subject=\"").append("微租车").append("\"")
                .append("&body=\"").append("online-pay-goods-detail").append("\"")
                .append("&total_fee=\"").append(money.toString()).append("\"")
                .append("&notify_url=\"");
        // Unlike the other values, the callback URL is URL-encoded before it is quoted in.
        String encodeUrl = URLEncoder.encode(notifyUrl);
        orderInfo.append(encodeUrl);
        Logger.log(this, "支付回调地址:" + encodeUrl);
        orderInfo.append("\"").append("&service=\"mobile.securitypay.pay").append("\"")
                .append("&_input_charset=\"UTF-8").append("\"")
                .append("&return_url=\"").append(URLEncoder.encode("http://m.alipay.com")).append("\"")
                .append("&payment_type=\"1").append("\"")
                .append("&seller_id=\"").append(payInfo.account).append("\"")
                .append("&it_b_pay=\"1d").append("\"");
        return new String(orderInfo);
    }

    /**
     * Draws a number from 0 to 999999 and left-pads it with zeros to six digits, e.g. 4517 becomes
     * 004517. Repeats are not checked.
     */
    public static String generateRandomNo() {
        int no = (int) (Math.random() * 1000000);
        String nostr = String.valueOf(no);
        while (nostr.length() < 6) {
            nostr = "0" + nostr;
        }
        return nostr;
    }


}
