/*
 * Lets the user top up their account balance by picking a payment method and, for Alipay, building
 * and signing a payment order. Tapping the Alipay or UnionPay row sets selectedPayType to 1 or 2,
 * ticks the matching checkbox and highlights that row; the submit button then branches on that
 * value. For type 1, requestOrderInfo asks the server for a recharge order through
 * AccountAddMoneyCallback. signOrder builds a key="value"& string from outTradeNo, the typed
 * amount and aliPayModel, signs it, and hands the signed string to AccountAddMoneyPayRunnable on a
 * new thread. Because signOrder reads outTradeNo and aliPayModel, both must be filled in before it
 * is called.
 */
package cn.zaldarix.app.activity.person;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.bean.ALiPayModel;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.pay.SignUtils;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import java.net.URLEncoder;

public class AccountAddMoneyActivity extends BaseActivity {

    private Toolbar toolbar;
    private EditText addMoneyEdit;
    private RelativeLayout alipayLayout;
    private RelativeLayout unionPayLayout;
    private CheckBox alipayCheck;
    private CheckBox unionPayCheck;
    private Button addMoneyButton;

    boolean submitted = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_add_money;
    }

    @Override
    public void initView() {
        findViews();
        bindListeners();
    }

    /**
     * -1 means no method chosen yet; until a row is tapped, the submit button does nothing.
     */
    private int selectedPayType = -1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Taps on items of this menu are handled by the AddMoneyMenuListener attached in
        // bindListeners.
        getMenuInflater().inflate(R.menu.menu_add_money, menu);
        return true;
    }

    /**
     * Goes into out_trade_no in buildOrderInfo. Nothing in this class assigns it, so it must be
     * set before signOrder runs; if it is still null, StringBuilder appends the text "null".
     */
    String outTradeNo;

    private void bindListeners() {
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.account_add_money);
        toolbar.setOnMenuItemClickListener(new AddMoneyMenuListener(this));
        // This activity is the click listener for all three views, and widgetClick handles exactly
        // these ids.
        alipayLayout.setOnClickListener(this);
        unionPayLayout.setOnClickListener(this);
        addMoneyButton.setOnClickListener(this);
    }

    private void findViews() {
        toolbar = findView(R.id.toolbar);
        addMoneyEdit = findView(R.id.et_add_money);
        alipayLayout = findView(R.id.rl_alipay);
        unionPayLayout = findView(R.id.rl_unionpay);
        alipayCheck = findView(R.id.cbx_alipay);
        unionPayCheck = findView(R.id.cbx_union_pay);
        addMoneyButton = findView(R.id.btn_add_money);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
                selectedPayType = 1;//支付宝
                alipayCheck.setChecked(true);
                unionPayCheck.setChecked(false);
                alipayLayout.setBackgroundResource(R.drawable.green_rectange_bg);
                unionPayLayout.setBackgroundResource(R.drawable.white_rectange_bg);
                break;
            case R.id.rl_unionpay:
                alipayCheck.setChecked(false);
                unionPayCheck.setChecked(true);
                selectedPayType = 2;//银联
                alipayLayout.setBackgroundResource(R.drawable.white_rectange_bg);
                unionPayLayout.setBackgroundResource(R.drawable.green_rectange_bg);
                break;
            case R.id.btn_add_money:
                // Type 1 starts the Alipay order request; type 2 only shows a toast and calls the
                // empty reservedHook, so no UnionPay payment begins.
                if (1 == selectedPayType) {
                    requestOrderInfo();
                } else if (2 == selectedPayType) {
                    ToastUtils.show(this, "银联充值");
                    reservedHook();
                }
                break;
        }
    }

    private void reservedHook() {

    }


    private void requestOrderInfo() {
        // No parameters are sent; the reply is handled by AccountAddMoneyCallback, which receives
        // this activity.
        NetHelper.request(this, ApiUrls.RECHARGE_ORDER, null,new AccountAddMoneyCallback(this));
    }

    final static String TAG21 = AccountAddMoneyActivity.class.getSimpleName();
    /**
     * Supplies partner, account (used as seller_id), privateKey and signType; both buildOrderInfo
     * and signOrder read from it.
     */
    ALiPayModel aliPayModel = new ALiPayModel();

    final void signOrder() {
        //1.对商品信息进行参数签名
        try {
            // 构造支付订单参数列表
            String orderInfo = buildOrderInfo();
            Logger.d(TAG21, "充值订单信息---------" + orderInfo);

            if (StringUtils.isEmpty(orderInfo)) {
                ToastUtils.show(this, "订单信息不完整,请重试");
                return;
            }
            // The signature is computed over the unsigned order string and then URL-encoded,
            // because it is embedded as a value inside the same key="value"& string.
            String sign = SignUtils.sign(orderInfo, aliPayModel.privateKey);
            Logger.d(TAG21, "sign-1---------" + sign);
            sign = URLEncoder.encode(sign);
            Logger.d(TAG21, "sign-2---------" + sign);

            // Appends the signature and its type to the unsigned string, e.g. ...&it_b_pay="1d"
            // becomes ...&it_b_pay="1d"&sign="<encoded sign>"&sign_type="<aliPayModel.signType>".
            final String finalOrderInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"" + aliPayModel.signType + "\"";
            Logger.d(TAG21, "充值订单最终信息---------" + finalOrderInfo);
            // The pay step runs on its own thread, so the main thread is not blocked while it
            // waits.
            new Thread(new AccountAddMoneyPayRunnable(this, finalOrderInfo)).start();
        } catch (Exception e) {
            // Any failure in building or signing is only printed to the log; the user gets no
            // message.
            e.printStackTrace();
        }

    }

    /**
     * Package-visible handler built with this activity, so other classes in this package can reach
     * it.
     */
    Handler handler = new AccountAddMoneyHandler(this);


    /**
     * create the order info. 创建订单信息
     */

    private String buildOrderInfo() {
        // The raw text is used as total_fee with no trimming or checks; an empty field gives
        // total_fee="".
        String amountEdit = addMoneyEdit.getText().toString();
        StringBuilder builder = new StringBuilder();
        // For partner P, order N and amount 10, this produces
        // partner="P"&out_trade_no="N"&subject="充值"&body="用户充值"&total_fee="10"&notify_url=" and
        // the builder continues below.
        builder.append("partner=\"").append(aliPayModel.partner).append("\"&out_trade_no=\"").append(outTradeNo).append("\"&subject=\"")
                .append("充值").append("\"&body=\"").append("用户充值").append("\"&total_fee=\"").append(amountEdit).append("\"&notify_url=\"");
        // 网址需要做URL编码
        String encodeURL = URLEncoder.encode(ApiUrls.RECHARGE_NOTIFY_URL);
        Logger.log(this, "充值回调地址:" + encodeURL);
        // Adds the encoded callback URL and the fixed fields service, _input_charset, payment_type
        // and it_b_pay; seller_id comes from aliPayModel.account. The last value is closed with a
        // trailing quote.
        builder.append(encodeURL).append("\"&service=\"mobile.securitypay.pay").append("\"&_input_charset=\"UTF-8").append("\"&payment_type=\"1").append("\"&seller_id=\"")
                .append(aliPayModel.account).append("\"&").append("it_b_pay=\"1d").append("\"");
        return new String(builder);
    }


}
