package cn.zaldarix.app.bean;

/**
 * 价格明细的一项 (ORDERRENT 租金, 押金, 服务费, 保险, 里程 ...)
 */
public class DividPriceOption {

    public String itemId;
    public String price;
    // "1" 必选, "0" 可选
    public String required;

    public String getItemId() {
        return itemId;
    }

    public String getPrice() {
        return price;
    }

    public String getRequired() {
        return required;
    }
}
