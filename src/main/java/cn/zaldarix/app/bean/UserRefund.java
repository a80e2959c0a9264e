/*
 * One refund record with its ids, amount, date and title, all held as text.
 */
package cn.zaldarix.app.bean;

/**
 * 退款记录 (WITHDRAW_LIST_URL)
 */
public class UserRefund {

    public String refundId;
    public String orderId;
    public String orderNumber;
    public String refundPrice;
    public String refundDate;
    // 如 "保证金"
    public String title;
}
