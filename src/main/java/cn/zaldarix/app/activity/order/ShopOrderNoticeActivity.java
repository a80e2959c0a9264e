/*
 * Shows where and how to pay at the store: company, store, address, phone and rental times. Data
 * comes either from an "order" JSON extra, parsed at once (the key PreOrderSuccessActivity's
 * store-payment button uses), or from an "orderId" extra that starts a detail request behind a
 * loading dialog, with ShopNoticeCallback handling the reply. On the order-id path every onResume
 * also shows a reminder that the order is unpaid but kept. The back key is ignored, so the confirm
 * button, which opens HomeActivity with clear-top, is the way out.
 */
package cn.zaldarix.app.activity.order;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.bean.OrderDetailBean.OrderSonPrice;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import java.util.HashMap;
import java.util.Map;

import lib.common.util.DateConverter;
import lib.common.util.DateUtil;
import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * 门店支付通知
 */
public class ShopOrderNoticeActivity extends BaseActivity {

    static final Object TAG = "ShopOrderNoticeActivity";
    private RelativeLayout shopPhoneLayout;
    private TextView companyNameView;
    private TextView shopNameView;
    private TextView shopAddrView;
    private TextView shopPhoneView;
    private TextView startTimeView;
    private TextView holdTimeView;
    private TextView endTimeView;
    private Button sureButton;
    private Toolbar toolbar;
    String orderJson;
    OrderDetailBean orderDetail;

    /**
     * Created in initView with the default contact text; each phone-row tap rewrites its content
     * and listener with the store's number.
     */
    private TipDialog contactDialog;
    /**
     * True only on the order-id path; it makes each onResume show the unpaid-order reminder.
     */
    private boolean fromOrderId = false;
    private String orderId;
    LoadingDialog loadingDialog;
    private Handler handler = new ShopOrderNoticeHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_notice;
    }

    @Override
    public void initView() {
        // loadingDialog and contactDialog must exist before readIntent, which may call
        // requestOrderDetail, and that shows loadingDialog at once.
        bindViews();
        sureButton.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);
        contactDialog = new TipDialog(this, true, new ShopNoticeEmptyListener(this));
        contactDialog.setContent("", getResources().getString(R.string.contact_phone), "确定", null);
        readIntent();
        ToolbarHelper.addTitleView(this, toolbar, R.string.store_order_notice);
    }

    /**
     * The JSON extra takes precedence; orderId is read only when that extra is empty, and if both
     * are empty the screen stays blank.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String orderJson = intent.getStringExtra("order");
            Logger.debug(TAG, "ShopOrderNoticeActivity 接受到数据 : " + orderJson);
            if (!StringUtils.isEmpty(orderJson)) {
                this.orderJson = orderJson;
                showOrderInfo();
            } else {
                orderId = intent.getStringExtra("orderId");
                if (!StringUtils.isEmpty(orderId)) {
                    fromOrderId = true;
                    requestOrderDetail();
                }
            }
        }

    }

    /**
     * Shows the loading dialog before sending the request, which carries only orderId.
     */
    public void requestOrderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        loadingDialog.show();
        NetHelper.request(this, ApiUrls.ORDER_DETAIL_URL, params, new ShopNoticeCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fromOrderId) {
            // A new dialog is built on each resume, so coming back to this screen shows the
            // reminder again.
            TipDialog cancelDialog = new TipDialog(this, false, new ShopNoticeCancelListener(this));
            cancelDialog.setContent("温馨提示",
                    "订单未支付，但已为您保留了此订单，请于租车前去门店完成支付", null, "确定");
            cancelDialog.show();
        }
    }

    final void showOrderInfo() {
        orderDetail = JsonUtils.fromJson(orderJson, OrderDetailBean.class);
        if (orderDetail != null) {
            Logger.debug(TAG, "获取到了订单详情信息,刷新界面显示");
            fillOrderInfo();
        } else {
            // A failed parse gives a toast and sends message 0 to the handler one second later.
            ToastUtils.show(this, "app大姨妈了, 您体谅下!");
            handler.sendEmptyMessageDelayed(0, 1000L);
        }

    }

    private void fillOrderInfo() {
        setTextOrEmpty(companyNameView, orderDetail.companyName);
        setTextOrEmpty(shopNameView, orderDetail.storeName);
        setTextOrEmpty(shopAddrView, orderDetail.pickCarStoreAddress);
        setTextOrEmpty(shopPhoneView, orderDetail.storeContract);
        // Times and the phone row listener are set only when there is exactly one sub-price. With
        // any other count, the phone row does nothing.
        if (orderDetail.detailPrice != null && orderDetail.detailPrice.orderSonPrice != null &&
                orderDetail.detailPrice.orderSonPrice.size() == 1 &&
                orderDetail.detailPrice.orderSonPrice.get(0) != null) {
            OrderSonPrice osp = orderDetail.detailPrice.orderSonPrice.get(0);
            if (osp != null) {
                String startTime = DateConverter.convertFormat(osp.startTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm");
                String endTime = DateConverter.convertFormat(osp.endTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm");
                String holdTime = DateUtil.getDuration(osp.startTime, osp.endTime, "yyyy-MM-dd HH:mm");
                setTextOrEmpty(startTimeView, startTime);
                setTextOrEmpty(endTimeView, endTime);
                setTextOrEmpty(holdTimeView, holdTime);
            }
            shopPhoneLayout.setOnClickListener(this);
        }
    }

    private void bindViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        companyNameView = (TextView) findView(R.id.tv_company_name_value);
        shopNameView = (TextView) findView(R.id.tv_shop_name_value);
        shopAddrView = (TextView) findView(R.id.tv_shop_addr_value);
        shopPhoneView = (TextView) findView(R.id.tv_shop_phone_value);
        startTimeView = (TextView) findView(R.id.tv_start_time);
        holdTimeView = (TextView) findView(R.id.tv_hold_time);
        endTimeView = (TextView) findView(R.id.tv_end_time);
        sureButton = (Button) findView(R.id.btn_sure);
        shopPhoneLayout = (RelativeLayout) findView(R.id.rl_shop_phone);
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shop_phone:
                // The dialog opens only when the store phone is known; it is given a new
                // ShopOrderNoticeCallback and the later/now button labels on each tap.
                if (orderDetail != null && !StringUtils.isEmpty(orderDetail.storeContract)) {
                    contactDialog.setContent(null, orderDetail.storeContract, "稍后联系", "现在联系");
                    contactDialog.setListener(new ShopOrderNoticeCallback(this));
                    contactDialog.show();
                }
                break;
            case R.id.btn_sure:
                openActivityClearTop(this, HomeActivity.class, null);
                break;
        }
    }
}
