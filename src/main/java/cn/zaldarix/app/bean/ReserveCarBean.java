package cn.zaldarix.app.bean;

/**
 * 门店可预约车型 (车型列表的一项)
 */
public class ReserveCarBean {

    public String carTypeId;
    public String carTypeName;
    public String carTypePic;
    // "2" 长租 ... "6" 年租: 价格单位
    public String priceType;
    public String price;
    // "0" 手动, "1" 自动
    public String transmission;
    // "0" 燃油, "1" 电动
    public String power;
    public String companyName;
    public String storeName;
    public String distance;
}
