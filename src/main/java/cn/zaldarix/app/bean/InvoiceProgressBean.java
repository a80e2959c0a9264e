package cn.zaldarix.app.bean;

/**
 * 发票进度 (InvoiceActivity, data of INVOICE_PROGRESS); all fields arrive as text
 */
public class InvoiceProgressBean {
    public String title;         // 发票抬头
    public String amount;        // 开票金额
    public String status;        // 进度, e.g. 已申请 / 已开票 / 已邮寄
    public String expressNumber; // 快递单号
}
