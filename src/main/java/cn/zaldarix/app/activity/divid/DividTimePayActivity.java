/*
 * Runs the payment screen for an order passed in as JSON through the intent extras. It normalizes
 * the order's type, asks the server which channels and amount apply, and keeps exactly one of the
 * Alipay, UnionPay, balance, visa and SN choices checked in payType. payCurrent then either runs a
 * can-pay query first or sends a balance or UnionPay request directly. orderType drives
 * getConsumeType, getOrderPrefix and buildOutTradeNo, which build the ids these requests carry.
 * Results reach onPaySuccess or the failure paths from the main-thread handler, from
 * onActivityResult and from PayResult events on EventBus, and some order types then show an inline
 * rating view.
 */
package cn.zaldarix.app.activity.divid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.activity.order.ViolationActivity;
import cn.zaldarix.app.activity.order.ViolationCenterActivity;
import cn.zaldarix.app.bean.CanPayBean;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.bean.EvaluateBean;
import cn.zaldarix.app.bean.PayResult;
import cn.zaldarix.app.bean.UserBean;
import cn.zaldarix.app.bean.UserDetailBean;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.sign.SignUtils;
import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarBackCallback;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import com.alipay.sdk.app.PayTask;
import com.unionpay.UPPayAssistEx;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * @描述: 支付页面
 */
public class DividTimePayActivity extends BaseActivity {


    /**
     * Set when the fromeDelay extra is non-empty, or when the order has renewal or timeout ids or
     * type 3. It selects the renewal branches in payWithBalance and payWithUnionPay and the 续租成功
     * toast in onPaySuccess.
     */
    private boolean delayOrder = false;// 是否是续租订单

    @Deprecated
    boolean newOrder = false;

    LoadingDialog progressDialog;
    TipDialog tipDialog;

    ///////////////////////////////////////////////////////////////////////////
    //                          支付信息定义
    ///////////////////////////////////////////////////////////////////////////

    DividOrderBean order; // 传入的订单信息
    /**
     * Its toString() becomes the Alipay total_fee value, so it must be non-null before
     * buildAlipayOrderInfo runs.
     */
    BigDecimal totalFee;// 付款总金额
    /**
     * Supplies partner, account and privateKey to the Alipay order string and signature, so it
     * must be set before payWithAlipay is called.
     */
    CanPayBean payInfo;
    /**
     * The pool of rating tags that fillEvaluateTags filters by star level. While it is null, no
     * tags are shown.
     */
    List<EvaluateBean> evaluateList;
    // 支付方式
    private int payType = 5;// 默认余额支付

    private TextView tip1Text;
    private TextView tip2Text;
    private TextView amountText; // 支付金额

    /**
     * Each row and its checkbox form a pair. widgetClick checks the tapped row's box and unchecks
     * the other four, so at most one channel appears selected.
     */
    private RelativeLayout alipayLayout;
    private CheckBox cbAlipay; // 支付宝 勾选图标
    private RelativeLayout unionpayLayout;
    private CheckBox cbUnionpay;// 银联支付 勾选图标
    private RelativeLayout snPayLayout;
    private CheckBox cbSnPay;// SN支付 勾选图标
    private RelativeLayout balancePayLayout;
    private CheckBox cbBalance;// 余额支付 勾选图标

    private CheckBox cbVisa;
    private TipDialog failDialog;

    boolean unusedFlag = false;
    // set by RatingChangeListener, read by EvaluateSubmitClickListener
    boolean evaluating = false;

    /**
     * Static forwarders that let other code reach the package-private evaluation, channel and auth
     * methods of a given activity instance.
     */
    static void callSubmitEvaluate(DividTimePayActivity activity, EditText et_content, RatingBar rb_stars,
                                   LoadingDialog loading, StringBuilder builder) {
        activity.submitEvaluate(et_content, rb_stars, loading, builder);
    }

    static void callShowPayChannels(DividTimePayActivity activity, String channels) {
        activity.showPayChannels(channels);
    }

    static void callFillEvaluateTags(DividTimePayActivity activity, List<String> mVals, TagFlowLayout id_flowlayout,
                                     LayoutInflater inflater, int level) {
        activity.fillEvaluateTags(mVals, id_flowlayout, inflater, level);
    }

    static boolean callCheckDriverAuth(DividTimePayActivity activity, UserDetailBean userBean) {
        return activity.checkDriverAuth(userBean);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutId() {
        return R.layout.activity_divid_time_pay;
    }

    @Override
    public void initView() {
        // The order matters. Extras must be read first so that order is set. The views must exist
        // before refreshAmountView touches the tip and amount texts. loadPayInfo reads
        // order.orderId. The EventBus registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        readIntentExtras();
        initToolbarAndViews();
        refreshAmountView();
        progressDialog = new LoadingDialog(this, "请稍后...");
        progressDialog.setCancelable(false);
        // 获取可用的支付方式列表和支付金额
        loadPayInfo();

    }

    boolean comeFromPreOrder;
    ///////////////////////////////////////////////////////////////////////////
    //                          支付异步请求
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 加载支付信息
     */
    private void loadPayInfo() {
        // Sends orderId and the consume type derived from orderType. The response is handled by
        // PaySuccessCallback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", order.orderId);
        params.put("consumType", getConsumeType() + "");
        PaySuccessCallback requestCallback = new PaySuccessCallback(this);
        NetHelper.request(getApplicationContext(), ApiUrls.PAY_INFO_URL, params, requestCallback);
    }

    /**
     * 根据服务端返回的可用支付方式显示对应的支付入口
     */
    void showPayChannels(String channels) {
        // channels is parsed as a JSON string array. Each code toggles one row, and the codes
        // match the payType values those rows set: "1" for Alipay, "2" for UnionPay, "10" for SN.
        // The balance row is never hidden here.
        List list = JsonUtils.fromJsonList(channels, String[].class);
        if (list.contains("1")) {
            alipayLayout.setVisibility(View.VISIBLE);
        } else {
            alipayLayout.setVisibility(View.GONE);
        }
        if (list.contains("2")) {
            unionpayLayout.setVisibility(View.VISIBLE);
        } else {
            unionpayLayout.setVisibility(View.GONE);
        }
        if (list.contains("10")) {
            snPayLayout.setVisibility(View.VISIBLE);
        } else {
            snPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * If there are no extras, order stays null. Every later method dereferences order, so callers
     * must pass an "order" extra.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            newOrder = extras.getBoolean("newOrder", false);
            String orderJson = extras.getString("order");
            String delay = extras.getString("fromeDelay");
            comeFromPreOrder = extras.getBoolean("comeFromPreOrderSuccessActivity", false);
            // Any non-empty fromeDelay value marks a renewal; its content is not read.
            if (!StringUtils.isEmpty(delay)) {
                delayOrder = true;
            }
            if (!StringUtils.isEmpty(orderJson)) {
                order = JsonUtils.fromJson(orderJson, DividOrderBean.class);
                // A type-8 order without its own id uses the logged-in user's id, or null if
                // nobody is logged in.
                if (StringUtils.isEmpty(order.orderId) && order.orderType == 8) {
                    order.orderId = getLoginUserId(this);
                }
                // orderNumber falls back to orderId. buildAlipayOrderInfo requires a non-empty
                // orderNumber, and submitEvaluate sends it.
                if (StringUtils.isEmpty(order.orderNumber)) {
                    order.orderNumber = order.orderId;
                }
                // Renewal or timeout ids force type 3. These checks run in sequence, so an order
                // that also has illegalRecordId ends as type 5 below while delayOrder stays true.
                if (!StringUtils.isEmpty(order.sonRenewalId) || !StringUtils.isEmpty(order.sonTimeOutId)
                        || 3 == order.orderType) {
                    delayOrder = true;
                    order.orderType = 3;
                }
                // A non-empty illegalRecordId overrides any earlier type with 5, the type
                // onPaySuccess treats as a paid violation fine.
                if (!StringUtils.isEmpty(order.illegalRecordId)) {
                    order.orderType = 5;
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        // The callback paired with 取消 only closes the dialog. The one paired with 确定 also finishes
        // the activity and abandons the payment.
        final TipDialog dialog = new TipDialog(this, false, null);
        dialog.setup("温馨提示", "是否放弃本次支付?", "取消", "确定", new ConfirmCallback() {

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

        }, new ConfirmCallback() {

            @Override
            public void onConfirm() {
                dialog.dismiss();
                finish();
            }

        });
        dialog.show();
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          界面初始化
    ///////////////////////////////////////////////////////////////////////////

    private void initToolbarAndViews() {
        final BaseActivity activity = this;
        // The toolbar back arrow goes through onBackPressed, so it shows the same abandon-payment
        // confirmation.
        ToolbarBackCallback backCallback = new ToolbarBackCallback() {

            @Override
            public void onBack() {
                onBackPressed();
            }
        };
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        if (null != toolbar) {
            ToolbarHelper.setupMapToolbar(activity, toolbar, R.string.pay, backCallback);
        }

        amountText = (TextView) findView(R.id.tv_amount);
        Button commitButton = (Button) findView(R.id.btn_commit); // 支付按钮
        commitButton.setOnClickListener(this);
        cbVisa = (CheckBox) findView(R.id.cb_visa);
        RelativeLayout rlVisa = (RelativeLayout) findView(R.id.rl_visa);
        alipayLayout = (RelativeLayout) findView(R.id.rl_alipay);
        alipayLayout.setOnClickListener(this);

        unionpayLayout = (RelativeLayout) findView(R.id.rl_unionpay);
        unionpayLayout.setOnClickListener(this);

        cbAlipay = (CheckBox) findView(R.id.cb_yes_no);
        // Disabling a box once it is checked stops a tap on the box itself from unchecking it.
        // Selection changes only through the row clicks in widgetClick.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbAlipay.setEnabled(!isChecked);
            }
        });
        cbUnionpay = (CheckBox) findView(R.id.cb_yes_no1);
        cbUnionpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbUnionpay.setEnabled(!isChecked);
            }
        });

        balancePayLayout = (RelativeLayout) findView(R.id.rl_balance_pay);
        cbBalance = (CheckBox) findView(R.id.cb_yes_no0);
        balancePayLayout.setOnClickListener(this);
        snPayLayout = (RelativeLayout) findView(R.id.rl_snpay);
        snPayLayout.setOnClickListener(this);

        cbSnPay = (CheckBox) findView(R.id.cb_sn_yes_no);
        RelativeLayout deposit = (RelativeLayout) findView(R.id.rl_deposit_pay);
        // The deposit row is always hidden on this screen.
        deposit.setVisibility(View.GONE);

        tip1Text = (TextView) findView(R.id.tv_tip1);
        tip2Text = (TextView) findView(R.id.tv_tip2);
        commonDialog = new TipDialog(this, false);
        tipDialog = new TipDialog(this, false);
        // Confirming this notice dismisses the loading dialog and closes the screen.
        tipDialog.setup("温馨提示", "部分支付方式遇到了问题，如用其他支付方式请稍后再试。", "确定", null, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                progressDialog.dismiss();
                finish();

            }
        }, null);
    }

    @Override
    public void widgetClick(View v) {
        // Each channel row sets payType and the checkbox states together. The commit button starts
        // the login and user check rather than paying at once.
        switch (v.getId()) {
            case R.id.rl_alipay:
                payType = 1;
                cbSnPay.setChecked(false);
                cbBalance.setChecked(false);
                cbAlipay.setChecked(true);
                cbUnionpay.setChecked(false);
                cbVisa.setChecked(false);
                break;
            case R.id.rl_unionpay:
                payType = 2;
                cbSnPay.setChecked(false);
                cbBalance.setChecked(false);
                cbAlipay.setChecked(false);
                cbUnionpay.setChecked(true);
                cbVisa.setChecked(false);
                break;
            case R.id.rl_balance_pay:
                payType = 5;
                cbSnPay.setChecked(false);
                cbBalance.setChecked(true);
                cbAlipay.setChecked(false);
                cbUnionpay.setChecked(false);
                cbVisa.setChecked(false);
                break;
            case R.id.rl_visa:
                payType = 3;
                cbSnPay.setChecked(false);
                cbBalance.setChecked(false);
                cbAlipay.setChecked(false);
                cbUnionpay.setChecked(false);
                cbVisa.setChecked(true);
                break;
            case R.id.rl_snpay:
                payType = Integer.parseInt("10");
                cbSnPay.setChecked(true);
                cbBalance.setChecked(false);
                cbAlipay.setChecked(false);
                cbUnionpay.setChecked(false);
                cbVisa.setChecked(false);
                break;
            case R.id.btn_commit:
                onCommitClick();
                break;
            default:
                break;
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    //                          订单支付
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 开始支付
     */
    final void payCurrent() {
        // Does nothing when order is null.
        if (null != order) {
            // Types up to 3, and type 7, always go through the can-pay query whatever the channel.
            // Other types query only for payType 1 and 10, call balance and UnionPay directly, and
            // ignore any other payType such as 3.
            if (order.orderType <= 3 || order.orderType == 7) {
                queryCanPay(payType);
            } else if (order.orderType > 3) {
                switch (payType) {
                    case 1:
                        queryCanPay(payType);
                        break;
                    case 5:
                        payWithBalance();
                        break;
                    case 2:
                        payWithUnionPay();
                        break;
                    case 10:
                        queryCanPay(payType);
                        break;
                }
            }

        }

    }

    // 调用接口，查询是否可以支付
    private void queryCanPay(int payType) {
        // The payType parameter shadows the field. The value passed in is both sent as accountType
        // and handed to PayOrderCallback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", order.orderId);
        params.put("accountType", payType + "");
        params.put("consumType", getConsumeType() + "");
        StringBuilder sorId = new StringBuilder();
        // sorId carries the sub-order ids. For type 3 with sonRenewalId "12" and sonTimeOutId "34"
        // it is "12AND34". A timeout id without a renewal id is dropped, and sorId is omitted when
        // it is empty.
        if (order.orderType == 3) {
            if (!StringUtils.isEmpty(order.sonRenewalId)) {
                sorId.append(order.sonRenewalId);
                if (!StringUtils.isEmpty(order.sonTimeOutId)) {
                    sorId.append("AND").append(order.sonTimeOutId);
                }
            }
        } else if (order.orderType == 5 || order.orderType == 6) {
            if (!StringUtils.isEmpty(order.illegalRecordId)) {
                sorId.append(order.illegalRecordId);
            }
        }
        if (sorId.length() > 0) {
            params.put("sorId", sorId.toString());
        }
        Logger.log("PayActivity", "查询是否可以支付 , 参数列表:");
        Logger.log("PayActivity", params);
        progressDialog.show();
        // The callback receives the payType actually queried, so it can tell which channel to
        // continue with.
        PayOrderCallback requestCallback = new PayOrderCallback(this, payType);
        NetHelper.request(this, ApiUrls.CAN_PAY_URL, params, requestCallback);
    }

    // 直接余额支付
    final void payWithBalance() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // Types 8 and 7 send the bare orderId. All other types prefix it with the type letter,
            // except renewals, which send the bare id plus a prefixed sorId.
            if (order.orderType == 8
                    || order.orderType == 7) {
                params.put("orderId", order.orderId);
            } else {
                if (delayOrder) {
                    params.put("orderId", order.orderId);
                    // For renewals sorId comes from buildOutTradeNo. For example, renewal "12"
                    // with timeout "34" gives "B12AND34".
                    params.put("sorId", buildOutTradeNo().toString());
                } else if (order.orderType == 5
                        || order.orderType == 6) {
                    // Types 5 and 6 always send illegalRecordId as sorId, even when it is empty or
                    // null.
                    params.put("orderId", getOrderPrefix() + order.orderId);
                    params.put("sorId", order.illegalRecordId);
                } else if (order.orderType == 4) {
                    params.put("orderId", getOrderPrefix() + order.orderId);
                    if (!StringUtils.isEmpty(order.extrafees)) {
                        params.put("sorId", order.extrafees);
                    }
                } else if (order.orderType == 9) {
                    params.put("orderId", getOrderPrefix() + order.orderId);
                    if (!StringUtils.isEmpty(order.extrafees)) {
                        params.put("sorId", order.extrafees);
                    }
                } else {
                    params.put("orderId", getOrderPrefix() + order.orderId);
                }
            }
            params.put("consumType", getConsumeType() + "");
            Logger.log("PayActivity", "余额支付 : 参数列表: ");
            Logger.log("PayActivity", params);
            progressDialog.show();
            NetHelper.request(this, ApiUrls.BALANCE_PAY_URL, params,
                    new PayRequestCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, e.getMessage());
        }
    }

    final void payWithSnPay() {
        // Hands payment to SnPayActivity with the order id, the consume type and extrafees, or ""
        // when extrafees is empty.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.orderId);
        bundle.putString("consumType", getConsumeType() + "");
        bundle.putString("sorId", !StringUtils.isEmpty(order.extrafees) ? order.extrafees : "");
        openActivity(SnPayActivity.class, bundle);
    }

    /**
     * Both branches put the same orderId into the bundle; renewals differ only by the success
     * toast.
     */
    final void onPaySuccess() {
        Bundle bundle = new Bundle();
        if (delayOrder) {
            bundle.putString("orderId", order.orderId);
            ToastUtils.show(getApplicationContext(), "续租成功");
        } else {
            bundle.putString("orderId", order.orderId);
        }
        // Type 5 returns to the violation screen for the order when the fine came from an order,
        // otherwise to the violation center. Type 8 just closes. Type 9 with isShowEvaluate stays
        // here to collect a rating. Every other type opens the order detail.
        if (order.orderType == 5) {
            // 缴纳违章罚款完成。
            if (order.illegalRecordFromOrder) {
                Bundle data = new Bundle();
                data.putString("orderId", order.orderId);
                data.putString("rentType", order.rentType + "");
                openActivityClearTop(getApplicationContext(), ViolationActivity.class, data);
            } else {
                openActivityClearTop(getApplicationContext(), ViolationCenterActivity.class, null);
            }
        } else if (order.orderType == 8) {
            finish();
        } else if (order.orderType == 9 && order.isShowEvaluate) {
            ToastUtils.show(getApplicationContext(), "支付成功");
            showEvaluateView();
        } else {
            // 此处判断是否是当前这个长租订单
            String longOrderId = SharedPrefs.get(this, "longOrderId", "");
            if (!StringUtils.isEmpty(longOrderId) && order.orderId.equals(longOrderId)) {
                SharedPrefs.put(this, "longOrderId", "");
                SharedPrefs.put(this, "longOrderNotice", false);
            }
            if (order.orderType == 7) {
                bundle.putInt("rentType", 2);
            }
            if (order.orderType == 1 || order.orderType == 2) {

                bundle.putBoolean("isNormalOrder", true);
            }
            // FLAG_ACTIVITY_CLEAR_TOP, together with isClear, brings an existing
            // OrderDetailActivity to the top instead of stacking a new one above this screen.
            bundle.putBoolean("isClear", true);
            bundle.putBoolean("delay", true);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            intent.setClass(this, OrderDetailActivity.class);
            startActivity(intent);
            finish();
        }
    }

    // 银联支付
    final void payWithUnionPay() {
        Map<String, String> params = new HashMap<String, String>();
        // Without an order id no request is made; only a toast is shown.
        if (order != null && !StringUtils.isEmpty(order.orderId)) {
            params.put("orderId", order.orderId);
        } else {
            ToastUtils.show(this, "无网络");
            return;
        }

        // For renewals sorId is always sent and may be empty. For types 5 and 6 it is sent only
        // when illegalRecordId is non-empty.
        if (delayOrder) {
            StringBuilder sorId = new StringBuilder();
            if (!StringUtils.isEmpty(order.sonRenewalId)) {
                sorId.append(order.sonRenewalId);
                if (!StringUtils.isEmpty(order.sonTimeOutId)) {
                    sorId.append("AND").append(order.sonTimeOutId);
                }
            }
            params.put("sorId", sorId.toString());
        } else if (order.orderType == 5
                || order.orderType == 6) {
            if (!StringUtils.isEmpty(order.illegalRecordId)) {
                params.put("sorId", order.illegalRecordId);
            }
        }
        // accountType is fixed at "2", the same code the UnionPay row sets as payType.
        params.put("accountType", "2");
        params.put("consumType", getConsumeType() + "");
        Logger.log("PayActivity", params);
        String url = ApiUrls.UNION_PAY_URL;
        progressDialog.show();
        NetHelper.request(this, url, params, new UnionPayCallback(this));
    }

    // 订单类型对应的消费类型
    private int getConsumeType() {
        // Maps orderType to the consumType the server expects. Types 1 and 2 keep the default 5,
        // types 4 and 9 both give 7, type 8 gives 16, and any unlisted type gives -1.
        int consumeType = 5;
        switch (order.orderType) {
            case 1:
            case 2:
                break;
            case 3:
                consumeType = 6;
                break;
            case 4:
            case 9:
                consumeType = 7;
                break;
            case 5:
                consumeType = 8;
                break;
            case 6:
                consumeType = 9;
                break;
            case 7:
                consumeType = 10;
                break;
            case 8:
                consumeType = 16;
                break;
            default:
                consumeType = -1;
                break;
        }
        return consumeType;
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          支付成功/失败处理
    ///////////////////////////////////////////////////////////////////////////

    final void showPayFailDialog() {
        // A new fail dialog is built on each call and shown only while the inherited state field
        // is 0.
        if (this != null && this.state == 0) {
            failDialog = new TipDialog(this, false, null);
            failDialog.setup("提示", "支付失败", "确定", null, null, null);
            failDialog.show();
        }
    }

    final void showPayFailToast() {
        ToastUtils.show(this, "支付失败");
    }

    public void startUnionPay(Activity activity, String tradeNo, String server) {

        // Starts the UnionPay plugin with the server-issued trade number and server mode. A return
        // of 2 or -1 leads to an offer to install the plugin.
        int upPay = UPPayAssistEx.startPay(activity, null, null, tradeNo,
                server);
        if (upPay == 2
                || upPay == -1) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                    this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

            // The negative button, labelled 确定, triggers the plugin install; the positive button,
            // labelled 取消, just dismisses.
            builder.setNegativeButton("确定",
                    new InstallUnionPluginListener(this));
            builder.setPositiveButton("取消", new DialogDismissListener(this));
            builder.create().show();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          支付宝支付
    ///////////////////////////////////////////////////////////////////////////

    // 生成支付宝订单
    final void payWithAlipay() {
        try {
            // A null or empty order string, produced when the order or its ids are missing, stops
            // payment with a toast before any signing.
            String info = buildAlipayOrderInfo();
            Logger.log("PayActivity", "info-1---------" + info);

            if (StringUtils.isEmpty(info)) {
                ToastUtils.show(this, "订单信息不完整,请稍后重试");
                return;
            }
            // The order string is RSA-signed with the key from payInfo, and the signature is
            // URL-encoded before being quoted into the string.
            String rsa_private_key = payInfo.privateKey;
            String sign = SignUtils.sign(info, rsa_private_key);
            Logger.log("PayActivity", "sign-1---------" + sign);

            sign = URLEncoder.encode(sign);
            Logger.log("PayActivity", "sign-2---------" + sign);

            // The final string is the order fields, then &sign="...", then &sign_type="RSA", the
            // same type getSignType returns.
            info += "&sign=" + "\"" + sign + "\"" + "&" + getSignType();
            Log.i("ExternalPartner", "start pay");
            Log.i("PayActivity", "info = " + info);
            final String orderInfo = info;
            // 开启支付线程，支付宝确认支付
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // PayTask.pay blocks until the user finishes in the Alipay flow, so it runs on
                    // a worker thread. The raw result returns to the main thread as handler
                    // message 1.
                    PayTask alipay = new PayTask(DividTimePayActivity.this);
                    String result = alipay.pay(orderInfo);
                    // 将支付结果交给 handler 处理
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            }).start();

        } catch (Exception ex) {
            // A failure before the thread starts dismisses the loading dialog, and the failure
            // toast is posted through the handler.
            progressDialog.dismiss();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showPayFailToast();
                }
            });
            ex.printStackTrace();
        }
    }

    /**
     * Returns null unless order, orderId and orderNumber are all present. Otherwise it builds the
     * key="value" pairs joined by &, using partner and seller_id from payInfo and out_trade_no
     * from buildOutTradeNo.
     */
    private String buildAlipayOrderInfo() {
        String info = null;
        if (order != null && !StringUtils.isEmpty(order.orderId)
                && !StringUtils.isEmpty(order.orderNumber)) {
            StringBuilder sb = new StringBuilder();
            sb.append("partner=").append("\"").append(payInfo.partner)
                    .append("\"");
            sb.append("&out_trade_no=").append("\"").append(buildOutTradeNo())
                    .append("\"");
            sb.append("&subject=").append("\"").append("示例出行")
                    .append("\"");// 商品标题
            sb.append("&body=").append("\"").append("online-pay-goods-detail" + order.orderId)
                    .append("\"");// 商品描述
            sb.append("&total_fee=").append("\"")
                    .append(totalFee.toString()).append("\"");

            // The notify URL is URL-encoded. Its closing quote is appended after the log line, so
            // the pair stays balanced.
            String enc_notify_url = URLEncoder.encode(notifyUrl);
            sb.append("&notify_url=").append("\"").append(enc_notify_url);
            Logger.log(this, "支付回调地址:" + enc_notify_url);
            sb.append("\"");
            sb.append("&service=").append("\"")
                    .append("mobile.securitypay.pay").append("\"");
            sb.append("&_input_charset=").append("\"").append("UTF-8")
                    .append("\"");
            sb.append("&return_url=")
                    .append("\"")
                    .append(URLEncoder
                            .encode("http://m.alipay.com"))
                    .append("\"");
            sb.append("&payment_type=").append("\"").append("1")
                    .append("\"");
            sb.append("&seller_id=").append("\"").append(payInfo.account)
                    .append("\"");
            sb.append("&it_b_pay=").append("\"").append("1d").append("\"");
            info = new String(sb);
        }
        return info;
    }

    /**
     * Builds the merchant trade number as the type letter plus ids joined by "AND". Type 4 with
     * orderId "88" and no extrafees gives "C88AND" followed by six random digits. A type-3 order
     * without sonRenewalId, or a type-5 order without illegalRecordId, gives an empty builder.
     */
    private Object buildOutTradeNo() {// 生成订单中的商户订单号
        StringBuilder sb = new StringBuilder();
        String prefix = getOrderPrefix();
        if (order.orderType == 3) {
            if (!StringUtils.isEmpty(order.sonRenewalId)) {
                sb.append(prefix).append(order.sonRenewalId);
                if (!StringUtils.isEmpty(order.sonTimeOutId)) {
                    sb.append("AND").append(order.sonTimeOutId);
                }
            }
        } else if (order.orderType == 4) {
            if (!StringUtils.isEmpty(order.extrafees)) {
                sb.append(prefix).append(order.orderId).append("AND").append(order.extrafees);
            } else {
                sb.append(prefix).append(order.orderId).append("AND").append(randomSixDigits());
            }
        } else if (order.orderType == 5) {
            if (!StringUtils.isEmpty(order.illegalRecordId)) {
                sb.append(prefix).append(order.illegalRecordId);
            }
        } else if (order.orderType == 8) {
            // Type 8 is keyed on the logged-in user id, not the order. With no login user the
            // result is empty.
            String id = getLoginUserId(this);
            if (!StringUtils.isEmpty(id)) {
                sb.append(prefix).append(id).append("AND").append(randomSixDigits());
            }
        } else if (order.orderType == 9) {
            if (!StringUtils.isEmpty(order.extrafees)) {
                sb.append(prefix).append(order.orderId).append("AND").append(order.extrafees);
            } else {
                sb.append(prefix).append(order.orderId).append("AND").append(randomSixDigits());
            }
        } else {
            sb.append(prefix).append(order.orderId);
        }
        return sb;
    }

    /**
     * Returns null when no login_user JSON is stored or when it does not parse into a user.
     */
    public static String getLoginUserId(BaseActivity activity) {
        String userJson = SharedPrefs.get(activity, "login_user", null);
        String userId = null;
        if (!StringUtils.isEmpty(userJson)) {
            UserBean loginUser = JsonUtils.fromJson(userJson, UserBean.class);
            if (null != loginUser) {
                userId = loginUser.id;
            }
        }
        return userId;
    }

    /**
     * Math.random() * 1E06 truncated to int lies between 0 and 999999. It is left-padded with
     * zeros to six characters, so 4217 becomes "004217".
     */
    public static String randomSixDigits() {
        String r = String.valueOf((int) (Math.random() * 1E06));
        while (r.length() < 6) {
            r = "0" + r;
        }
        return r;
    }

    /**
     * Types 1 and 2 share "A" and types 4 and 9 share "C". Any unlisted type returns null.
     */
    private String getOrderPrefix() {
        String prefix = null;
        switch (order.orderType) {
            case 1:
                prefix = "A";
                break;
            case 2:
                prefix = "A";
                break;
            case 3:
                prefix = "B";
                break;
            case 4:
            case 9:
                prefix = "C";
                break;
            case 5:
                prefix = "D";
                break;
            case 6:
                prefix = "E";
                break;
            case 7:
                prefix = "F";
                break;
            case 8:
                prefix = "G";
                break;
            default:
                break;
        }

        return prefix;
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        // Reads pay_result from whatever activity returned data. "success", compared without case,
        // completes the payment. Any other value shows the fail dialog after 1000 ms through
        // message 100. Returns without data are ignored.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String pay_result = bundle.getString("pay_result");
            System.out.println("2222222222222222222222222" + pay_result);
            Log.v("zftphone", "2 " + bundle.getString("merchantOrderId"));

            if (pay_result.equalsIgnoreCase("success")) {
                onPaySuccess();
            } else {
                handler.sendEmptyMessageDelayed(100, 1000);
            }
        }
    }

    /**
     * Created as a field initializer on the main thread, so handleMessage runs there and can touch
     * views. Message 1 carries the Alipay result string, and message 100 is the delayed failure
     * signal.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // 支付宝返回结果中 resultStatus 为 9000 代表支付成功
                    String result = (String) msg.obj;
                    if (result != null && result.contains("resultStatus={9000}")) {
                        onPaySuccess();
                    } else {
                        showPayFailToast();
                    }
                    break;
                }
                case 100:
                    showPayFailDialog();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * commonDialog hosts a tips view that showTipsDialog inflates once and then reuses, changing
     * only its text and gravity.
     */
    private TipDialog commonDialog;
    private View tipsView;
    private TextView tipsContent;

    private void onCommitClick() {
        // An empty login_user preference means nobody is logged in, and the login screen opens
        // instead. Otherwise the current user's details are fetched and handled by
        // PayUserInfoCallback with the loading dialog showing.
        String loginUserJson = SharedPrefs.get(getApplicationContext(), "login_user", "");
        // 未登录，不能进行任何操作
        if (StringUtils.isEmpty(loginUserJson)) {
            openActivity(LoginActivity.class);
        } else {
            PayUserInfoCallback userInfoCallback = new PayUserInfoCallback(this);
            progressDialog.show();
            NetHelper.request(this, ApiUrls.USER_INFO_URL, null, userInfoCallback);
        }
    }

    boolean checkDriverAuth(UserDetailBean userBean) {

        // Statuses are checked in the order "2", "0", "3", and the first match picks the message.
        // For example, idStatus "0" with driverStatus "2" shows the not-approved text. The method
        // returns true only when neither status is any of the three.
        if ("2".equals(userBean.idStatus) || "2".equals(userBean.driverStatus)) {
            showTipsDialog(getApplicationContext().getResources().getString(R.string.app_name)
                    + "提醒您", "\t\t\t\t您的证件信息审核未通过，无法租用车辆，您可以到“个人中心”了解详情，如疑问请联系客服：" + getApplicationContext().getResources().getString(R.string.contact_phone), 3, null);
        } else if ("0".equals(userBean.idStatus) || "0".equals(userBean.driverStatus)) {
            showTipsDialog(getApplicationContext().getResources().getString(R.string.app_name) + "提醒您",
                    "\t\t\t\t您的证件信息正在审核中，无法租用车辆，您可以到“个人中心”了解详情，如疑问请联系客服："
                            + getApplicationContext().getResources().getString(R.string.contact_phone),
                    3, null);
        } else if ("3".equals(userBean.idStatus) || "3".equals(userBean.driverStatus)) {
            showTipsDialog(getApplicationContext().getResources().getString(R.string.app_name)
                    + "提醒您", "\t\t\t\t您提交的证件信息不全，无法租用车辆，您可以到“个人中心”了解详情，如疑问请联系客服："
                    + getApplicationContext().getResources().getString(R.string.contact_phone), 3, null);
        } else {
            // 驾驶证认证通过，并且信息完整
            return true;
        }

        return false;
    }

    /**
     * Gravity 3, which callers pass, is Gravity.LEFT. Nothing is shown if commonDialog has not
     * been created yet.
     */
    private void showTipsDialog(String title, String content, int gravity, ConfirmCallback callback) {
        if (commonDialog != null) {
            if (tipsView == null) {
                tipsView = View.inflate(this, R.layout.dialog_common_tips, null);
                tipsContent = (TextView) tipsView.findViewById(R.id.tv_content_tips);
            }
            tipsContent.setGravity(gravity);
            tipsContent.setText(content);
            commonDialog.setupView(title, tipsView, callback);
            commonDialog.show();
        }
    }

    private void showEvaluateView() {
        // list and builder are shared by the rating, tag and submit listeners. list holds the tags
        // shown for the current level, and builder holds the selected ones.
        final List<String> list = new ArrayList<String>();
        final StringBuilder builder = new StringBuilder();
        final LoadingDialog loading = new LoadingDialog(this);

        RelativeLayout mRelativeLayout = (RelativeLayout) findView(R.id.prl_root_pay);

        final View view = LayoutInflater.from(this).inflate(R.layout.activity_evluate, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The rating layout is added on top of the payment screen's root instead of opening a new
        // activity.
        mRelativeLayout.addView(view);
        ImageView iv_close_page = (ImageView) view.findViewById(R.id.iv_close_page);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        et_content.setFilters(StringUtils.maxLengthFilters(this, 100));
        final TagFlowLayout id_flowlayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        final Button btn_commit = (Button) view.findViewById(R.id.btn_commit);
        final RatingBar rb_stars = (RatingBar) view.findViewById(R.id.rb_stars);
        // Closing the rating view finishes the whole payment screen.
        iv_close_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluate(et_content, rb_stars, loading, builder);
            }
        });
        rb_stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Each rating change enables submit, drops earlier tags and selections, and
                // refills the tags for the whole-star level. For example, 3.5 stars uses level 3.
                btn_commit.setEnabled(true);
                list.clear();
                builder.setLength(0);
                fillEvaluateTags(list, id_flowlayout, getLayoutInflater(), (int) rating);
            }
        });
        id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // builder is rebuilt from the full selection set each time, with one tag per line,
                // so deselected tags disappear.
                StringBuilder evaluateBuilder = new StringBuilder();
                builder.setLength(0);
                for (Integer pos : selectPosSet) {
                    evaluateBuilder.append(list.get(pos)).append("\n");
                }
                builder.append(evaluateBuilder);
            }

        });
        // Requests the rating tags for this order. EvaluateLoadCallback receives the same loading
        // dialog.
        loading.show();
        // 加载评价标签
        String url = ApiUrls.EVALUATE_LOAD_URL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "0");
        params.put("orderId", order.orderId);
        EvaluateLoadCallback loadCallback = new EvaluateLoadCallback(this, loading);
        NetHelper.request(this, url, params, loadCallback);
    }

    /**
     * 提交评价信息
     */
    void submitEvaluate(EditText et_content, RatingBar rb_stars, LoadingDialog loading, StringBuilder builder) {
        // Sends the selected tags followed by the typed text, the integer star level and both
        // order ids. EvaluateSubmitCallback receives the loading dialog.
        loading.show();
        String url = ApiUrls.EVALUATE_SUBMIT_URL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "0");
        params.put("orderId", order.orderId);
        params.put("orderNumber", order.orderNumber);
        String content = builder.toString();
        // With no typed text, every occurrence of the last character, normally the "\n" separator,
        // is removed. "A\nB\n" becomes "AB".
        if (et_content.getText().toString().equals("")) {
            if (!content.equals("") && null != content) {
                // 未填写内容时去掉标签之间的分隔符
                content = content.replace("" + content.charAt(content.length() - 1), "");
            }
        }
        String result_content = content + StringUtils.getSuffix(et_content.getText().toString());
        params.put("content", result_content);
        // The float rating is truncated to an int, so 4.5 stars is sent as "4".
        params.put("level", (int) rb_stars.getRating() + "");
        EvaluateSubmitCallback submitCallback = new EvaluateSubmitCallback(this, loading);
        NetHelper.request(this, url, params, submitCallback);
    }

    void fillEvaluateTags(List<String> mVals, TagFlowLayout id_flowlayout, LayoutInflater inflater, int level) {
        // Appends every tag whose level matches to mVals without clearing it first, which is why
        // the rating listener clears the list before calling. Nothing happens while evaluateList
        // is null.
        if (evaluateList != null) {
            for (int i = 0; i < evaluateList.size(); i++) {
                if (evaluateList.get(i).level == level) {
                    mVals.add(evaluateList.get(i).content);
                }
            }
            String[] lab_name = new String[mVals.size()];
            PayTagAdapter adapter = new PayTagAdapter(this, mVals.toArray(lab_name), inflater, id_flowlayout);
            id_flowlayout.setAdapter(adapter);
            id_flowlayout.getAdapter().notifyDataChanged();
        }
    }

    final void backToOrderDetail() {
        // If no OrderDetailActivity is tracked by AppManager, a new one is opened with isClear.
        // Otherwise the order id is posted on EventBus for the existing screen, and this one
        // finishes.
        if (AppManager.getInstance().findActivity(OrderDetailActivity.class) == null) {
            Bundle data = new Bundle();
            data.putString("orderId", order.orderId);
            data.putBoolean("isClear", true);
            startActivityAndFinish(OrderDetailActivity.class, data);
            finish();
        } else {
            EventBus.getDefault().post(order.orderId);
            finish();
        }

    }

    /**
     * Alipay's server-side payment notification is sent to this URL on the API base URL.
     */
    private String notifyUrl = ApiUrls.BASE_URL + "/payment/ali/notifyByAlipay";

    final String payBaseUrl = ApiUrls.PAY_BASE_URL;

    private void refreshAmountView() {
        if (order != null) {
            // The two tip texts are visible only for types 1, 2 and 3. The amount is shown only
            // when needPay is non-empty, formatted by StringUtils.formatMoney and prefixed with ￥.
            if (order.orderType != 1 && order.orderType != 2 && order.orderType != 3) {
                tip1Text.setVisibility(View.GONE);
                tip2Text.setVisibility(View.GONE);
            } else {
                tip1Text.setVisibility(View.VISIBLE);
                tip2Text.setVisibility(View.VISIBLE);
            }
        }
        if (order != null && !StringUtils.isEmpty(order.needPay)) {
            String price = StringUtils.formatMoney(order.needPay);
            amountText.setText("￥" + price);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no PayResult event can reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls onEventMainThread on the main thread for each PayResult posted. A true flag
     * completes the payment, and false shows the failure toast.
     */
    public void onEventMainThread(PayResult event) {
        if (event.isFlag()) {
            onPaySuccess();
        } else {
            showPayFailToast();
        }
    }

}
