package cn.zaldarix.app.bean;

/**
 * 提现记录
 */
public class WithdrawalsLogBean {

    public String id;
    // 类型名称, 如 "提现"
    public String typeName;
    // 提现金额
    public String withdrawalsValue;
    public String date;
}
