/*
 * Serializable order detail record: a flat set of String fields for company, car, stores, pick-up
 * and return locations, flags and amounts, plus a nested DetailPrice and a list of ExtraFees.
 * DetailPrice holds a list of OrderSonPrice segments, each with its own list of OrderSonPrices
 * items, and one TotalPrice summary. All amounts, coordinates and flags are Strings, so callers
 * must parse them. Two static String arrays hold descriptive texts.
 */
package cn.zaldarix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across compatible class
     * changes; changing it makes earlier serialized objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8067944322429517191L;

    //违章状态描述列表
    public static final String[] STATUS_ILLEGAL = new String[]{"待查违章中", "待处理", "违章未处理", "违章待处理"};
    /**
     * Has three entries against four in STATUS_ILLEGAL, so an index valid for the first array is
     * not always valid for this one.
     */
    public static final String[] STATUS_ILLEGAL2 = new String[]{"待查违章中", "待处理", "违章"};
    /**
     * | companyId            | 供应商ID                                                     |
     * | companyName          | 供应商名称                                                   |
     * | companyContact       | 供应商电话                                                   |
     * | carId                | 车辆ID                                                       |
     * | carName              | 车辆名字                                                     |
     * | license              | 车牌号                                                       |
     * | carTypeName          | 车型名称                                                     |
     * | orderNumber          | 订单编号                                                     |
     * | mileage              | 行驶里程                                                     |
     * | orderAmount          | 订单总金额                                                   |
     * | orderPayStatus       | 订单结算状态                                                 |
     * | storeId              | 提车网点id                                                   |
     * | storeName            | 提车网点名称                                                 |
     * | storeContract        | 提车网点联系方式                                             |
     * | pickCarStoreName     | 提车门店名称                                                 |
     * | pickCarStoreAddress  | 提车门店地址                                                 |
     * | returnCarStoreName   | 还车门店名字                                                 |
     * | returnCarStoreAddres | 还车门店地址                                                 |
     * | pickCarDate          | 提车时间                                                     |
     * | returnCarDate        | 还车时间                                                     |
     * | invoice              | 是否开发票 0->否，1->是                                      |
     * | status               | 订单状态                                                     |
     */
    public String companyId;
    public String companyName;
    public String companyContact;
    public String carId;
    public String carName;
    public String carTypeName;
    public String license;
    public String orderNumber;
    public String mileage;
    public String orderAmount;//订单总金额
    public String orderPayStatus;
    public String onLineAmount;//线上交易金额
    public String invoice;
    public String orderId;
    public String status;
    public String orderChargeType;//订单计费类型
    public String comboType; // 组合套餐
    public String isComboOrder;// 是否是 组合套餐订单
    public String storeId;
    public String storeName;
    public String storeContract;
    public String pickCarStoreName;
    public String pickCarStoreAddress;
    public String pickCarStoreLatitude;
    public String pickCarStoreLongitude;
    public String returnCarStoreName;
    public String returnCarStoreAddress;
    public String returnCarStoreLatitude;
    public String returnCarStoreLongitude;
    public String pickCarDate;
    public String returnCarDate;
    public String pickCarStationAddress;
    public String pickCarLatitude;
    public String pickCarLongitude;
    public String pickCarAddress;
    public String returnCarStationAddress;
    public String returnCarLatitude; // 还车纬度
    public String returnCarLongitude; // 还车经度
    public String returnCarAddress; // 还车详细地址

    //0->否(不能续租),1->是(能续租)
    public String allowRenewal;
    //0->否(不能取消),1->是(能取消)
    public String allowCancle;
    public String useBond;//是否使用押金

    /**
     * Nothing in this class creates this list, so it stays null until it is assigned.
     */
    public List<ExtraFees> extrafees;
    public String peccanNum;

    //剩余公里数
    public String mileLeft;
    //动力种类
    public String power;
    //电池容量
    public String electricVolume;
    //续航里程
    public String batteryKm;
    //油量
    public String fuelPercentage;

    public String businessType;

    //违章状态
    public String peccancyStatus = "待处理";
    public String peccancyType;
    public String returnViolationStatus;

    //订单明细
    public DetailPrice detailPrice;

    /**
     * As a non-static inner class, each instance holds a hidden reference to its enclosing
     * OrderDetailBean, and Java serialization writes that object along with it; this works only
     * because the outer class is Serializable too. The name differs from OrderSonPrice only by its
     * trailing s.
     */
    public class OrderSonPrices implements Serializable {
        public String itemCode;
        public String chargeName;
        public String amount;
    }

    /**
     * One priced segment with a time range, mileage and actual amount, broken down further by its
     * orderSonPrices list.
     */
    public class OrderSonPrice implements Serializable {
        /**
         * type	价格类型
         * startTime	开始时间
         * endTime	结束时间
         * mileage	公里数
         * actuallyAmount	费用
         * orderSonPrices	明细
         */
        public String type;
        public String startTime;
        public String endTime;
        public String mileage;
        public String actuallyAmount;
        public List<OrderSonPrices> orderSonPrices;
    }

    /**
     * Top of the price breakdown: a list of segments next to one TotalPrice summary. The two are
     * separate fields, and nothing here sums the segments into the totals.
     */
    public class DetailPrice implements Serializable {
        //违章保证金
        public String wzDeposit;
        //押金
        public String deposit;
        //超里程信息
        public String sofmp;
        public List<OrderSonPrice> orderSonPrice;

        public TotalPrice totalPrice;
        public String liquidatedDamages;
    }

    /**
     * Summary amounts kept as Strings; nothing in this class derives totalAmount from the other
     * parts.
     */
    public class TotalPrice implements Serializable {
        //  总费用
        public String totalAmount;
        //租金总费用
        public String totalRent;
        //未退的用车费用总和
        public String totalDeposit;
        //违章总费用
        public String totalPeccancy;
        //额外费用总费用
        public String totalExtrafee;
        //优惠券
        public String totalCoupon;
        //线下交易金额
        public String totalAdvance;
        //剩余未还费用
        public String totalRest;

        public String totalToPay;
    }


    /**
     * One extra fee row; each row repeats its own orderId and status.
     */
    public class ExtraFees implements Serializable {
        public String orderId;
        public String sequence;
        public String amount;
        public String remarks;
        public String status;
    }
}
