package cn.zaldarix.app.bean;

/**
 * 城市 的Bean
 */

public class City {
    /**
     * Until assigned, every City reports 北京市 as its name; coordinates default to 0.0.
     */
    public String cityName = "北京市";
    public String initial;
    // 城市ID
    public String cityId;
    // 纬度
    public double latitude;
    // 经度
    public double longitude;


}
