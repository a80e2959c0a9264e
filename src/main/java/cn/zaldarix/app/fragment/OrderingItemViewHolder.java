/*
 * Fills one in-progress order row. The constructor finds every view once. bindItem sets the order
 * number, status, dates and amount for all rows, then picks labels and visibility by the static
 * OrdersManageActivity.orderType and, for type 1, by the charge type. Type 1 rows show the plate,
 * addresses and car name. Other types show store names and the car type name, hide the plate block
 * and show a violation note.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import com.zhy.android.percent.support.PercentRelativeLayout;

import lib.common.util.DateUtil;
import lib.common.util.StringUtils;

import java.util.Date;
import java.util.List;

class OrderingItemViewHolder extends BaseViewHolder<OrderBean> {
    final OrderIngAdapter adapter;

    public RelativeLayout priceLayout;
    public TextView orderNumberView;
    public TextView statusView;
    public TextView carNameView;
    public TextView pickTimeView;
    public TextView returnTimeView;
    public TextView pickStoreView;
    public TextView returnStoreView;
    public TextView amountView;
    public TextView portView;
    public PercentRelativeLayout portLayout;
    public TextView returnStoreLabelView;
    public TextView violationView;

    public TextView totalLabelView;
    public TextView payLabelView;

    /**
     * Views are found once per holder, so bindItem only changes their contents.
     */
    OrderingItemViewHolder(OrderIngAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        priceLayout = (RelativeLayout) itemView.findViewById(R.id.oring_price_relativeLayout);
        orderNumberView = (TextView) itemView.findViewById(R.id.flag_ddbh);
        statusView = (TextView) itemView.findViewById(R.id.tv_status);
        carNameView = (TextView) itemView.findViewById(R.id.tv_carname);
        pickTimeView = (TextView) itemView.findViewById(R.id.flag_sj1);
        returnTimeView = (TextView) itemView.findViewById(R.id.flag_time2);
        pickStoreView = (TextView) itemView.findViewById(R.id.tv_qcwd1);
        returnStoreView = (TextView) itemView.findViewById(R.id.tv_qcwd2);
        amountView = (TextView) itemView.findViewById(R.id.orderAmount);
        portView = (TextView) itemView.findViewById(R.id.tv_port);
        portLayout = (PercentRelativeLayout) itemView.findViewById(R.id.port);
        returnStoreLabelView = (TextView) itemView.findViewById(R.id.flag_qhwd1);
        violationView = (TextView) itemView.findViewById(R.id.tv_viostatu);
        totalLabelView = (TextView) itemView.findViewById(R.id.flag_yfje);
        payLabelView = (TextView) itemView.findViewById(R.id.flag_zhi);
    }

    @Override
    public void bindItem(int position, List<OrderBean> items) {
        OrderBean order = items.get(position);
        String orderNumber = order.orderNumber;
        String orderId = order.orderId;
        String orderAmount = order.orderAmount;
        String pickDate = order.pickCarDate;
        String returnDate = order.returnCarDate;
        // Dates are parsed from yyyy-MM-dd HH:mm and shown below as yy-MM-dd HH:mm.
        Date pickCarDate = DateUtil.parse(pickDate, "yyyy-MM-dd HH:mm");
        Date returnCarDate = DateUtil.parse(returnDate, "yyyy-MM-dd HH:mm");

        String statusCode = order.status;
        String returnStore = order.returnCarAddress;
        String pickStore = order.pickCarAddress;
        String carName = order.carName;
        String carNumber = MyApplication.formatLicense(order.license);
        String payStatus = order.orderPayStatus;
        orderNumberView.setText(orderNumber);
        // A post-pay order (charge type 1) with status 2 shows 进行中. Every other order uses the
        // fragment's text for its status code.
        if ("1".equals(order.orderChargeType) && "2".equals(statusCode)) {
            statusView.setText("进行中");
        } else {
            String state = adapter.fragment.statusText(statusCode);
            statusView.setText(state);
        }
        pickTimeView.setText(DateUtil.format(pickCarDate, "yy-MM-dd HH:mm"));
        returnTimeView.setText(DateUtil.format(returnCarDate, "yy-MM-dd HH:mm"));

        // Status 0 shows a not-paid text instead of the amount: 尚未支付 for order type 1 and 到店支付
        // otherwise. Any other status shows ¥ plus the amount, so amount 120 gives ¥120.
        final String PAY_ONSPOT = (OrdersManageActivity.orderType == 1) ? "尚未支付" : "到店支付";
        String PAY_FREE = "¥" + orderAmount;
        amountView.setText((("0".equals(order.status)) ? PAY_ONSPOT : PAY_FREE));

        if (OrdersManageActivity.orderType == 1) {
            if (!"0".equals(order.status)) {
                totalLabelView.setText("已付金额:");
            }

            //处理后付费订单的显示
            if ("1".equals(order.orderChargeType)) {
                // Post-pay rows hide the pay label, the return time and the price block. Other
                // rows set them VISIBLE again, as this holder may have shown a post-pay order.
                payLabelView.setVisibility(View.GONE);
                returnTimeView.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
            } else {
                payLabelView.setVisibility(View.VISIBLE);
                returnTimeView.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
            }

        } else if (OrdersManageActivity.orderType == 2) {
            // Order type 2 picks 预付金额 for status 0 and 已付金额 otherwise. Types other than 1 and 2
            // leave the label untouched.
            if ("0".equals(order.status)) {
                totalLabelView.setText("预付金额:");
            } else {
                totalLabelView.setText("已付金额:");
            }
        }

        // Type 1 shows the full addresses and the plate. Other types use store names instead.
        if (OrdersManageActivity.orderType == 1) {
            portView.setText(carNumber);
            pickStoreView.setText(pickStore);
            returnStoreView.setText(returnStore);
            carNameView.setText(carName);
        } else {
            // These are reset to visible because the holder may earlier have shown a type-1
            // post-pay row that hid them.
            payLabelView.setVisibility(View.VISIBLE);
            returnTimeView.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);

            String pickStoreName = order.pickCarStoreName;
            String returnStoreName = order.returnCarStoreName;
            String orderTime = order.orderTime;
            String carTypeName = order.carTypeName;

            String illegal = order.peccancyStatus;

            carNameView.setText(carTypeName);
            pickStoreView.setText(pickStoreName);
            returnStoreView.setText(returnStoreName);

            // The plate block is hidden for these types, and the store label reads 取还门店.
            portLayout.setVisibility(View.GONE);
            returnStoreLabelView.setText("取还门店：");
            // A null, empty or "0" peccancy status shows nothing; any other value shows 违章待处理.
            violationView.setText(StringUtils.isEmpty(order.peccancyStatus) ? "" : ((order.peccancyStatus.equals("0")) ? "" : "违章待处理"));
        }
    }
}
