/*
 * Holds the UnionPay serial number as text in its single field.
 */
package cn.zaldarix.app.bean;

/**
 * 银联支付流水号
 */
public class UnionBean {

    public String tn;
}
