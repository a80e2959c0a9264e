/*
 * Holds the city id found for the current location.
 */
package cn.zaldarix.app.bean;

/**
 * 定位所在城市 (CITY_BY_LOCATION)
 */
public class CityInfo {

    public String cityId;
}
