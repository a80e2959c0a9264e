package cn.zaldarix.app.bean;

import java.util.List;

/**
 * 充值选项 (USER_DEFAULT): 可用支付方式 和 充值金额
 */
public class CouponBean {

    // "1" 支付宝, "2" 银联
    public List<String> payType;
    public List<RechargeTypeBean> rechargeType;
}
