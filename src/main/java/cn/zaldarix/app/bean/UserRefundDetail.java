/*
 * Refund record for one order: a total plus a list of Detail rows.
 */
package cn.zaldarix.app.bean;

import java.util.List;

public class UserRefundDetail {

    public String orderId;
    public String totalRefund;
    public String orderNumber;
    public String consumerType;
    public String carName;

    public List<Detail> details;

    /**
     * Each row carries its own times, amount, status and failure text, and is tied to an enclosing
     * instance.
     */
    public class Detail {
        public String createTime;
        public String accountType;
        public String refundPrice;
        public String refundStatus;
        public String successTime;
        public String failInfo;

    }
}
