package cn.zaldarix.app.bean;

/**
 * 订单列表的一项 (ORDER_LIST_URL_*)
 */
public class OrderBean {

    // 订单状态文字, 按 status 取; 4/5 不显示
    public static final String[] STATUS_TYPE = new String[]{"已预订", "已预订", "使用中", "待查中", "", "", "已完成", "已取消"};

    public String orderId;
    public String orderNumber;
    // 下单时间
    public String orderTime;
    // 0 未支付, 1 已预订, 2 使用中, 3 待查违章, 6 已完成, 7 已取消
    public String status;
    // "0" 预付, "1" 后付费
    public String orderChargeType;
    public String orderPayStatus;
    public String orderAmount;
    // 剩余金额, 负数为欠费
    public String totalRest;
    public String carName;
    public String carTypeName;
    // 车牌
    public String license;
    public String pickCarDate;
    public String returnCarDate;
    public String pickCarAddress;
    public String returnCarAddress;
    public String pickCarStoreName;
    public String returnCarStoreName;
    public String peccancyStatus;
    public String returnViolationStatus;
}
