package cn.zaldarix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 门店内车辆类型列表
 */

public class StoreInMapBean implements Serializable {


    /**
     * storeName	门店名称
     * carTypeCount	可用车类型数
     * longitude	门店经度
     * latitude	门店纬度
     * carTypes [{
     * companyName	企业名称
     * carTypeId	车类型ID
     * carTypeName	车类型名称
     * carTypePic	车图片路径
     * priceType	计费类型
     * price	价格
     * transmission	变速箱
     * power	动力种类
     * sweptVolume	排量
     * <p>
     * ]
     */

    public String storeName;
    public String carTypeCount;
    public String longitude;
    public String latitude;

    /**
     * Indexed by position, the arrays below give: priceType 3 gives 月, power 1 gives 电,
     * transmission 0 gives 手. Positions 0 and 1 of priceTypeName hold the digits themselves.
     */
    public ArrayList<CarInStore> carTypes;

    /**
     * Non-static inner class, tied to its enclosing StoreInMapBean.
     */
    public class CarInStore {
        public String carTypeId;
        public String carTypeName;
        public String carTypePic;
        public String priceType;
        public String price;
        public String transmission;
        public String power;
        public String sweptVolume;
        public String companyName;
        public String storeName;
        public String distance;
    }
    //priceType 取值
    public static final String[] priceTypeName = {"0", "1", "日", "月", "季", "半年", "年"};
    //power 取值
    public static final String[] powerTypeName = {"油", "电"};
    //变速箱类型
    public static final String[] transmissionTypeName = {"手", "自"};

}
