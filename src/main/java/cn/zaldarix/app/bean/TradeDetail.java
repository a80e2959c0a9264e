/*
 * One trade line: order id and number, amount and date as text, plus the car's brand, sub-brand
 * and type names.
 */
package cn.zaldarix.app.bean;

/**
 * 交易明细 (TRANSACTION_LIST_URL / TRADE_DETAIL)
 */
public class TradeDetail {

    public String orderId;
    public String orderNumber;
    public String tradeAmount;
    public String tradeDate;
    public String carBrandName;
    public String carSubBrandName;
    public String carTypeName;
}
