package cn.zaldarix.app.bean;

import java.io.Serializable;

/**
 * 汽车列表的Bean  和 收藏的车辆 信息
 */

public class CarListsBean implements Serializable {
    /**
     * Every field starts as "", so reads stay non-null unless a null is assigned later.
     */
    public String carId = "";
    public String brandName = "";

    // 车系名字
    public String seriesName = "";
    // 多元化车型的名字
    public String comCartypeStyle = "";
    // 剩余里程
    public String mileLeft = "";
    // 车牌
    public String license = "";
    // 小时价格
    public String hourPrice = "";
    public String lcf = "";

    //车辆大图
    public String carBigPic = "";
}
