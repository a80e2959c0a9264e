package cn.zaldarix.app.bean;

public class ReserveCarDetailBean {

    /*
    companyId	供应商
    startWorkTime,
    endWorkTime,	营业时间
    storeContact,商家电话
    latitude
    longitude
    companyName,
    storeId, 商家id
    storeName,
    storeAddress,
    carBigPic,
    carTypeId, 车型id
    carTypeName, 车型名称
    prices 日均价格
    price 日均价格
    insurance 不计免赔
    */
    public String companyId;
    public String startWorkTime;
    public String endWorkTime;
    public String storeContact;
    public String latitude;
    public String longitude;
    public String storeId;
    public String storeName;
    public String storeAddress;
    public String carBigPic;
    public String carTypeId;
    public String carTypeName;
    /**
     * Both price and prices are described as daily averages; price is a single value, while prices
     * is an array of ReserveDayRentItem.
     */
    public String price;
    public String insurance;
    public String companyName;
    public ReserveDayRentItem[] prices;
    public CarInfo carInfo;

    /**
     * Non-static inner class, bound to an enclosing ReserveCarDetailBean instance.
     */
    public class CarInfo {
        public String fuel;
        public String transmission;
        public String sweptVolume;
        public String capacity;
        public String power;
        public String age;
    }
}
