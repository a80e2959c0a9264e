/*
 * One top-up record: id, amount, date and trade number, all held as text.
 */
package cn.zaldarix.app.bean;

/**
 * 充值记录
 */
public class RechargeLogBean {

    public String id;
    // 充值金额
    public String rechargeValue;
    public String date;
    // 交易号
    public String tradeNumber;
}
