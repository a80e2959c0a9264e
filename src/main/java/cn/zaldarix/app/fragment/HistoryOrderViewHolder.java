/*
 * Fills one history order row. The constructor looks up every text view once. bindItem reads the
 * order at the given position, parses its pick-up and return dates, and sets labels, visibility
 * and texts along one of two branches, chosen by the static OrdersManageActivity.orderType. Type 1
 * also derives a settlement status from the order's return-violation and peccancy codes and may
 * append an arrears note to the amount. Any other type shows the plain state text and amount.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import lib.common.util.DateUtil;
import lib.common.util.StringUtils;

import java.util.Date;
import java.util.List;

class HistoryOrderViewHolder extends BaseViewHolder<OrderBean> {
    final HistoryOrderAdapter adapter;

    public TextView orderNumberView;
    public TextView statusView;
    public TextView carNameView;
    public TextView portView;
    public TextView pickTimeView;
    public TextView returnTimeView;

    public TextView payLabelView;
    public TextView amountView;
    public TextView totalLabelView;


    /**
     * Views are found once per holder, so bindItem only changes their contents.
     */
    HistoryOrderViewHolder(HistoryOrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        orderNumberView = (TextView) itemView.findViewById(R.id.flag_ddbh);
        statusView = (TextView) itemView.findViewById(R.id.tv_status);
        carNameView = (TextView) itemView.findViewById(R.id.tv_carname);
        portView = (TextView) itemView.findViewById(R.id.tv_port);
        pickTimeView = (TextView) itemView.findViewById(R.id.flag_sj1);
        returnTimeView = (TextView) itemView.findViewById(R.id.flag_time2);
        payLabelView = (TextView) itemView.findViewById(R.id.flag_zhi);
        amountView = (TextView) itemView.findViewById(R.id.orderAmount);
        totalLabelView = (TextView) itemView.findViewById(R.id.flag_yfje);
    }

    @Override
    public void bindItem(int position, List<OrderBean> items) {
        OrderBean order = items.get(position);
        String orderNumber = order.orderNumber;
        String orderAmount = (order.orderAmount);
        String pickDate = order.pickCarDate;
        String returnDate = order.returnCarDate;

        // Both dates arrive as yyyy-MM-dd HH:mm strings and are shown later in the shorter
        // two-digit-year form yy-MM-dd HH:mm.
        Date pickCarDate = DateUtil.parse(pickDate, "yyyy-MM-dd HH:mm");
        Date returnCarDate = DateUtil.parse(returnDate, "yyyy-MM-dd HH:mm");

        String carNumber = MyApplication.formatLicense(order.license);


        // orderType is static on the manage activity, so every row bound at the same moment takes
        // the same branch.
        if (OrdersManageActivity.orderType == 1) {

            // Visibility is set in every branch because a recycled holder keeps what the previous
            // order left. Charge type 1 with status 7 hides the pay label and return time; every
            // other case shows them.
            if ("1".equals(order.orderChargeType)) {
                totalLabelView.setText("费用合计：");
                if ("7".equals(order.status)) {
                    payLabelView.setVisibility(View.GONE);
                    returnTimeView.setVisibility(View.GONE);
                } else {
                    payLabelView.setVisibility(View.VISIBLE);
                    returnTimeView.setVisibility(View.VISIBLE);
                }
            } else {
                totalLabelView.setText("累计支出：");
                payLabelView.setVisibility(View.VISIBLE);
                returnTimeView.setVisibility(View.VISIBLE);
            }

            String orderId = order.orderId;
            String statusCode = order.status;
            String carName = order.carName;
            String peccancyStatus = order.peccancyStatus;
            String illegalCode = order.returnViolationStatus;

            // When returnCode is null, status stays null and the row later falls back to 待处理.
            Integer returnCode = StringUtils.toInteger(illegalCode);
            String status = null;
            if (returnCode != null) {
                // Codes 0, 1 and 4 map to fixed texts. Any other code falls through to the
                // peccancy status.
                if (returnCode == 0) {
                    status = "结算中";
                } else if (returnCode == 1 || returnCode == 4) {
                    status = "欠费";
                } else {
                    Integer result = StringUtils.toInteger(order.peccancyStatus);
                    // A missing peccancy status counts as 1, so return code 2 with no peccancy
                    // status gives STATUS_ILLEGAL2[1]. Values outside 0..2 leave status null.
                    if (result == null) result = 1;
                    if (result >= 0 && result <= 2) {
                        status = OrderDetailBean.STATUS_ILLEGAL2[result];
                    }
                }
            }

            // A null or empty status falls back to the 待处理 text.
            String statusText = StringUtils.isEmpty(status) ? "待处理" : status;
            statusView.setText(statusText);

            orderNumberView.setText(orderNumber);
            carNameView.setText(carName);
            portView.setText(carNumber);
            pickTimeView.setText(DateUtil.format(pickCarDate, "yy-MM-dd HH:mm"));
            returnTimeView.setText(DateUtil.format(returnCarDate, "yy-MM-dd HH:mm"));

            // 欠费标志位为1或4且剩余金额为负时才显示欠费金额
            if (!StringUtils.isEmpty(order.totalRest)) {
                // Example: totalRest "-35.5" with returnViolationStatus "4" shows ¥ and the amount
                // followed by an arrears note of 35.5, since Math.abs drops the sign. A
                // non-negative rest, or any other status, shows only the amount.
                Double totalRest = StringUtils.toDouble(order.totalRest);
                if (totalRest != null && totalRest < 0 && ("1".equals(order.returnViolationStatus) || "4".equals(order.returnViolationStatus))) {
                    amountView.setText("¥" + orderAmount + "(欠费" + Math.abs(totalRest) + "，请您及时补缴)");
                } else {
                    amountView.setText("¥" + orderAmount);
                }
            } else {
                amountView.setText("¥" + orderAmount);
            }


            // This is the fragment's text for the order's own status code. For return codes other
            // than 0, 1 and 4, including null, the status view below shows this text instead of
            // the derived one; for example, code 2 shows the order state.
            String stateText = adapter.fragment.statusText(statusCode);

            orderNumberView.setText(orderNumber);
            // Settling and arrears show in place of the order's state.
            statusView.setText(returnCode != null && (returnCode == 0 || returnCode == 1 || returnCode == 4) ? statusText : stateText);
            carNameView.setText(carName);
            portView.setText(carNumber);

            pickTimeView.setText(DateUtil.format(pickCarDate, "yy-MM-dd HH:mm"));
            returnTimeView.setText(DateUtil.format(returnCarDate, "yy-MM-dd HH:mm"));
        } else {
            // Other order types always show the 累计支出 label, the pay label and the return time, so
            // a reused row never keeps them hidden.
            totalLabelView.setText("累计支出：");
            payLabelView.setVisibility(View.VISIBLE);
            returnTimeView.setVisibility(View.VISIBLE);

            // This branch names the car by carTypeName rather than carName.
            String carName = order.carTypeName;
            carNameView.setText(carName);
            String stateText = adapter.fragment.statusText(order.status);
            statusView.setText(stateText);
            orderNumberView.setText(orderNumber);
            carNameView.setText(carName);
            portView.setText(carNumber);

            pickTimeView.setText(DateUtil.format(pickCarDate, "yy-MM-dd HH:mm"));
            returnTimeView.setText(DateUtil.format(returnCarDate, "yy-MM-dd HH:mm"));
            // There is no arrears check here; the amount is shown as it is, with a ¥ prefix.
            amountView.setText("¥" + orderAmount);
        }
    }


}
