package cn.zaldarix.app.bean;

/**
 * 待支付订单 (SUBMIT_ORDER_URL 返回; 以 JSON 传给收银台 "order")
 */
public class DividOrderBean {

    public String orderId;
    public String orderNumber;
    // 订单金额
    public String orderAmount;
    // 需支付金额
    public String needPay;
    // 1/2 订单, 3 续租, 4 额外费用, 5/6 违章, 7 门店订单, 8 押金, 9 后付费结算
    public int orderType;
    // 续租子订单
    public String sonRenewalId;
    // 超时子订单
    public String sonTimeOutId;
    // 违章记录
    public String illegalRecordId;
    // 违章从订单详情进入
    public boolean illegalRecordFromOrder;
    // 违章所在订单的 rentType (违章列表按它选接口)
    public int rentType;
    // 未付额外费用的序号, 如 "3X5X"
    public String extrafees;
    // 支付后显示评价
    public boolean isShowEvaluate;
}
