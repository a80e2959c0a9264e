package cn.zaldarix.app.bean;

public class GrcmApplyDetailBean {

    /*applyId	申请单ID
    status	申请单状态
    pickCarDate	用车开始时间
    returnCarDate	用车结束时间
    pickCarStationId	提车网点
    pickCarStationName	提车网点名称
    applyDate	申请单创建时间
    cardNum	需要支付充值卡金额
    approver	审批人姓名
    approverPhone	审批人电话
    approverNote	审批人备注
    */
    public String applyId;
    public String status;
    public String pickCarDate;
    public String returnCarDate;
    public String pickCarStationId;
    public String pickCarStationName;
    public String applyDate;
    /**
     * Per the field list above, this holds the recharge-card amount to pay.
     */
    public String cardNum;
    public String approver;
    public String approverPhone;
    public String approverNote;
    public String note;
    public CarInfo carInfo;

    /**
     * Non-static inner class, so each CarInfo keeps a reference to its enclosing bean.
     */
    public class CarInfo {
        public String carId;
        public String carName;
        public String license;
    }
}
