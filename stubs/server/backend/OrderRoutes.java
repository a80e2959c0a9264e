// Stand-in for the app server's order calls (counters, lists, detail, cancel, return station, invoice, post-pay cancel checks, post-pay return stations and settlement): in memory, on BackendServer's orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and changes the orders BookingRoutes created. The app's numeric states: 0 unpaid or booked, 1 paid,
 * 2 using, 3 settling, in arrears or returned with violations (待查中), 6 finished, 7 cancelled. Terms (cancel
 * fee, reasons, fee item names) in seed "orders".
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    /** Invoice applications (order id -> application). */
    static final class State {
        final Map<String, JsonObject> invoices = new HashMap<>();
    }

    static void register(BackendServer s) {
        State st = new State();
        // orders placed before the stand-in started (seed pastOrders)
        for (JsonElement e : s.seed.getAsJsonArray("pastOrders")) {
            s.orders.put(e.getAsJsonObject().get("orderId").getAsString(), e.getAsJsonObject().deepCopy());
        }
        BackendServer.Handler counts = c -> counts(s, c);
        s.routes.put("/order/status-counts", counts);
        s.routes.put("/order/count", counts);
        s.routes.put("/order/list", c -> list(s, c, false));
        s.routes.put("/order/list/short-rent", c -> list(s, c, true));
        BackendServer.Handler detail = c -> detail(s, st, own(s, c));
        s.routes.put("/order/detail", detail);
        s.routes.put("/store-order/detail", detail);
        s.routes.put("/order/detail/usage", detail);
        // the fee to confirm before cancelling a booked order
        s.routes.put("/order/cancel/fee", c -> {
            JsonObject o = cancellable(s, own(s, c));
            JsonObject d = new JsonObject();
            d.addProperty("money", fee(s, o));
            return d;
        });
        BackendServer.Handler reasons = c -> {
            own(s, c);
            JsonArray out = new JsonArray();
            int level = 1;
            for (JsonElement e : terms(s).getAsJsonArray("cancelReasons")) {
                JsonObject r = new JsonObject();
                r.addProperty("level", level++);
                r.addProperty("content", e.getAsString());
                out.add(r);
            }
            return out;
        };
        s.routes.put("/order/cancel/reasons", reasons);
        s.routes.put("/order/cancel/reason", c -> {
            JsonObject o = own(s, c);
            try {
                // the app URL-encodes the reason before the form encodes it again
                o.addProperty("cancelReason", URLDecoder.decode(c.need("content"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
        // the fee quoted is kept, the rest of what was paid goes back to the balance
        BackendServer.Handler cancel = c -> {
            JsonObject o = cancellable(s, own(s, c));
            o.addProperty("cancelFee", fee(s, o));
            o.addProperty("status", "cancelled");
            s.runningOrders.remove(o.get("userId").getAsString());
            BigDecimal back = o.get("paid").getAsBigDecimal().subtract(o.get("cancelFee").getAsBigDecimal());
            JsonObject u = s.needUser(c);
            u.addProperty("avaliableFund", BookingRoutes.money(u.get("avaliableFund").getAsBigDecimal().add(back.max(BigDecimal.ZERO))));
            return null;
        };
        s.routes.put("/order/cancel", cancel);
        s.routes.put("/store-order/cancel", cancel);
        // the server time (the re-rent reminder, the post-pay "can still cancel" check)
        BackendServer.Handler time = c -> new SimpleDateFormat(BookingRoutes.FORMAT).format(new Date());
        s.routes.put("/order/time", time);
        s.routes.put("/postpay/time", time);
        s.routes.put("/order/return-station/list", c -> s.routes.get("/booking/return-stations").handle(c));
        s.routes.put("/order/return-station/change", c -> {
            JsonObject o = own(s, c);
            String state = o.get("status").getAsString();
            if ("finished".equals(state) || "cancelled".equals(state) || "arrears".equals(state)) {
                throw new BackendServer.Fail("ec00095", "订单已结束，不能更改还车网点");
            }
            JsonObject station = CarRoutes.station(s, c.need("stationId"));
            if (station == null) {
                throw new BackendServer.Fail("ec0000", "网点不存在");
            }
            o.addProperty("returnStationId", station.get("stationId").getAsString());
            o.addProperty("returnCarAddress", station.get("address").getAsString());
            return null;
        });
        // post-pay cancel (OrderApi): the reasons, the cancellation (ORDER_INFO), then the reason through
        // SUBMIT_ORDER, which is also the post-paid booking path: a form with content records the reason
        s.routes.put("/postpay/cancel/reasons", reasons);
        s.routes.put("/postpay/cancel/check", cancel);
        BackendServer.Handler submit = s.routes.get("/order/submit");
        s.routes.put("/order/submit", c -> c.form.containsKey("content") ? s.routes.get("/order/cancel/reason").handle(c)
                : submit.handle(c));
        // CAR_DETAIL: the post-pay detail (OrderApi) sends only the order's carId and reads its return stations
        BackendServer.Handler car = s.routes.get("/car/detail");
        s.routes.put("/car/detail", c -> c.form.containsKey("type") ? car.handle(c) : s.routes.get("/car/return-stations").handle(c));
        // PAY_DETAIL: a returned post-paid order's fees (its priced items), what it still owes after what was paid; ec00105 before that
        s.routes.put("/order/pay-detail", c -> {
            JsonObject o = own(s, c);
            if (!"arrears".equals(o.get("status").getAsString()) && !"finished".equals(o.get("status").getAsString())) {
                throw new BackendServer.Fail("ec00105", "订单尚未结算");
            }
            JsonObject d = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject i = new JsonObject();
                i.addProperty("itemName", itemName(s, e.getAsJsonObject().get("itemId").getAsString()));
                i.addProperty("price", e.getAsJsonObject().get("price").getAsString());
                items.add(i);
            }
            BigDecimal paid = o.get("paid").getAsBigDecimal();
            d.addProperty("orderId", o.get("orderId").getAsString());
            d.addProperty("orderNumber", o.get("orderNumber").getAsString());
            d.addProperty("orderAmount", o.get("orderAmount").getAsString());
            d.addProperty("discountAmount", "0.00");// no coupon applies to a post-paid ride
            d.addProperty("totalAmount", BookingRoutes.money(o.get("orderAmount").getAsBigDecimal().subtract(paid).max(BigDecimal.ZERO)));
            d.add("itemInfo", items);
            return d;
        });
        s.routes.put("/order/invoice/apply", c -> {
            JsonObject o = own(s, c);
            if (!"finished".equals(o.get("status").getAsString())) {
                throw new BackendServer.Fail("ec00096", "订单尚未完成，不能申请发票");
            }
            if (st.invoices.containsKey(o.get("orderId").getAsString())) {
                throw new BackendServer.Fail("ec00097", "该订单已申请过发票");
            }
            JsonObject inv = new JsonObject();
            inv.addProperty("status", "审核中");
            inv.addProperty("title", c.need("title"));
            inv.addProperty("address", c.need("address"));
            inv.addProperty("amount", o.get("paid").getAsString());
            inv.addProperty("expressNumber", "");
            st.invoices.put(o.get("orderId").getAsString(), inv);
            return null;
        });
        s.routes.put("/order/invoice/progress", c -> {
            JsonObject inv = st.invoices.get(own(s, c).get("orderId").getAsString());
            if (inv == null) {
                throw new BackendServer.Fail("ec00098", "该订单尚未申请发票");
            }
            return inv;
        });
    }

    static JsonObject terms(BackendServer s) {
        return s.seed.getAsJsonObject("orders");
    }

    /** A fee item's name as the app shows it (seed orders itemNames). */
    static String itemName(BackendServer s, String itemId) {
        return terms(s).getAsJsonObject("itemNames").get(itemId).getAsString();
    }

    /** The logged-in user's order named by orderId. */
    static JsonObject own(BackendServer s, BackendServer.Call c) {
        String userId = s.needUser(c).get("id").getAsString();
        JsonObject o = s.orders.get(c.need("orderId"));
        if (o == null || !userId.equals(o.get("userId").getAsString())) {
            throw new BackendServer.Fail("ec0000", "订单不存在");
        }
        return o;
    }

    /** Only an order not yet in use may be cancelled. */
    static JsonObject cancellable(BackendServer s, JsonObject o) {
        String state = o.get("status").getAsString();
        if (!"unpaid".equals(state) && !"paid".equals(state) && !"booked".equals(state)) {
            throw new BackendServer.Fail("ec00095", "订单已开始用车或已结束，不能取消");
        }
        return o;
    }

    /** A paid order cancelled within freeMinutes of its pick-up time pays the cancel fee; else nothing. */
    static String fee(BackendServer s, JsonObject o) {
        if ("unpaid".equals(o.get("status").getAsString())) {
            return "0.00";
        }
        try {
            long pick = new SimpleDateFormat(BookingRoutes.FORMAT).parse(o.get("pickCarDate").getAsString()).getTime();
            long free = terms(s).get("freeMinutes").getAsLong() * 60000;
            if (pick - System.currentTimeMillis() > free) {
                return "0.00";
            }
        } catch (ParseException e) {
            throw new BackendServer.Fail("ec0000", "取车时间错误");
        }
        return terms(s).get("cancelFee").getAsString();
    }

    /** The app's numeric state of an order. */
    static String status(JsonObject o) {
        switch (o.get("status").getAsString()) {
            case "unpaid":
            case "booked":// a post-paid order before its ride (the post-pay detail's "0")
                return "0";
            case "using":
                return "2";
            case "arrears":
                return "3";
            case "finished":
                return o.has("peccancyStatus") ? "3" : "6";
            case "cancelled":
                return "7";
            default:
                return "1";
        }
    }

    /** Short rent: time-share orders (prepaid or post-paid); the default list: store reservations. */
    static boolean shortRent(JsonObject o) {
        return !"2".equals(o.get("orderChargeType").getAsString());
    }

    static boolean finished(JsonObject o) {
        String state = o.get("status").getAsString();
        return "finished".equals(state) || "cancelled".equals(state) || "arrears".equals(state);
    }

    /** orderType 5 ongoing, 6 with violations, 7 history. */
    static boolean ofType(JsonObject o, String orderType) {
        switch (orderType) {
            case "5":
                return !finished(o);
            case "6":
                return o.has("peccancyStatus");
            default:
                return finished(o);
        }
    }

    static List<JsonObject> mine(BackendServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.orders.values()) {
            if (userId.equals(o.get("userId").getAsString())) {
                out.add(0, o);// newest first
            }
        }
        return out;
    }

    /** {"5","6"} short-rent ongoing and violation counts, {"7","8"} the same for store orders. */
    static Object counts(BackendServer s, BackendServer.Call c) {
        int[] n = new int[4];
        for (JsonObject o : mine(s, s.needUser(c).get("id").getAsString())) {
            int base = shortRent(o) ? 0 : 2;
            n[base] += ofType(o, "5") ? 1 : 0;
            n[base + 1] += ofType(o, "6") ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        for (int i = 0; i < 4; i++) {
            d.addProperty(String.valueOf(5 + i), String.valueOf(n[i]));
        }
        return d;
    }

    /** A page (pageNum from 0, rows) of the user's orders of orderType, as OrderBean. */
    static Object list(BackendServer s, BackendServer.Call c, boolean shortRent) {
        String orderType = c.need("orderType");
        int page = c.needInt("pageNum");
        int rows = c.needInt("rows");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : mine(s, s.needUser(c).get("id").getAsString())) {
            if (shortRent(o) == shortRent && ofType(o, orderType)) {
                all.add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = page * rows; i < Math.min(all.size(), (page + 1) * rows); i++) {
            JsonObject o = all.get(i);
            JsonObject b = new JsonObject();
            b.addProperty("orderId", o.get("orderId").getAsString());
            b.addProperty("orderNumber", o.get("orderNumber").getAsString());
            b.addProperty("orderTime", o.get("createTime").getAsString());
            b.addProperty("status", status(o));
            b.addProperty("orderChargeType", o.get("orderChargeType").getAsString());
            b.addProperty("orderPayStatus", "unpaid".equals(o.get("status").getAsString()) ? "0" : "1");
            // what the order cost the user: a cancelled one only the cancel fee kept
            b.addProperty("orderAmount", o.get("cancelled".equals(o.get("status").getAsString()) ? "cancelFee" : "orderAmount").getAsString());
            b.addProperty("pickCarDate", o.get("pickCarDate").getAsString());
            b.addProperty("returnCarDate", o.get("returnCarDate").getAsString());
            if (o.has("carId")) {
                JsonObject car = BookingRoutes.car(s, o.get("carId").getAsString());
                b.addProperty("carName", car.get("carName").getAsString());
                b.addProperty("license", car.get("license").getAsString());
                b.addProperty("pickCarAddress", o.get("pickCarAddress").getAsString());
                b.addProperty("returnCarAddress", o.get("returnCarAddress").getAsString());
            } else {
                JsonObject[] t = BookingRoutes.carType(s, o.get("carTypeId").getAsString());
                b.addProperty("carTypeName", t[1].get("carTypeName").getAsString());
                b.addProperty("license", "");
                b.addProperty("pickCarStoreName", t[0].get("storeName").getAsString());
                b.addProperty("returnCarStoreName", t[0].get("storeName").getAsString());
            }
            if (o.has("peccancyStatus")) {
                b.addProperty("peccancyStatus", o.get("peccancyStatus").getAsString());
            }
            b.addProperty("returnViolationStatus", "arrears".equals(o.get("status").getAsString()) ? "1" : "2");
            out.add(b);
        }
        return out;
    }

    /** The order as OrderDetailBean. */
    static JsonObject detail(BackendServer s, State st, JsonObject o) {
        JsonObject d = o.has("carTypeId") ? BookingRoutes.reservation(s, o) : new JsonObject();
        String state = o.get("status").getAsString();
        d.addProperty("orderId", o.get("orderId").getAsString());
        d.addProperty("orderNumber", o.get("orderNumber").getAsString());
        d.addProperty("status", status(o));
        d.addProperty("orderChargeType", o.get("orderChargeType").getAsString());
        d.addProperty("businessType", o.get("businessType") == null || o.get("businessType").isJsonNull()
                ? "" : o.get("businessType").getAsString());
        d.addProperty("pickCarDate", o.get("pickCarDate").getAsString());
        d.addProperty("returnCarDate", o.get("returnCarDate").getAsString());
        d.addProperty("orderAmount", o.get("orderAmount").getAsString());
        d.addProperty("onLineAmount", o.get("paid").getAsString());
        d.addProperty("orderPayStatus", "unpaid".equals(state) ? "0" : "1");
        d.addProperty("invoice", st.invoices.containsKey(o.get("orderId").getAsString()) ? "1" : "0");
        d.addProperty("allowCancle", "unpaid".equals(state) || "paid".equals(state) || "booked".equals(state) ? "1" : "0");
        d.addProperty("allowRenewal", "paid".equals(state) || "using".equals(state) ? "1" : "0");
        d.addProperty("comboType", "");
        d.addProperty("isComboOrder", "0");
        d.addProperty("useBond", String.valueOf(o.get("useBond").getAsBoolean()));
        d.addProperty("peccancyStatus", o.has("peccancyStatus") ? o.get("peccancyStatus").getAsString() : "");
        d.addProperty("peccanNum", "0");
        d.addProperty("returnViolationStatus", "arrears".equals(state) ? "1" : "2");
        d.addProperty("companyContact", BookingRoutes.terms(s).get("storeContact").getAsString());
        if (o.has("carId")) {
            JsonObject car = BookingRoutes.car(s, o.get("carId").getAsString());
            d.addProperty("carId", car.get("carId").getAsString());
            d.addProperty("carName", car.get("carName").getAsString());
            d.addProperty("carTypeName", car.get("seriesName").getAsString());
            d.addProperty("license", car.get("license").getAsString());
            d.addProperty("companyName", car.get("companyName").getAsString());
            d.addProperty("power", car.get("power").getAsString());
            d.addProperty("electricVolume", car.get("electricPercent").getAsString() + "%");
            d.addProperty("batteryKm", car.get("mileLeft").getAsString());
            d.addProperty("mileLeft", car.get("mileLeft").getAsString());
            JsonObject pick = CarRoutes.station(s, o.get("pickStationId").getAsString());
            JsonObject back = CarRoutes.station(s, o.get("returnStationId").getAsString());
            // the station's address: the maps show it and the return station picker finds the station by it
            d.addProperty("pickCarStationAddress", pick.get("address").getAsString());
            d.addProperty("pickCarAddress", pick.get("address").getAsString());
            d.addProperty("pickCarLatitude", pick.get("latitude").getAsString());
            d.addProperty("pickCarLongitude", pick.get("longitude").getAsString());
            d.addProperty("returnCarStationAddress", back.get("address").getAsString());
            d.addProperty("returnCarAddress", back.get("address").getAsString());
            d.addProperty("returnCarLatitude", back.get("latitude").getAsString());
            d.addProperty("returnCarLongitude", back.get("longitude").getAsString());
            d.add("detailPrice", price(s, o));
        } else {
            d.addProperty("storeId", o.get("storeId").getAsString());
            d.addProperty("pickCarStoreName", d.get("storeName").getAsString());
            d.addProperty("returnCarStoreName", d.get("storeName").getAsString());
            d.addProperty("returnCarStoreAddress", d.get("pickCarStoreAddress").getAsString());
            d.addProperty("returnCarStoreLatitude", d.get("pickCarStoreLatitude").getAsString());
            d.addProperty("returnCarStoreLongitude", d.get("pickCarStoreLongitude").getAsString());
        }
        d.add("extrafees", new JsonArray());
        return d;
    }

    /** detailPrice: one sub-order with the chosen items, and the totals. */
    static JsonObject price(BackendServer s, JsonObject o) {
        JsonObject son = new JsonObject();
        son.addProperty("type", "1");
        son.addProperty("startTime", o.get("pickCarDate").getAsString());
        son.addProperty("endTime", o.get("returnCarDate").getAsString());
        son.addProperty("mileage", "0");
        son.addProperty("actuallyAmount", o.get("orderAmount").getAsString());
        JsonArray parts = new JsonArray();
        BigDecimal deposit = BigDecimal.ZERO;
        BigDecimal sofmp = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("items")) {
            String id = e.getAsJsonObject().get("itemId").getAsString();
            BigDecimal amount = e.getAsJsonObject().get("price").getAsBigDecimal();
            deposit = "ORDERDEPOSIT".equals(id) ? amount : deposit;
            sofmp = "ORDERSOFMP".equals(id) ? amount : sofmp;
            JsonObject p = new JsonObject();
            p.addProperty("itemCode", id);
            p.addProperty("chargeName", itemName(s, id));
            p.addProperty("amount", e.getAsJsonObject().get("price").getAsString());
            parts.add(p);
        }
        son.add("orderSonPrices", parts);
        JsonArray sons = new JsonArray();
        sons.add(son);
        JsonObject price = new JsonObject();
        price.addProperty("deposit", BookingRoutes.money(deposit));
        price.addProperty("wzDeposit", "0.00");
        price.addProperty("sofmp", BookingRoutes.money(sofmp));
        price.addProperty("liquidatedDamages", o.has("cancelFee") ? o.get("cancelFee").getAsString() : "0.00");
        price.add("orderSonPrice", sons);
        BigDecimal amount = o.get("orderAmount").getAsBigDecimal();
        BigDecimal paid = o.get("paid").getAsBigDecimal();
        JsonObject total = new JsonObject();
        total.addProperty("totalAmount", BookingRoutes.money(paid));
        // as the app prints the amount it compares it with ("45.0")
        total.addProperty("totalRent", String.valueOf(amount.subtract(deposit).subtract(sofmp).doubleValue()));
        total.addProperty("totalDeposit", BookingRoutes.money(deposit));
        total.addProperty("totalPeccancy", "0.00");
        total.addProperty("totalExtrafee", "0.00");
        total.addProperty("totalCoupon", "0.00");
        total.addProperty("totalAdvance", BookingRoutes.money(paid));
        total.addProperty("totalRest", BookingRoutes.money(paid.subtract(amount)));
        total.addProperty("totalToPay", BookingRoutes.money(amount.subtract(paid).max(BigDecimal.ZERO)));
        price.add("totalPrice", total);
        return price;
    }
}
