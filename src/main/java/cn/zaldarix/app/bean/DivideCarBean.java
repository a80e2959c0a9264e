/*
 * Serializable car listing record made only of String fields. Most fields default to empty
 * strings, but mileLeft and fuelPercentage start as null, so readers must handle both empty and
 * null values.
 */
package cn.zaldarix.app.bean;

import java.io.Serializable;

public class DivideCarBean implements Serializable {
    public String carId = "";
    public String carName = "";
    public String license = "";
    public String sweptVolume = "";
    public String electricVolume = "";
    public String electricPercent = "";
    public String stationName = "";
    public String companyName = "";
    public String price = "";
    public String priceType = "";
    public String carPic = "";
    public String transmission = "";
    public String distance = "";
    public String power = "";
    public String latitude = "";
    public String longitude = "";
    public String mileLeft;
    public String fuelPercentage;

}
