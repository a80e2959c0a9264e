// Stand-in for the app server's booking calls (car and car-type detail, price, server time, return stations, booking check, submit): in memory, on BackendServer's seed and orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Prices come from the seed's prices (per car) and stores' carTypes (per rent type) with the terms in seed
 * "booking"; orders go to BackendServer.orders, and an unfinished one to runningOrders.
 */
final class BookingRoutes {

    static final String FORMAT = "yyyy-MM-dd HH:mm";

    private BookingRoutes() {
    }

    /** Order numbers handed out so far. */
    static final class State {
        int next = 1;
    }

    static void register(BackendServer s) {
        State st = new State();
        BackendServer.Handler detail = c -> c.form.containsKey("carTypeId") ? carTypeDetail(s, c) : carDetail(s, c);
        s.routes.put("/booking/car/detail", detail);
        s.routes.put("/car/detail", detail);
        BackendServer.Handler price = c -> {
            JsonObject d = new JsonObject();
            JsonArray items = items(s, c);
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : items) {
                // the optional service fee is added by the app when the user switches it on
                if (!"ORDERSOFMP".equals(e.getAsJsonObject().get("itemId").getAsString())) {
                    total = total.add(e.getAsJsonObject().get("price").getAsBigDecimal());
                }
            }
            d.add("priceItem", items);
            d.addProperty("totalPrice", money(total));
            d.addProperty("allowFreeDeposit", terms(s).get("allowFreeDeposit").getAsString());
            return d;
        };
        s.routes.put("/booking/price", price);
        s.routes.put("/price/detail", price);
        BackendServer.Handler time = c -> new SimpleDateFormat(FORMAT).format(new Date());
        s.routes.put("/booking/time", time);
        s.routes.put("/server/time", time);
        BackendServer.Handler stations = c -> {
            JsonObject car = car(s, c.need("carId"));
            String cityId = CarRoutes.station(s, car.get("stationId").getAsString()).get("cityId").getAsString();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("stations")) {
                JsonObject st2 = e.getAsJsonObject();
                if (cityId.equals(st2.get("cityId").getAsString())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("stationId", st2.get("stationId").getAsString());
                    o.addProperty("stationName", st2.get("stationName").getAsString());
                    o.addProperty("address", st2.get("address").getAsString());
                    o.addProperty("latitude", st2.get("latitude").getAsString());
                    o.addProperty("longitude", st2.get("longitude").getAsString());
                    out.add(o);
                }
            }
            return out;
        };
        s.routes.put("/booking/return-stations", stations);
        s.routes.put("/car/return-stations", stations);
        // the booking check answers as USER_DETAIL (AccountRoutes)
        s.routes.put("/user/detail/booking-check", c -> s.routes.get("/user/detail").handle(c));
        s.routes.put("/booking/submit", c -> submit(s, st, c, "0"));
        s.routes.put("/order/submit", c -> submit(s, st, c, c.form.containsKey("carTypeId") ? "2" : "1"));
        s.routes.put("/order/submit/with-items", c -> submit(s, st, c, "1"));
    }

    static JsonObject terms(BackendServer s) {
        return s.seed.getAsJsonObject("booking");
    }

    static JsonObject car(BackendServer s, String carId) {
        for (JsonElement e : s.seed.getAsJsonArray("cars")) {
            if (e.getAsJsonObject().get("carId").getAsString().equals(carId)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("ec0000", "车辆不存在");
    }

    /** [store, carType] for a car type id, with or without the rent plan it names ("t2-3"). */
    static JsonObject[] carType(BackendServer s, String carTypeId) {
        String id = carTypeId.split("-")[0];
        for (JsonElement e : s.seed.getAsJsonArray("stores")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("carTypes")) {
                if (t.getAsJsonObject().get("carTypeId").getAsString().equals(id)) {
                    return new JsonObject[] {e.getAsJsonObject(), t.getAsJsonObject()};
                }
            }
        }
        throw new BackendServer.Fail("ec0000", "车型不存在");
    }

    /** The rent type the sent car type id names (as the store map and list hand it on), else the sent type, else a day. */
    static String rentType(BackendServer.Call c) {
        String[] id = c.need("carTypeId").split("-");
        return id.length > 1 ? id[1] : c.form.get("type") == null ? "2" : c.form.get("type");
    }

    /** DividCarDetailBean2 for the sent carId. */
    static JsonObject carDetail(BackendServer s, BackendServer.Call c) {
        JsonObject car = car(s, c.need("carId"));
        JsonObject station = CarRoutes.station(s, car.get("stationId").getAsString());
        JsonObject price = CarRoutes.price(s, car.get("carId").getAsString());
        JsonObject t = terms(s);
        JsonObject d = new JsonObject();
        for (String k : new String[] {"carId", "carName", "license", "latitude", "longitude", "stationId", "companyName"}) {
            d.addProperty(k, car.get(k).getAsString());
        }
        for (String k : new String[] {"rentDay", "rentTime", "advTimeMin", "advTimeMax", "convertTime", "dayInsurance",
                "oneInsurance", "mileagePrice", "fullCut", "storeContact"}) {
            d.addProperty(k, t.get(k).getAsString());
        }
        d.addProperty("pickCarAddress", station.get("address").getAsString());
        d.addProperty("pickCarStationName", station.get("stationName").getAsString());
        d.addProperty("returnCarStationName", station.get("stationName").getAsString());
        d.addProperty("stationName", station.get("stationName").getAsString());
        d.addProperty("hourPrice", price.get("price").getAsString());
        d.addProperty("dayPrice", price.get("dayPrice").getAsString());
        d.addProperty("carBigPic", car.get("carPic").getAsString());
        JsonObject info = new JsonObject();
        for (String k : new String[] {"license", "transmission", "sweptVolume", "power", "mileLeft", "electricPercent"}) {
            info.addProperty(k, car.get(k).getAsString());
        }
        info.addProperty("capacity", "5");
        d.add("carInfo", info);
        // no campaigns: activeInfos is left out (the app hides the campaign bar only when it is absent)
        return d;
    }

    /** ReserveCarDetailBean for the sent carTypeId and rent type. */
    static JsonObject carTypeDetail(BackendServer s, BackendServer.Call c) {
        JsonObject[] st = carType(s, c.need("carTypeId"));
        JsonObject store = st[0];
        JsonObject type = st[1];
        String rentType = rentType(c);
        if (!type.getAsJsonObject("prices").has(rentType)) {
            throw new BackendServer.Fail("ec0000", "该车型不支持此租期");
        }
        JsonObject d = new JsonObject();
        d.addProperty("companyId", store.get("storeId").getAsString());
        d.addProperty("companyName", store.get("companyName").getAsString());
        d.addProperty("startWorkTime", "08:00");
        d.addProperty("endWorkTime", "20:00");
        d.addProperty("storeContact", store.get("phone").getAsString());
        d.addProperty("latitude", store.get("latitude").getAsString());
        d.addProperty("longitude", store.get("longitude").getAsString());
        d.addProperty("storeId", store.get("storeId").getAsString());
        d.addProperty("storeName", store.get("storeName").getAsString());
        d.addProperty("storeAddress", store.get("address").getAsString());
        d.addProperty("carBigPic", type.get("carTypePic").getAsString());
        d.addProperty("carTypeId", type.get("carTypeId").getAsString() + "-" + rentType);
        d.addProperty("carTypeName", type.get("carTypeName").getAsString());
        d.addProperty("price", type.getAsJsonObject("prices").get(rentType).getAsString());
        d.addProperty("insurance", terms(s).get("dayInsurance").getAsString());
        JsonObject info = new JsonObject();
        for (String k : new String[] {"transmission", "sweptVolume", "power"}) {
            info.addProperty(k, type.get(k).getAsString());
        }
        info.addProperty("capacity", "5");
        d.add("carInfo", info);
        return d;
    }

    static Date parse(String time) {
        try {
            return new SimpleDateFormat(FORMAT).parse(time);
        } catch (ParseException | NullPointerException e) {
            throw new BackendServer.Fail("ec00065", "请选择取车和还车时间");
        }
    }

    /**
     * The price items for the sent car or car type and times: rent by the hour, or by the day from convertTime
     * hours on (a store's car type by its rent type's period: a day, or 1, 3, 6, 12 calendar months), insurance per
     * started day plus once, deposit, and the optional service fee.
     */
    static JsonArray items(BackendServer s, BackendServer.Call c) {
        JsonObject t = terms(s);
        Date pick = parse(c.form.get("pickCarDate"));
        Date back = parse(c.form.get("returnCarDate"));
        if (!back.after(pick)) {
            throw new BackendServer.Fail("ec00065", "还车时间须晚于取车时间，请重新选择");
        }
        long minutes = (back.getTime() - pick.getTime()) / 60000;
        long hours = (minutes + 59) / 60;
        long days = (hours + 23) / 24;
        BigDecimal rent;
        boolean store = c.form.containsKey("carTypeId");
        if (store) {
            String rentType = rentType(c);
            JsonObject prices = carType(s, c.form.get("carTypeId"))[1].getAsJsonObject("prices");
            if (!prices.has(rentType)) {
                throw new BackendServer.Fail("ec00065", "该车型不支持此租期");
            }
            int months = "3".equals(rentType) ? 1 : "4".equals(rentType) ? 3 : "5".equals(rentType) ? 6 : 12;
            long periods = days;
            if (!"2".equals(rentType)) {
                Calendar end = Calendar.getInstance();
                periods = 0;
                do {
                    periods++;
                    end.setTime(pick);
                    end.add(Calendar.MONTH, (int) periods * months);
                } while (end.getTime().before(back));
            }
            rent = prices.get(rentType).getAsBigDecimal().multiply(BigDecimal.valueOf(Math.max(1, periods)));
        } else {
            JsonObject price = CarRoutes.price(s, car(s, c.need("carId")).get("carId").getAsString());
            rent = hours >= t.get("convertTime").getAsLong()
                    ? price.get("dayPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(days))
                    : price.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(Math.max(1, hours)));
        }
        BigDecimal insurance = t.get("dayInsurance").getAsBigDecimal().multiply(BigDecimal.valueOf(Math.max(1, days)))
                .add(t.get("oneInsurance").getAsBigDecimal());
        JsonArray items = new JsonArray();
        items.add(item("ORDERRENT", rent, "1"));
        items.add(item("ORDERINSURANCE", insurance, "1"));
        items.add(item("ORDERDEPOSIT", t.get("deposit").getAsBigDecimal(), "1"));
        items.add(item("ORDERSOFMP", t.get("serviceFee").getAsBigDecimal(), "0"));
        return items;
    }

    static JsonObject item(String id, BigDecimal price, String required) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", id);
        o.addProperty("price", money(price));
        o.addProperty("required", required);
        return o;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Creates an order: chargeType "0" prepaid (pays all chosen items now), "1" post-paid (without items it
     * starts booked and pays after the ride; with items it pays the chosen items now), "2" a store
     * reservation (answered as the order detail the success screen shows).
     */
    static Object submit(BackendServer s, State st, BackendServer.Call c, String chargeType) {
        JsonObject u = s.needUser(c);
        String userId = u.get("id").getAsString();
        if (s.runningOrders.containsKey(userId)) {
            throw new BackendServer.Fail("ec00040", "您有尚未完结的订单");
        }
        for (JsonObject o : s.orders.values()) {
            if (userId.equals(o.get("userId").getAsString()) && "arrears".equals(o.get("status").getAsString())) {
                throw new BackendServer.Fail("ec00081", "您有欠费的订单，请补缴欠费后再次下单。");
            }
        }
        if (!"1".equals(((JsonObject) s.routes.get("/user/detail").handle(c)).get("idStatus").getAsString())) {
            throw new BackendServer.Fail("ec00026", "您的租客信息尚未审核");
        }
        if ("1".equals(chargeType) && u.get("avaliableFund").getAsBigDecimal()
                .compareTo(terms(s).get("bail").getAsBigDecimal()) < 0) {
            throw new BackendServer.Fail("ec00104", "您的账户尚未充值保证金");
        }
        JsonObject order = new JsonObject();
        String orderId = "o" + st.next;
        order.addProperty("orderId", orderId);
        order.addProperty("orderNumber", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", st.next));
        order.addProperty("userId", userId);
        order.addProperty("orderChargeType", chargeType);
        order.addProperty("businessType", c.form.containsKey("businessType") ? c.form.get("businessType") : c.form.get("type"));
        order.addProperty("pickCarDate", c.need("pickCarDate"));
        order.addProperty("returnCarDate", c.form.get("returnCarDate") == null ? "" : c.form.get("returnCarDate"));
        order.addProperty("useBond", "true".equals(c.form.get("useBond")));
        order.addProperty("createTime", new SimpleDateFormat(FORMAT).format(new Date()));
        if ("2".equals(chargeType)) {
            JsonObject[] store = carType(s, c.need("carTypeId"));
            order.addProperty("carTypeId", store[1].get("carTypeId").getAsString());
            order.addProperty("storeId", store[0].get("storeId").getAsString());
        } else {
            JsonObject car = car(s, c.need("carId"));
            if (!"0".equals(car.get("status").getAsString()) || heldByOrder(s, car.get("carId").getAsString())) {
                throw new BackendServer.Fail("ec00103", "该车辆已被预订，请重新选择车辆");
            }
            order.addProperty("carId", car.get("carId").getAsString());
            order.addProperty("pickStationId", c.need("pickStationId"));
            String back = c.form.get("returnStationId");
            order.addProperty("returnStationId", back == null || back.isEmpty() ? c.need("pickStationId") : back);
            order.addProperty("pickCarAddress", c.form.get("pickCarAddress") == null ? "" : c.form.get("pickCarAddress"));
            order.addProperty("returnCarAddress", c.form.get("returnCarAddress") == null ? "" : c.form.get("returnCarAddress"));
        }
        // the chosen items, priced for the sent times (a post-paid order without a return time has none yet)
        JsonArray chosen = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        String itemIds = c.form.get("itemIds") == null ? "" : c.form.get("itemIds");
        if (!itemIds.isEmpty()) {
            for (JsonElement e : items(s, c)) {
                if (("," + itemIds + ",").contains("," + e.getAsJsonObject().get("itemId").getAsString() + ",")) {
                    chosen.add(e);
                    amount = amount.add(e.getAsJsonObject().get("price").getAsBigDecimal());
                }
            }
        }
        order.addProperty("itemIds", itemIds);
        order.add("items", chosen);
        order.addProperty("orderAmount", money(amount));
        boolean payLater = "1".equals(chargeType) && chosen.size() == 0;
        order.addProperty("needPay", money(payLater ? BigDecimal.ZERO : amount));
        order.addProperty("paid", "0.00");
        order.addProperty("status", payLater ? "booked" : "unpaid");
        st.next++;
        s.orders.put(orderId, order);
        s.runningOrders.put(userId, orderId);
        if ("2".equals(chargeType)) {
            return reservation(s, order);
        }
        JsonObject d = new JsonObject();
        for (String k : new String[] {"orderId", "orderNumber", "orderAmount", "needPay"}) {
            d.addProperty(k, order.get(k).getAsString());
        }
        return d;
    }

    /** Another unfinished order holds this car. */
    static boolean heldByOrder(BackendServer s, String carId) {
        for (String orderId : s.runningOrders.values()) {
            JsonObject o = s.orders.get(orderId);
            if (o != null && o.has("carId") && carId.equals(o.get("carId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A store reservation as OrderDetailBean (the success screen's fields). */
    static JsonObject reservation(BackendServer s, JsonObject order) {
        JsonObject[] st = carType(s, order.get("carTypeId").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("orderId", order.get("orderId").getAsString());
        d.addProperty("orderNumber", order.get("orderNumber").getAsString());
        d.addProperty("carTypeName", st[1].get("carTypeName").getAsString());
        d.addProperty("companyName", st[0].get("companyName").getAsString());
        d.addProperty("storeName", st[0].get("storeName").getAsString());
        d.addProperty("pickCarStoreAddress", st[0].get("address").getAsString());
        d.addProperty("pickCarStoreLatitude", st[0].get("latitude").getAsString());
        d.addProperty("pickCarStoreLongitude", st[0].get("longitude").getAsString());
        d.addProperty("storeContract", st[0].get("phone").getAsString());
        d.addProperty("orderAmount", order.get("orderAmount").getAsString());
        d.addProperty("needPay", order.get("needPay").getAsString());
        JsonObject son = new JsonObject();
        son.addProperty("type", "1");// the fee row's kind: the rent (租车订单), whatever the rent type
        son.addProperty("startTime", order.get("pickCarDate").getAsString());
        son.addProperty("endTime", order.get("returnCarDate").getAsString());
        son.addProperty("actuallyAmount", order.get("orderAmount").getAsString());
        JsonArray parts = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject p = new JsonObject();
            p.addProperty("itemCode", e.getAsJsonObject().get("itemId").getAsString());
            p.addProperty("amount", e.getAsJsonObject().get("price").getAsString());
            parts.add(p);
        }
        son.add("orderSonPrices", parts);
        JsonArray sons = new JsonArray();
        sons.add(son);
        JsonObject price = new JsonObject();
        price.add("orderSonPrice", sons);
        d.add("detailPrice", price);
        return d;
    }
}
