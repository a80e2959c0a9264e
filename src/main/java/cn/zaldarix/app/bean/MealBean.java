/*
 * Holds the campaign id, name and time text of one package deal.
 */
package cn.zaldarix.app.bean;

/**
 * 优惠套餐 (MEAL_LIST)
 */
public class MealBean {

    public String campaginId;
    public String campaginName;
    // 活动时间
    public String timeLimit;
}
