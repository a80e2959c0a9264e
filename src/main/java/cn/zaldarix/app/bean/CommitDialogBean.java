/*
 * Immutable set of texts for the order-confirm dialog, all fixed at construction.
 */
package cn.zaldarix.app.bean;

/**
 * 提交订单对话框显示的内容
 */
public class CommitDialogBean {

    public final String carName;
    public final String license;
    public final String pickAddress;
    public final String returnAddress;
    public final String comboId;
    public final String pickTime;
    public final String returnTime;
    public final String totalPrice;
    // "1" 分时租车, "2" 门店预约
    public final String type;

    /**
     * The arguments are nine positional Strings, so swapping two of them, such as pickTime and
     * returnTime, still compiles but shows the wrong text.
     */
    public CommitDialogBean(String carName, String license, String pickAddress, String returnAddress,
                            String comboId, String pickTime, String returnTime, String totalPrice, String type) {
        this.carName = carName;
        this.license = license;
        this.pickAddress = pickAddress;
        this.returnAddress = returnAddress;
        this.comboId = comboId;
        this.pickTime = pickTime;
        this.returnTime = returnTime;
        this.totalPrice = totalPrice;
        this.type = type;
    }
}
