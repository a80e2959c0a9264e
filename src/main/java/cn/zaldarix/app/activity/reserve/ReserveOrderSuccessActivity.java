/*
 * Shows a confirmation screen for a newly placed reservation order, read as JSON from the "data"
 * intent extra into orderDetail. onCreate binds the views, parses the extra and fills the text
 * fields, then creates one TipDialog that is reused for the store-phone prompt. The click handlers
 * go home, open the order detail, open a map of the pick-up store or offer to call the store, and
 * all but onBack do nothing while orderDetail is null.
 */
package cn.zaldarix.app.activity.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;
import lib.common.util.DateConverter;
import lib.common.util.DateUtil;
import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

public class ReserveOrderSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_car_type)
    TextView tv_car_type;

    @Bind(R.id.tv_company_name_value)
    TextView tv_company_name_value;

    @Bind(R.id.tv_shop_name_value)
    TextView tv_shop_name_value;

    @Bind(R.id.tv_shop_addr_value)
    TextView tv_shop_addr_value;

    @Bind(R.id.tv_shop_phone_value)
    TextView tv_shop_phone_value;

    @Bind(R.id.tv_start_time)
    TextView tv_start_time;

    @Bind(R.id.tv_hold_time)
    TextView tv_hold_time;

    @Bind(R.id.tv_end_time)
    TextView tv_end_time;


    /**
     * Single dialog created in initDialog and reused on every phone click; the call listeners
     * reach it through this field.
     */
    TipDialog dialog;
    /**
     * Parsed order; stays null when the extra is missing, empty or unparsable.
     */
    OrderDetailBean orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_order_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before readIntentExtras, because fillViews writes into them.
        ButterKnife.bind(this);
        readIntentExtras();

        initDialog();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the view fields while the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void initView() {

    }

    @Override
    public void widgetClick(View v) {
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent or with an empty "data" extra nothing is parsed and the views keep
        // their layout text.
        if (intent == null) {
            return;
        }
        String orderDetailStr = intent.getStringExtra("data");

        if (!StringUtils.isEmpty(orderDetailStr)) {
            parseOrder(orderDetailStr);
        }
    }

    private void initDialog() {
        dialog = new TipDialog(this, false);
    }

    private void parseOrder(String orderDetailStr) {
        // fillViews runs only when JsonUtils returns a bean, so it can read orderDetail fields
        // without its own null check.
        orderDetail = JsonUtils.fromJson(orderDetailStr, OrderDetailBean.class);
        if (orderDetail != null) {
            fillViews();
        }
    }

    private void fillViews() {
        setTextOrEmpty(tv_car_type, orderDetail.carTypeName);
        setTextOrEmpty(tv_company_name_value, orderDetail.companyName);
        setTextOrEmpty(tv_shop_name_value, orderDetail.storeName);
        setTextOrEmpty(tv_shop_addr_value, orderDetail.pickCarStoreAddress);
        setTextOrEmpty(tv_shop_phone_value, orderDetail.storeContract);
        // Times are shown only when the price detail has exactly one sub-order price; with none or
        // several, the three time views are left unchanged.
        if (orderDetail.detailPrice!=null&&orderDetail.detailPrice.orderSonPrice!=null&&orderDetail.detailPrice.orderSonPrice.size()==1&&orderDetail.detailPrice.orderSonPrice.get(0)!=null) {
            OrderDetailBean.OrderSonPrice orderSonPrice =orderDetail.detailPrice.orderSonPrice.get(0);
            if (orderSonPrice != null) {
                // Both times are reformatted from yyyy-MM-dd HH:mm to yy-MM-dd HH:mm, dropping the
                // century digits, and the duration is computed from the same two original strings.
                String timeSpan = DateConverter.convert(orderSonPrice.startTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm");
                String tsEndTime = DateConverter.convert(orderSonPrice.endTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm");
                String duration = DateUtil.getDuration(orderSonPrice.startTime, orderSonPrice.endTime, "yyyy-MM-dd HH:mm");

                setTextOrEmpty(tv_start_time, timeSpan);
                setTextOrEmpty(tv_end_time, tsEndTime);
                setTextOrEmpty(tv_hold_time, duration);
            }
        }
    }


    @OnClick(R.id.reserve_home)
    public void onBack() {
        // Goes to HomeActivity through the base class's clear-top helper, which onBackPressed also
        // reaches.
        openActivityClearTop(getApplicationContext(),HomeActivity.class, null);
    }

    @OnClick(R.id.reserve_confirm)
    public void onConfirm() {
        if (orderDetail != null) {
            Bundle bundle = new Bundle();
            // The order detail screen gets the orderId, a fixed rentType of 2 and isClear set to
            // true.
            bundle.putString("orderId", orderDetail.orderId);
            bundle.putInt("rentType", 2);
            bundle.putBoolean("isClear", true);
            openActivity(OrderDetailActivity.class, bundle);
        }
    }

    @OnClick(R.id.rl_shop_name)
    public void onToShopName() {
        if (orderDetail != null) {

            // A map opens only when both latitude and longitude are present; otherwise a toast
            // reports the missing store location.
            if (StringUtils.isEmpty(orderDetail.pickCarStoreLatitude) || StringUtils.isEmpty(orderDetail.pickCarStoreLongitude)) {
                ToastUtils.show(getApplicationContext(), "没有取车门店的地理位置信息");
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("latitude", orderDetail.pickCarStoreLatitude);
                bundle.putString("longitude", orderDetail.pickCarStoreLongitude);
                bundle.putString("type", "1");
                bundle.putString("stationType", "0");
                bundle.putString("pickCarAddress", orderDetail.pickCarStoreAddress);
                openActivity(CarOrStationLocActivity2.class, bundle);
            }
        }
    }

    @OnClick(R.id.rl_get_car_loc)
    public void onToCarLoc() {
        if (orderDetail != null) {

            // Same check and same bundle as onToShopName, so both rows lead to the same map of the
            // pick-up store.
            if (StringUtils.isEmpty(orderDetail.pickCarStoreLatitude) || StringUtils.isEmpty(orderDetail.pickCarStoreLongitude)) {
                ToastUtils.show(getApplicationContext(), "没有取车门店的地理位置信息");
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("latitude", orderDetail.pickCarStoreLatitude);
                bundle.putString("longitude", orderDetail.pickCarStoreLongitude);
                bundle.putString("type", "1");
                bundle.putString("stationType", "0");
                bundle.putString("pickCarAddress", orderDetail.pickCarStoreAddress);
                openActivity(CarOrStationLocActivity2.class, bundle);
            }
        }
    }

    @OnClick(R.id.rl_shop_phone)
    public void onTelShopPhone() {
        if (orderDetail != null && !StringUtils.isEmpty(orderDetail.storeContract)) {
            // The shared dialog is refilled on each click with an empty title, the store number as
            // message and cancel and dial labels.
            dialog.setContent("", orderDetail.storeContract, "取消", "呼出",
                    new ReserveCallCancelListener(this), new ReserveCallConfirmListener(this));
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, onBack also launches the home screen.
        super.onBackPressed();
        onBack();
    }
}
