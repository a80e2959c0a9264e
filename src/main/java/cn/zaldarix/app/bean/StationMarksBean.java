package cn.zaldarix.app.bean;

import java.io.Serializable;

/**
 * 网点 站点 实体类
 */
public class StationMarksBean implements Serializable {
//    stationId	网点ID
//    stationName	网点名称
//    stationAddress	网点地址
//    longitude	网点经度
//    latitude	网点纬度
//    avaliableCarNum	可用车辆数
    public String stationId = "";
    public String stationName = "";
    public String stationAddress = "";
    public String longitude = "";
    public String latitude = "";
    /**
     * A second set of address and coordinates, kept apart from longitude and latitude above; all
     * of them default to "".
     */
    public String baiduAddress = "";
    public String baiduLongitude = "";
    public String baiduLatitude = "";

    public String avaliableCarNum = "";
}
