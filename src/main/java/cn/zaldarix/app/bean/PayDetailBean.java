/*
 * Payment summary: order identifiers, String amounts and an ItemInfo list from the same package.
 */
package cn.zaldarix.app.bean;

import java.util.List;

public class PayDetailBean {

    public String orderId;
    public String totalAmount;
    public String orderNumber;
    public String orderAmount;
    public String discountAmount;
    public List<ItemInfo> itemInfo;

}
