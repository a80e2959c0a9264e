/*
 * Holds one withdrawal's progress: its id, application time, status and ordered steps.
 * ProgressItem is an inner, non-static class, so creating one needs an enclosing bean.
 */
package cn.zaldarix.app.bean;

import java.util.List;

/**
 * 提现进度详情
 */
public class WithdrawalsProgressDetailBean {

    public String id;
    // 申请时间
    public String cteate_time;
    public String status;
    public List<ProgressItem> items;

    /**
     * 进度中的一步
     */
    public class ProgressItem {
        public String date;
        public String description;

        public ProgressItem(String date, String description) {
            this.date = date;
            this.description = description;
        }
    }
}
