/*
 * Serializable violation record made of public text fields, so it can travel as an intent extra.
 * The points and the fine are strings and must be parsed before any arithmetic.
 */
package cn.zaldarix.app.bean;

import java.io.Serializable;

/**
 * 违章记录
 */
public class PeccancyBean implements Serializable {

    public String peccancyId;
    public String orderId;
    // 违章编号
    public String peccancyCode;
    // 违章车辆车牌
    public String plates;
    // 扣分
    public String peccancyCore;
    // 罚款
    public String peccancyCost;
    public String peccancyTime;
    public String peccancyPlace;
    public String peccancyDescribe;
    // "0"/"2" 未处理, "1" 复查中, "3" 已处理
    public String status;
}
