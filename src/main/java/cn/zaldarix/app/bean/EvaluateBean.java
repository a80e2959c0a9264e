package cn.zaldarix.app.bean;

/**
 * 评价标签 / 取消原因
 */
public class EvaluateBean {

    // 星级
    public int level;
    public String content;
}
