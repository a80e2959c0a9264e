/*
 * Date and price pair for one calendar cell; both fields stay mutable after construction.
 */
package cn.zaldarix.app.bean;

/**
 * 门店车型某一天的日租价 (date: yyyy-MM-dd); 日历空格为 ("", "")
 */
public class ReserveDayRentItem {

    public String date;
    public String price;

    public ReserveDayRentItem(String date, String price) {
        this.date = date;
        this.price = price;
    }
}
