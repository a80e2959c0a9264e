/*
 * Public fields for a renewal order: its id, the amount due and two sub-order ids.
 */
package cn.zaldarix.app.bean;

/**
 * 续租订单 (SUBMIT_RENEWAL)
 */
public class DelayOrderBean {

    public String orderId;
    public String needPay;
    // 续租子订单
    public String sonRenewalId;
    // 超时子订单
    public String sonTimeOutId;
}
