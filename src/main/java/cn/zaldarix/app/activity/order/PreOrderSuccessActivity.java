/*
 * Shows a newly booked order from the JSON in the "data" extra. initView only stores that string.
 * Each onResume parses it, fills the views, and records the order id and a notice flag in
 * SharedPrefs. A failed parse shows a toast and sends message 0 to the handler one second later.
 * Click listeners are attached only when the order has exactly one sub-price, and widgetClick then
 * opens store maps, order details, the store payment notice or online payment.
 */
package cn.zaldarix.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.bean.OrderDetailBean.OrderSonPrice;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import lib.common.util.DateConverter;
import lib.common.util.DateUtil;
import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * 预约成功界面
 */
public class PreOrderSuccessActivity extends BaseActivity {

    private static final Object TAG = "PreOrderSuccessActivity";

    private RelativeLayout orderNumberLayout;
    private TextView carTypeView;
    private TextView orderNumberView;
    private RelativeLayout getCarLocLayout;
    private TextView getCarLocView;
    private RelativeLayout returnCarLocLayout;
    private TextView returnCarLocView;
    private TextView amountView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView holdTimeView;
    private Button shopPayButton;
    private Button onlinePayButton;
    private Toolbar toolbar;
    /**
     * The raw JSON is kept so that each resume re-parses it and the store-payment button can
     * forward it unchanged.
     */
    private String orderJson;
    /**
     * Stays null until a parse in onResume succeeds.
     */
    private OrderDetailBean orderDetail;
    private Handler handler = new PreOrderSuccessHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preorder_success;
    }

    @Override
    public void initView() {
        // Views are bound first, while the order display waits until onResume.
        bindViews();
        readIntent();
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.preorder_success);

    }

    /**
     * An absent or empty "data" extra leaves orderJson null, so onResume shows nothing and no
     * listener is attached.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("data");
            Logger.debug(TAG, "在PreOrderSuccessActivity界面接受的data : " + data);
            if (StringUtils.isEmpty(data)) {
                return;
            }
            this.orderJson = data;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the prefs are rewritten each time: "longOrderNotice" goes back
        // to true even after the store-payment button set it to false.
        if (!StringUtils.isEmpty(orderJson)) {
            showOrder();
            if (orderDetail != null) {
                SharedPrefs.putString(this, "longOrderId", orderDetail.orderId);
                SharedPrefs.putBoolean(this, "longOrderNotice", true);
            }
        }
    }

    private void showOrder() {
        orderDetail = JsonUtils.fromJson(orderJson, OrderDetailBean.class);
        if (orderDetail != null) {
            Logger.debug(TAG, "获取到了订单详情信息,刷新界面显示");
            fillOrderInfo();
        } else {
            ToastUtils.show(this, "app大姨妈了, 您体谅下!");
            handler.sendEmptyMessageDelayed(0, 1000L);
        }

    }

    /**
     * Text fields are filled first; the times, the amount and every click listener need the
     * single-sub-price branch below.
     */
    private void fillOrderInfo() {
        setTextOrEmpty(carTypeView, orderDetail.carTypeName);
        setTextOrEmpty(orderNumberView, orderDetail.orderNumber);
        setTextOrEmpty(getCarLocView, orderDetail.pickCarStoreName);
        setTextOrEmpty(returnCarLocView, orderDetail.returnCarStoreName);

        // When the sub-price list is missing, empty, has several entries or starts with null, the
        // text fields stay filled but no row or button reacts. Inside this branch it is guaranteed
        // that orderDetail and get(0) exist for the payment handler.
        if (orderDetail.detailPrice != null && orderDetail.detailPrice.orderSonPrice != null
                && orderDetail.detailPrice.orderSonPrice.size() == 1 && orderDetail.detailPrice.orderSonPrice.get(0) != null) {
            OrderSonPrice osp = orderDetail.detailPrice.orderSonPrice.get(0);

            // Times go from "yyyy-MM-dd HH:mm" to "yy-MM-dd HH:mm"; the hold time is derived from
            // the same two full-format strings.
            String startTime = DateConverter.convertFormat(osp.startTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm");
            String endTime = DateConverter.convertFormat(osp.endTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm");
            String holdTime = DateUtil.getDuration(osp.startTime, osp.endTime, "yyyy-MM-dd HH:mm");

            // An actuallyAmount of "120.00" shows as "¥120.00"; an empty amount shows "¥0.00".
            if (!StringUtils.isEmpty(osp.actuallyAmount)) {
                setTextOrEmpty(amountView, "¥" + osp.actuallyAmount);
            } else {
                setTextOrEmpty(amountView, "¥0.00");
            }

            setTextOrEmpty(startTimeView, startTime);
            setTextOrEmpty(endTimeView, endTime);
            setTextOrEmpty(holdTimeView, holdTime);
            orderNumberLayout.setOnClickListener(this);
            onlinePayButton.setOnClickListener(this);
            getCarLocLayout.setOnClickListener(this);
            returnCarLocLayout.setOnClickListener(this);
            shopPayButton.setOnClickListener(this);
        }

    }

    private void bindViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        carTypeView = (TextView) findView(R.id.tv_car_type);
        orderNumberView = (TextView) findView(R.id.tv_order_number_value);
        getCarLocView = (TextView) findView(R.id.tv_get_car_loc);
        returnCarLocView = (TextView) findView(R.id.tv_return_car_loc);
        amountView = (TextView) findView(R.id.tv_order_amount);
        startTimeView = (TextView) findView(R.id.tv_start_time);
        endTimeView = (TextView) findView(R.id.tv_end_time);
        holdTimeView = (TextView) findView(R.id.tv_hold_time);
        shopPayButton = (Button) findView(R.id.btn_shop_pay);
        onlinePayButton = (Button) findView(R.id.btn_online_pay);
        getCarLocLayout = (RelativeLayout) findView(R.id.rl_get_car_loc);
        returnCarLocLayout = (RelativeLayout) findView(R.id.rl_return_car_loc);
        orderNumberLayout = (RelativeLayout) findView(R.id.rl_order_number);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Both store rows send type "1"; stationType is "0" for pickup and "1" for return, and
            // both put the address under "pickCarAddress". Missing coordinates give a toast and no
            // navigation.
            case R.id.rl_get_car_loc:
                if (orderDetail != null) {
                    if (StringUtils.isEmpty(orderDetail.pickCarStoreLatitude)
                            || StringUtils.isEmpty(orderDetail.pickCarStoreLongitude)) {
                        ToastUtils.show(getApplicationContext(), "没有取车门店的地理位置信息");
                    } else {
                        Bundle b = new Bundle();
                        b.putString("latitude", orderDetail.pickCarStoreLatitude);
                        b.putString("longitude", orderDetail.pickCarStoreLongitude);
                        b.putString("type", "1");
                        b.putString("stationType", "0");
                        b.putString("pickCarAddress", orderDetail.pickCarStoreAddress);
                        openActivity(CarOrStationLocActivity2.class, b);
                    }
                }
                break;
            case R.id.rl_return_car_loc:
                if (orderDetail != null) {
                    if (StringUtils.isEmpty(orderDetail.returnCarStoreLatitude)
                            || StringUtils.isEmpty(orderDetail.returnCarStoreLongitude)) {
                        ToastUtils.show(getApplicationContext(), "没有还车门店的地理位置信息");
                    } else {
                        Bundle b = new Bundle();
                        b.putString("latitude", orderDetail.returnCarStoreLatitude);
                        b.putString("longitude", orderDetail.returnCarStoreLongitude);
                        b.putString("type", "1");
                        b.putString("stationType", "1");
                        b.putString("pickCarAddress", orderDetail.returnCarStoreAddress);

                        openActivity(CarOrStationLocActivity2.class, b);
                    }
                }
                break;
            // Opens order details with rentType 2 and closes this screen.
            case R.id.rl_order_number:
                // 跳到订单详情
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderDetail.orderId);
                bundle.putInt("rentType", 2);
                startActivityAndFinish(OrderDetailActivity.class, bundle);
                break;
            case R.id.btn_shop_pay:
                // Clears the notice flag, then passes the raw JSON under "order", the key
                // ShopOrderNoticeActivity reads first.
                SharedPrefs.putBoolean(this, "longOrderNotice", false);
                Bundle b1 = new Bundle();
                b1.putString("order", orderJson);
                openActivity(ShopOrderNoticeActivity.class, b1);
                break;
            case R.id.btn_online_pay:
                // Builds a full payment (needPay equals the whole actual amount) with order type
                // 7, marks the caller with the flag, and closes this screen.
                DividOrderBean dividOrder = new DividOrderBean();
                dividOrder.orderId = orderDetail.orderId;
                dividOrder.orderAmount = orderDetail.detailPrice.orderSonPrice.get(0).actuallyAmount;
                dividOrder.needPay = dividOrder.orderAmount;
                dividOrder.orderType = 7;
                dividOrder.orderNumber = orderDetail.orderNumber;
                Bundle bundle1 = new Bundle();
                bundle1.putString("order", JsonUtils.toJson(dividOrder));
                bundle1.putBoolean("comeFromPreOrderSuccessActivity", true);
                startActivityAndFinish(DividTimePayActivity.class, bundle1);
                break;
            default:
                break;
        }

    }
}
