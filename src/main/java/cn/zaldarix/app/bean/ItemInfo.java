/*
 * One name and price pair of a payment breakdown, both held as text.
 */
package cn.zaldarix.app.bean;

/**
 * 支付明细的一项
 */
public class ItemInfo {

    public String itemName;
    public String price;
}
