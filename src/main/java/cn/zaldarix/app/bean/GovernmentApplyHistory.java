/*
 * Record of one application history entry, filled through its single constructor.
 */
package cn.zaldarix.app.bean;

public class GovernmentApplyHistory {
    public String applyId;
    public String status;
    public String carName;
    public String license; //车牌,可为null
    public String pickCarDate;
    public String returnCarDate;
    public String applyDate; //申请单创建日期

    public int totalCount;

    /**
     * Leaves applyId null and totalCount 0 until callers set them. There is no no-argument
     * constructor, so every instance goes through this one.
     */
    public GovernmentApplyHistory(String status, String carName, String license, String pickCarDate,
                                  String returnCarDate, String applyDate) {
        this.status = status;
        this.carName = carName;
        this.license = license;
        this.pickCarDate = pickCarDate;
        this.returnCarDate = returnCarDate;
        this.applyDate = applyDate;
    }
}
