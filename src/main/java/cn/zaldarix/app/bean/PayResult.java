/*
 * Immutable event carrying one success flag, set in the constructor and read through isFlag.
 */
package cn.zaldarix.app.bean;

/**
 * 苏宁支付结果 (EventBus): SnPayActivity -> DividTimePayActivity
 */
public class PayResult {

    private final boolean flag;

    public PayResult(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
