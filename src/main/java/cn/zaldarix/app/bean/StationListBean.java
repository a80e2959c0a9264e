/*
 * A station's id, name, address and coordinates. The coordinates are text and need parsing before
 * they are placed on a map.
 */
package cn.zaldarix.app.bean;

/**
 * 还车网点 (RETURN_STATIONS / CAR_LOCATION)
 */
public class StationListBean {

    public String stationId;
    public String stationName;
    public String address;
    // 纬度
    public String latitude;
    // 经度
    public String longitude;
}
