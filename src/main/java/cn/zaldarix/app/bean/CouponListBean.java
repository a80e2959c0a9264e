package cn.zaldarix.app.bean;

/**
 * 优惠券 (COUPON_LIST)
 */
public class CouponListBean {

    // "0" 现金券, "1" 折扣券, "2" 租金券
    public String type;
    // 面值
    public String faceAmount;
    // 满多少可用
    public String restrictionOrderMoney;
    // "0" 可用, "1" 已使用, "2" 已过期
    public String status;
    // 有效期至
    public String endDate;
}
