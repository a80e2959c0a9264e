/*
 * Share campaign data holding, for each side, the coupon's face amount, name and type.
 */
package cn.zaldarix.app.bean;

/**
 * 分享活动 (SHARE_CAMPAIGN): 分享人和被分享人各得的券
 */
public class ShareBean {

    public String campaignId;
    public String companyId;
    // 分享码
    public String sharedCode;
    public String yourFaceAmount;
    public String yourCouponName;
    // 1 折扣券, 其它 现金券
    public double yourCouponType;
    public String hisFaceAmount;
    public String hisCouponName;
    /**
     * Uses the same coding as yourCouponType, and is also a double, so compare it numerically with
     * 1.
     */
    public double hisCouponType;
}
