/*
 * Fills one order row from an OrderBean. The text views are looked up once in the constructor and
 * reused on each bind. bindItem branches on the static OrdersManageActivity.orderType: for 1 it
 * derives the status from the order status, return-violation status, peccancy status and
 * outstanding balance, and may append arrears to the amount; for any other value it shows the car
 * type name and a two-way peccancy status.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import lib.common.util.DateUtil;
import lib.common.util.StringUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

class OrderHolder extends BaseViewHolder<OrderBean> {

    public TextView orderNumberView; // 订单编号
    public TextView statusView;      // 状态
    public TextView carNameView;     // 车辆名称
    public TextView pickTimeView;    // 开始时间
    public TextView returnTimeView;  // 归还时间
    public TextView unitView;
    public TextView amountView;      // 总费用
    public TextView locationView;    // 车牌
    public TextView paidLabelView;   // 费用合计/累计支出

    final OrderAdapter owner;

    OrderHolder(OrderAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        orderNumberView = (TextView) itemView.findViewById(R.id.flag_ddbh);
        statusView      = (TextView) itemView.findViewById(R.id.tv_status);
        carNameView = (TextView) itemView.findViewById(R.id.tv_carname);
        pickTimeView    = (TextView) itemView.findViewById(R.id.flag_sj1);
        returnTimeView  = (TextView) itemView.findViewById(R.id.flag_time2);
        unitView        = (TextView) itemView.findViewById(R.id.flag_zhi);
        amountView      = (TextView) itemView.findViewById(R.id.orderAmount);
        locationView    = (TextView) itemView.findViewById(R.id.tv_port);
        paidLabelView   = (TextView) itemView.findViewById(R.id.flag_yfje);
    }

    @Override
    public void bindItem(int position, List<OrderBean> items) {
        OrderBean bean = items.get(position);
        // for order Rent_time: string " " Return_time ,order_number,license
        String pickTimeString = bean.pickCarDate;
        String returnTimeString = bean.returnCarDate;
        String orderNumber = bean.orderNumber;
        String license = MyApplication.formatPlate(bean.license);
        // for order Date
        Date pickTime = DateUtil.parseDate(pickTimeString, "yyyy-MM-dd HH:mm");
        Date returnTime = DateUtil.parseDate(returnTimeString, "yyyy-MM-dd HH:mm");


        // for order cost
        String orderCost = bean.orderAmount;
        if (OrdersManageActivity.orderType == 1) {
            // "1".equals also covers a null charge type, which falls to the cumulative-spending
            // label.
            if ("1".equals(bean.orderChargeType)) {
                paidLabelView.setText("费用合计：");
            } else {
                paidLabelView.setText("累计支出：");
            }

            // for order status
            int orderStatus = StringUtils.parseInteger(bean.status);
            String carName = bean.carName;
            // statusView is set here only for codes listed in
            // OrderDetailActivity.VISIBLE_STATUSES; the code then doubles as an index into
            // OrderBean.STATUS_TYPE.
            if (Arrays.asList(OrderDetailActivity.VISIBLE_STATUSES).contains(orderStatus)) {
                VioFragment.setTextOrEmpty(statusView, OrderBean.STATUS_TYPE[orderStatus]);
                // Status 3 is refined by returnViolationStatus: 0 shows 结算中 (settling), 1 or 4
                // shows 欠费 (arrears), any other non-null value defers to the peccancy status, and
                // null keeps the STATUS_TYPE text.
                if (orderStatus == 3) {
                    Integer returnViolationStatus = StringUtils.parseInteger(bean.returnViolationStatus);
                    if (returnViolationStatus != null && returnViolationStatus == 0) {
                        VioFragment.setTextOrEmpty(statusView, "结算中");
                    } else if (returnViolationStatus != null && (returnViolationStatus == 1 || returnViolationStatus == 4)) {
                        VioFragment.setTextOrEmpty(statusView, "欠费");
                    } else if (returnViolationStatus != null) {
                        Integer peccancyStatus = StringUtils.parseInteger(bean.peccancyStatus);
                        // A null peccancy status counts as 1; only 0 to 2 index STATUS_ILLEGAL, so
                        // e.g. 5 keeps the earlier text.
                        if (peccancyStatus == null) {
                            peccancyStatus = 1;
                        }
                        if (peccancyStatus >= 0 && peccancyStatus <= 2) {
                            VioFragment.setTextOrEmpty(statusView, OrderDetailBean.STATUS_ILLEGAL[peccancyStatus]);
                        }
                    }
                }

            }

            // 整单欠费状态的优先级最高
            Double totalRest = StringUtils.parseDouble(bean.totalRest);
            // Runs after every status choice above, e.g. totalRest "-12.5" shows 欠费 whatever was
            // set; "0" or null changes nothing.
            if (totalRest != null && totalRest < 0) {
                VioFragment.setTextOrEmpty(statusView, "欠费");
            }


            orderNumberView.setText(orderNumber);
            carNameView.setText(carName);

            locationView.setText(license);

            pickTimeView.setText(DateUtil.formatDate(pickTime, "yy-MM-dd HH:mm"));
            returnTimeView.setText(DateUtil.formatDate(returnTime, "yy-MM-dd HH:mm"));

            // With totalRest "-12.5" and orderCost "100" the amount reads ¥100 followed by the
            // owed 12.5 as formatted by formatAmount; empty or non-negative totalRest shows just
            // ¥100.
            if (!StringUtils.isEmpty(bean.totalRest)){
                Double d = StringUtils.parseDouble(bean.totalRest);
                if (d!=null && d < 0) {
                    amountView.setText("¥" + orderCost + "(欠费" + StringUtils.formatAmount(Math.abs(totalRest)) + "，请您及时补缴)");
                }else {
                    amountView.setText("¥" + orderCost);
                }
            }else {
                amountView.setText("¥" + orderCost);
            }

        }else  {
            // Non-1 order types always use the cumulative-spending label and the car type name
            // instead of the car name.
            paidLabelView.setText("累计支出：");
            String carName = bean.carTypeName;
            carNameView.setText(carName);
            // Empty peccancy status clears the view; "0" maps to STATUS_ILLEGAL[0] and any other
            // value to STATUS_ILLEGAL[3].
            statusView.setText(StringUtils.isEmpty(bean.peccancyStatus) ? "" : bean.peccancyStatus.equals("0") ? OrderDetailBean.STATUS_ILLEGAL[0] : OrderDetailBean.STATUS_ILLEGAL[3]);

            orderNumberView.setText(orderNumber);
            carNameView.setText(carName);

            locationView.setText(license);

            pickTimeView.setText(DateUtil.formatDate(pickTime, "yy-MM-dd HH:mm"));
            returnTimeView.setText(DateUtil.formatDate(returnTime, "yy-MM-dd HH:mm"));
            // for order cost
            amountView.setText("¥" + orderCost);
        }

    }


}
