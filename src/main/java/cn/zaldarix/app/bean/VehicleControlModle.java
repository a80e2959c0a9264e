package cn.zaldarix.app.bean;

/**
 * 寻车结果 (FIND_CAR_URL): 车辆位置
 */
public class VehicleControlModle {

    public double latitude;
    public double longitude;
}
