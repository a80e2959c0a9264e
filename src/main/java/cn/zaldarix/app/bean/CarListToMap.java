/*
 * Serializable filter bag passed between the car list and the map, so it can travel as an intent
 * or bundle extra. Every string field starts as an empty string and book starts false. The fields
 * are public and also have getters and setters, so code may use either; both touch the same field.
 */
package cn.zaldarix.app.bean;

import java.io.Serializable;

/**
 * 列表与地图之间传递的筛选条件; 空串表示不限
 */
public class CarListToMap implements Serializable {

    // 2:长租 3:月租 4:季租 5:半年租 6:年租
    public String type = "";
    /**
     * Prices are held as text. An empty side is unbounded, so minPrice "100" with maxPrice ""
     * means 100 and up.
     */
    public String minPrice = "";
    public String maxPrice = "";
    // 变速箱
    public String transmission = "";
    // 车类型
    public String carType = "";
    /**
     * Empty when no package is chosen, like every other string filter here.
     */
    public String comboId = "";
    // 预约门店模式
    public boolean book;
    // "0" 分时, "1" 后付费
    public String orderChargeType = "";
    // 地图上选中的位置
    public String aLatitude = "";
    /**
     * Both coordinates are text, so a caller has to parse them before using them as numbers.
     */
    public String aLongitude = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    /**
     * Named getBook rather than isBook, although the field is a boolean.
     */
    public boolean getBook() {
        return book;
    }

    public void setBook(boolean book) {
        this.book = book;
    }

    public String getOrderChargeType() {
        return orderChargeType;
    }

    public void setOrderChargeType(String orderChargeType) {
        this.orderChargeType = orderChargeType;
    }

    /**
     * The accessor names keep the lower-case "a" right after get or set, as in getaLatitude.
     */
    public String getaLatitude() {
        return aLatitude;
    }

    public void setaLatitude(String aLatitude) {
        this.aLatitude = aLatitude;
    }

    public String getaLongitude() {
        return aLongitude;
    }

    public void setaLongitude(String aLongitude) {
        this.aLongitude = aLongitude;
    }
}
