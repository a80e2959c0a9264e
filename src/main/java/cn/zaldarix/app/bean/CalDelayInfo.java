/*
 * Plain data holder in three levels: an outer record with an available fund, an order rent count
 * and a list of PriceInfo, where each PriceInfo carries a type, total price and duration plus a
 * list of PriceItem lines. Every value is kept as a String, so nothing here parses or adds
 * amounts. The toString methods chain together, because ArrayList's toString calls each element's
 * toString and so produces one nested text dump.
 */
package cn.zaldarix.app.bean;

import java.util.ArrayList;

public class CalDelayInfo {

    public String availableFund;
    public String orderRentCount;
    public ArrayList<PriceInfo> priceInfo;

    @Override
    public String toString() {
        // A null field or a null list is printed as the word null by string concatenation rather
        // than throwing.
        return "CalDelayInfo{" +
                "availableFund='" + availableFund + '\'' +
                ", orderRentCount='" + orderRentCount + '\'' +
                ", priceInfos=" + priceInfo +
                '}';
    }

    /**
     * PriceInfo and PriceItem are non-static inner classes, so each instance is tied to an
     * enclosing instance and plain new needs one.
     */
    public class PriceInfo {

        public String type;
        public String totalPrice;
        public String duration;
        public ArrayList<PriceItem> priceItem;


        @Override
        public String toString() {
            return "PriceInfo{" +
                    "type='" + type + '\'' +
                    ", totalPrice='" + totalPrice + '\'' +
                    ", duration='" + duration + '\'' +
                    ", priceItem=" + priceItem +
                    '}';
        }

        public class PriceItem {

            public String itemCode;
            public String itemName;
            public String unitPrice;
            public String unitPriceName;
            public String quantity;
            public String quantityName;
            public String amount;
            public String extraStr;

            @Override
            public String toString() {
                return "PriceItem{" +
                        "itemCode='" + itemCode + '\'' +
                        ", itemName='" + itemName + '\'' +
                        ", unitPrice='" + unitPrice + '\'' +
                        ", unitPriceName='" + unitPriceName + '\'' +
                        ", quantity='" + quantity + '\'' +
                        ", quantityName='" + quantityName + '\'' +
                        ", amount='" + amount + '\'' +
                        ", extraStr='" + extraStr + '\'' +
                        '}';
            }
        }
    }
}
