/*
 * Immutable event carrying the chosen return station's id and address. Both values are set once,
 * in the constructor.
 */
package cn.zaldarix.app.bean;

/**
 * EventBus: 选定的还车网点
 */
public class ReturnCarEvent {

    public final String returnCarStationId;
    public final String returnCarStationAddress;

    public ReturnCarEvent(String returnCarStationId, String returnCarStationAddress) {
        this.returnCarStationId = returnCarStationId;
        this.returnCarStationAddress = returnCarStationAddress;
    }
}
