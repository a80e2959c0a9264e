/*
 * Price breakdown with the list of items, the total as text, and the free-deposit mode.
 */
package cn.zaldarix.app.bean;

import java.util.List;

/**
 * 价格明细 (PRICE_DETAIL / PRICE_DETAIL_URL)
 */
public class DividPriceDetailBean {

    public List<DividPriceOption> priceItem;
    public String totalPrice;
    // 免押方式: "0"/"2" 须交押金
    public String allowFreeDeposit;
}
