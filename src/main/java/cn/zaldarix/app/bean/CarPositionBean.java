/*
 * Station record with double coordinates and a String car count.
 */
package cn.zaldarix.app.bean;

public class CarPositionBean {
    public String stationName;
    public String stationId;

    public double longitude;//经度
    public double latitude;//纬度

    public String availableCarNum;//车辆数
}
