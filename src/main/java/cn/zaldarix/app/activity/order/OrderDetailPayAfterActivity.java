/*
 * Shows the fee breakdown of a pay-later order after it is returned. initView sets up the toolbar,
 * the amount texts and the fee-item list, then loadPayDetail requests PAY_DETAIL for the "orderId"
 * extra with the loading dialog showing. showPayDetail copies payDetail's amounts and items into
 * the views, so payDetail has to be assigned before it is called. The confirm button goes through
 * widgetClick to gotoOrderDetail, which starts the order detail screen with this order's id.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.adapter.ItemAdapter;
import cn.zaldarix.app.bean.PayDetailBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import java.util.HashMap;
import java.util.Map;

import lib.common.util.LoadingDialog;

/**
 * 后付费订单还车后的费用明细 (PAY_DETAIL); back and the button lead to the order detail.
 */
public class OrderDetailPayAfterActivity extends BaseActivity {
    String orderId;
    LoadingDialog loadingDialog;
    /**
     * Not assigned in this class; set from outside before showPayDetail is called.
     */
    PayDetailBean payDetail;
    private TextView orderNumberText;
    private TextView orderAmountText;
    private TextView discountText;
    private TextView totalText;
    private ItemAdapter itemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_pay_after;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        Toolbar toolbar = findView(R.id.toolbar);
        ToolbarHelper.setupMapToolbar(this, toolbar, R.string.order_detail, new OrderDetailReturnListener(this));
        orderNumberText = findView(R.id.tv_order_number_value);
        orderAmountText = findView(R.id.tv_order_amount);
        discountText = findView(R.id.tv_discount_amount);
        totalText = findView(R.id.tv_price_total);
        RecyclerView itemList = findView(R.id.rv_fee_items);
        itemList.setLayoutManager(new FixedHeightLayoutManager(this, this));
        itemAdapter = new ItemAdapter(this);
        itemList.setAdapter(itemAdapter);
        ((View) findView(R.id.tv_confirm)).setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);
        // Loading starts straight away at the end of setup, once every view the result will fill
        // has been looked up.
        loadPayDetail();
    }

    private void loadPayDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        loadingDialog.show();
        NetHelper.request(this, ApiUrls.PAY_DETAIL, params, new PayDetailCallback(this));
    }

    final void showPayDetail() {
        // A null payDetail returns early and leaves every view unchanged.
        if (payDetail == null) {
            return;
        }
        setTextOrEmpty(orderNumberText, payDetail.orderNumber);
        setTextOrEmpty(orderAmountText, payDetail.orderAmount);
        setTextOrEmpty(discountText, payDetail.discountAmount);
        setTextOrEmpty(totalText, payDetail.totalAmount);
        // The list is cleared and refilled rather than appended to, so a second call does not
        // duplicate rows. A null itemInfo leaves the list empty.
        itemAdapter.getItems().clear();
        if (payDetail.itemInfo != null) {
            itemAdapter.getItems().addAll(payDetail.itemInfo);
        }
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Package-private so listener and callback classes in this package can call it; "isClear" is
     * passed as true along with the order id.
     */
    final void gotoOrderDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putBoolean("isClear", true);
        startActivityAndFinish(OrderDetailActivity.class, bundle);
    }

    @Override
    public void widgetClick(View v) {
        // Only the confirm button is handled here; the toolbar's back press goes through
        // OrderDetailReturnListener instead.
        if (v.getId() == R.id.tv_confirm) {
            gotoOrderDetail();
        }
    }
}
