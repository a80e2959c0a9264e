package cn.zaldarix.app.bean;

/**
 * 城市的区 (DISTRICT_LIST 的 districts)
 */
public class District {

    public String districtName;
    // 纬度
    public String latitude;
    // 经度
    public String longitude;
}
