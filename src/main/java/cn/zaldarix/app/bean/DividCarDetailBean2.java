package cn.zaldarix.app.bean;

import java.util.List;

public class DividCarDetailBean2 {

    /*
     stationId 网点id
     rentDay 用车日期
     rentTime 用车时间
     returnCarDate 还车日期
     pickCarAddress 提车地址
     returnCarAddress 还车地址
     carId 车id
     advTimeMax 起租提前时间，单位是分钟
     advTimeMin 起租提前时间，单位是分钟
     **/
    public String stationId;
    public String rentDay;
    public String rentTime;
    public String returnCarDate;
    public String pickCarDate;
    public String pickCarAddress;
    public String returnCarAddress;
    public String carId;
    public String license;
    /**
     * Coordinates here are strings, unlike the double fields in CarPositionBean; parse them before
     * use.
     */
    public String longitude;
    public String latitude;
    public String pickCarStationName;
    public String returnCarStationName;
    public String stationName;

    /**
     * Both lead times default to "0" minutes, so parsing an unset value yields zero rather than
     * failing on null.
     */
    public String advTimeMin = "0";
    public String advTimeMax = "0";

    public String carName;
    public String hourPrice;
    public String dayPrice;
    public String dayInsurance;
    public String oneInsurance;
    public String mileagePrice;//超里程费,超过免费公里数时计费
    public String fullCut;//全款购车可抵扣 单位 元
    public String companyName; // 合作企业名字
    public String sweptVolume; // 排量
    public String carBigPic; // 车的图片
    public String carDescribe; // 车辆描述
    //    companyContact :    企业联系电话
    public String companyContact;

    public String storeContact;
    public String convertTime;
    public List<ActiveInfos> activeInfos;

    /**
     * license	车牌号
     * fuel	燃油
     * transmission	变速箱
     * sweptVolume	排量
     * capacity	载重量
     * power	动力种类
     * electricVolume	整备质量
     * mileLeft	剩余公里数
     * age	车龄
     * <p>
     * fuelPercentage	油量百分比
     * electricPercent	电量百分比
     * usbcarPower	车载电源
     */
    public CarInfo carInfo;

    /**
     * CarInfo and ComboInfo are non-static inner classes, each tied to an enclosing
     * DividCarDetailBean2 instance.
     */
    public class CarInfo {
        public String license;
        public String fuel;
        public String transmission;
        public String sweptVolume;
        public String capacity;
        public String power;
        public String electricVolume;
        public String mileLeft;
        public String age;

        public String fuelPercentage;
        public String electricPercent;
        public String usbcarPower;
    }

    /**
     * comboId	组合套餐ID
     * comboName	组合套餐名称
     * price	组合套餐价格
     * hireTime	组合套餐使用时间
     * pickTime	提车时间距表显时间（前）
     */
    public ComboInfo comboInfo;

    public class ComboInfo {
        public String comboId;
        public String comboName;
        public String price;
        public String hireTime;
        public String pickTime;
    }


    /**
     * Static, unlike CarInfo and ComboInfo, so it can be created without an outer instance.
     */
    public static class ActiveInfos {
        // activePic 活动图片路径, actId 活动ID, minusMoney 活动立减额度, actName 活动名字, exceedMoney 满多少使用
        public String activePic;
        public String actId;
        /**
         * Per the note above, minusMoney is taken off once the spend reaches exceedMoney.
         */
        public String minusMoney;
        public String actName;
        public String exceedMoney;
        public String activeDescription;
    }


}
