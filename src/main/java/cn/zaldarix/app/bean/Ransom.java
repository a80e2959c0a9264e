package cn.zaldarix.app.bean;

/**
 * 提现(退款)明细 (TRADE_DETAIL, tradeId)
 */
public class Ransom {

    public String amount;
    public String tradeName;
    // "1" 支付宝
    public String accountType;
    public String account;
    // 1 已申请, 2 审核通过, 3 审核不通过, 4 提现成功, 5 提现失败
    public String status;
    // 申请时间
    public String tradeDate;
    // 审核时间
    public String operationDate;
    // 到账时间
    public String realOperationDate;
    // 支付宝交易号
    public String tradeNumber;
    public String remark;
}
