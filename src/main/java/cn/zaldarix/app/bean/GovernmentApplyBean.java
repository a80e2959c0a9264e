package cn.zaldarix.app.bean;

/**
 * 公务用车申请信息 (ENTERPRISE_APPLY_INFO)
 */
public class GovernmentApplyBean {

    // 最早用车时间: 当前时间之后的分钟数
    public Integer limitTime;
}
