package cn.zaldarix.app.bean;

/**
 * 兑换优惠券的结果 (COUPON_EXCHANGE)
 */
public class TicketsBean {

    // 提示文字
    public String hint;
}
