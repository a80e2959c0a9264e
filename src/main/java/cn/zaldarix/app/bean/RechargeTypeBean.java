package cn.zaldarix.app.bean;

/**
 * 充值金额类  元
 */

public class RechargeTypeBean {

    /**
     * money packs several options: "2000/0,3000/0" splits on commas into two entries, each led by
     * a yuan amount.
     */
    public String msg;
    /**
     * money 示例
     * 2000/0,3000/0
     */
    public String money;

}
