package cn.zaldarix.app.bean;

/**
 * 提交意见反馈的结果 (FEEDBACK)
 */
public class TimeLimitBean {

    // 提示文字
    public String hint;
}
