// Stand-in for the app server's car-use calls (car commands, return and lock, cancel and rating from the vehicle screen, renewals, violations): in memory, on BackendServer's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The car's state of an order is kept on the order: door ("open"/"closed"), horns, found (times the car was
 * looked for), returning (the car was handed back and waits to be locked). Renewals: renewal id -> {renewalId,
 * timeoutId, orderId, startDate, endDate, rent, insurance, timeout, amount, status "unpaid"/"paid"/"cancelled"}.
 * Violations come from the seed's violations (states: "0"/"2" unhandled, "1" declared handled and under review,
 * "3" handled or paid), tied to its orders (seed useOrders, added to BackendServer.orders).
 */
final class UseRoutes {
    private UseRoutes() {}

    // a car can be opened from at most this far (km)
    static final double REACH_KM = 10;

    static final class State {
        final Map<String, JsonObject> renewals = new LinkedHashMap<>();
        final List<JsonObject> violations = new ArrayList<>();
        int next = 1;
    }

    static void register(BackendServer s) {
        State st = new State();
        for (JsonElement e : s.seed.getAsJsonArray("useOrders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            s.orders.put(o.get("orderId").getAsString(), o);
            if (!OrderRoutes.finished(o)) {
                s.runningOrders.put(o.get("userId").getAsString(), o.get("orderId").getAsString());
            }
        }
        for (JsonElement e : s.seed.getAsJsonArray("violations")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            st.violations.add(v);
            // its order has violations to handle (1 待处理): listed under 违章查询, its detail opens them
            s.orders.get(v.get("orderId").getAsString()).addProperty("peccancyStatus", "1");
        }
        BackendServer.Handler time = c -> new SimpleDateFormat(BookingRoutes.FORMAT).format(new Date());
        s.routes.put("/car-control/time", time);
        s.routes.put("/renewal/time", time);

        // car commands: the order must be in use (a paid order's first unlock picks the car up)
        s.routes.put("/car/open", c -> {
            // Car commands only change fields on the order, here status and door; nothing is sent
            // to a car. The distance check uses the car's seeded position from the seed data, not
            // a live one.
            JsonObject o = command(s, c);
            JsonObject car = BookingRoutes.car(s, o.get("carId").getAsString());
            double km = km(Double.parseDouble(c.need("latitude")), Double.parseDouble(c.need("longitude")),
                    car.get("latitude").getAsDouble(), car.get("longitude").getAsDouble());
            if (km > REACH_KM) {
                throw new BackendServer.Fail("ec00069", "您距离车辆" + Math.round(km) + "公里，请走近车辆后再开门");
            }
            o.addProperty("status", "using");
            o.addProperty("door", "open");
            return null;
        });
        s.routes.put("/car/close", c -> {
            command(s, c).addProperty("door", "closed");
            return null;
        });
        s.routes.put("/car/horn", c -> {
            JsonObject o = command(s, c);
            o.addProperty("horns", (o.has("horns") ? o.get("horns").getAsInt() : 0) + 1);
            return null;
        });
        s.routes.put("/car/find", c -> {
            JsonObject o = command(s, c);
            o.addProperty("found", (o.has("found") ? o.get("found").getAsInt() : 0) + 1);
            JsonObject car = BookingRoutes.car(s, o.get("carId").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("latitude", car.get("latitude").getAsDouble());
            d.addProperty("longitude", car.get("longitude").getAsDouble());
            return d;
        });
        s.routes.put("/car/return", c -> {
            JsonObject o = OrderRoutes.own(s, c);
            c.need("latitude");
            c.need("longitude");
            if ("finished".equals(o.get("status").getAsString())) {
                throw new BackendServer.Fail("ic0016", "该订单已还车");
            }
            if (!"using".equals(o.get("status").getAsString())) {
                throw new BackendServer.Fail("ec00013", "还车失败\n订单未在用车中，不能还车");
            }
            if ("open".equals(str(o, "door"))) {
                throw new BackendServer.Fail("ec00067", "车门未关闭，请关好车门后再还车");
            }
            o.addProperty("returning", true);
            return null;
        });
        s.routes.put("/car/lock", c -> {
            JsonObject o = OrderRoutes.own(s, c);
            if (!o.has("returning")) {
                throw new BackendServer.Fail("ec00013", "请先还车再锁车");
            }
            o.remove("returning");
            o.addProperty("door", "locked");
            o.addProperty("status", "finished");
            if ("1".equals(o.get("orderChargeType").getAsString())) {
                settle(s, o);
            }
            o.addProperty("returnCarDate", new SimpleDateFormat(BookingRoutes.FORMAT).format(new Date()));
            s.runningOrders.remove(o.get("userId").getAsString(), o.get("orderId").getAsString());
            return null;
        });

        // cancelling from the vehicle screen: the fee first (prepaid), then the cancel itself
        s.routes.put("/order/prepaid/cancel", c -> {
            JsonObject o = OrderRoutes.cancellable(s, OrderRoutes.own(s, c));
            JsonObject d = new JsonObject();
            d.addProperty("money", OrderRoutes.fee(s, o));
            return d;
        });
        s.routes.put("/order/postpay/cancel", s.routes.get("/order/cancel"));
        // type "1": the cancel reasons; "0": the rating tags, level 0 for 4-5 stars and 1 for fewer
        s.routes.put("/car-control/reasons", c -> {
            OrderRoutes.own(s, c);
            JsonArray out = new JsonArray();
            if ("1".equals(c.need("type"))) {
                for (JsonElement e : OrderRoutes.terms(s).getAsJsonArray("cancelReasons")) {
                    JsonObject r = new JsonObject();
                    r.addProperty("level", 1);
                    r.addProperty("content", e.getAsString());
                    out.add(r);
                }
            } else {
                for (JsonElement e : s.seed.getAsJsonArray("ratingTags")) {
                    JsonObject r = new JsonObject();
                    r.addProperty("level", e.getAsJsonObject().get("level").getAsInt() >= 4 ? 0 : 1);
                    r.addProperty("content", e.getAsJsonObject().get("content").getAsString());
                    out.add(r);
                }
            }
            return out;
        });
        s.routes.put("/car-control/comment", c -> {
            JsonObject o = OrderRoutes.own(s, c);
            String content = c.form.get("content") == null ? "" : c.form.get("content");
            if ("1".equals(c.need("type"))) {
                o.addProperty("cancelReason", content);
                return null;
            }
            int level = c.needInt("level");
            if (level < 1 || level > 5) {
                throw new BackendServer.Fail("ec0000", "请选择评价星级");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("level", level);
            rating.addProperty("content", content);
            o.add("rating", rating);
            return null;
        });

        // renewals
        BackendServer.Handler check = c -> {
            JsonObject o = OrderRoutes.own(s, c);
            String state = o.get("status").getAsString();
            if (!"0".equals(o.get("orderChargeType").getAsString()) || (!"paid".equals(state) && !"using".equals(state))) {
                throw new BackendServer.Fail("ec00047", "该订单当前不能续租，如有需要请联系客服");
            }
            int done = 0;
            for (JsonObject r : st.renewals.values()) {
                if (r.get("orderId").equals(o.get("orderId"))) {
                    if ("unpaid".equals(r.get("status").getAsString())) {
                        return new BackendServer.Coded("ec00058", "您有一个未支付的续租订单，请先支付或取消", unpaid(r));
                    }
                    done += "paid".equals(r.get("status").getAsString()) ? 1 : 0;
                }
            }
            if (done >= 2) {
                throw new BackendServer.Fail("ec00051", "每个订单仅可续租两次，如需继续用车请联系客服");
            }
            JsonObject d = new JsonObject();
            d.addProperty("renewalExist", String.valueOf(done > 0));
            d.addProperty("rentHour", String.valueOf(BookingRoutes.terms(s).get("rentDay").getAsInt() * 24));
            d.addProperty("type", "1");
            return d;
        };
        s.routes.put("/car-control/renewal/check", check);
        s.routes.put("/renewal/check", check);
        BackendServer.Handler price = c -> price(s, c, OrderRoutes.own(s, c));
        s.routes.put("/renewal/price", price);
        s.routes.put("/renewal/price/detail", price);
        s.routes.put("/renewal/submit", c -> {
            JsonObject o = OrderRoutes.own(s, c);
            for (JsonObject r : st.renewals.values()) {
                if (r.get("orderId").equals(o.get("orderId")) && "unpaid".equals(r.get("status").getAsString())) {
                    throw new BackendServer.Fail("ec00058", "您有一个未支付的续租订单，请先支付或取消");
                }
            }
            JsonObject p = price(s, c, o);
            JsonObject r = new JsonObject();
            String id = "r" + st.next++;
            r.addProperty("renewalId", id);
            r.addProperty("orderId", o.get("orderId").getAsString());
            r.addProperty("startDate", o.get("returnCarDate").getAsString());
            r.addProperty("endDate", c.need("newReturnTime"));
            r.add("price", p);
            r.addProperty("amount", p.get("orderRentCount").getAsString());
            r.addProperty("status", "unpaid");
            if (p.getAsJsonArray("priceInfo").size() > 1) {
                r.addProperty("timeoutId", "t" + id);
            }
            st.renewals.put(id, r);
            JsonObject d = new JsonObject();
            d.addProperty("orderId", o.get("orderId").getAsString());
            d.addProperty("needPay", r.get("amount").getAsString());
            d.addProperty("sonRenewalId", id);
            d.addProperty("sonTimeOutId", r.has("timeoutId") ? r.get("timeoutId").getAsString() : "");
            return d;
        });
        BackendServer.Handler cancelRenewal = c -> {
            JsonObject o = OrderRoutes.own(s, c);
            for (JsonObject r : st.renewals.values()) {
                if (r.get("orderId").equals(o.get("orderId")) && "unpaid".equals(r.get("status").getAsString())) {
                    r.addProperty("status", "cancelled");
                    return null;
                }
            }
            throw new BackendServer.Fail("ec0000", "没有待支付的续租订单");
        };
        s.routes.put("/renewal/unpaid/cancel", cancelRenewal);
        s.routes.put("/renewal/cancel", cancelRenewal);

        // the cashier paying a renewal (sorId "B<renewal>[AND<timeout>]") or a fine (sorId = violation id)
        BackendServer.Handler payCheck = s.routes.get("/pay/check");
        s.routes.put("/pay/check", c -> {
            JsonObject due = due(s, st, c);
            if (due == null || "1".equals(c.form.get("accountType"))) {
                return payCheck.handle(c);
            }
            JsonObject d = new JsonObject();
            d.addProperty("accountType", c.need("accountType"));
            d.addProperty("needPay", due.get("amount").getAsString());
            return d;
        });
        BackendServer.Handler payBalance = s.routes.get("/pay/balance");
        s.routes.put("/pay/balance", c -> {
            JsonObject due = due(s, st, c);
            if (due == null) {
                return payBalance.handle(c);
            }
            JsonObject u = s.needUser(c);
            BigDecimal fund = u.get("avaliableFund").getAsBigDecimal();
            BigDecimal need = due.get("amount").getAsBigDecimal();
            if (fund.compareTo(need) < 0) {
                throw new BackendServer.Fail("ec00032", "账户余额不足，请选择其他支付方式");
            }
            JsonObject o = s.orders.get(due.get("orderId").getAsString());
            u.addProperty("avaliableFund", BookingRoutes.money(fund.subtract(need)));
            WalletRoutes.record(s, u, "pay", need, o);
            if (due.has("renewalId")) {
                due.addProperty("status", "paid");
                o.addProperty("returnCarDate", due.get("endDate").getAsString());
                o.addProperty("orderAmount", BookingRoutes.money(o.get("orderAmount").getAsBigDecimal().add(need)));
                o.addProperty("paid", BookingRoutes.money(o.get("paid").getAsBigDecimal().add(need)));
            } else {
                due.addProperty("status", "3");
            }
            return null;
        });

        // violations: of the user's short-rent orders, of the others, of one order
        s.routes.put("/violation/list", c -> page(c, violations(s, st, c, true)));
        s.routes.put("/violation/list/other", c -> page(c, violations(s, st, c, false)));
        BackendServer.Handler ofOrder = c -> {
            JsonObject o = OrderRoutes.own(s, c);
            JsonArray out = new JsonArray();
            for (JsonObject v : st.violations) {
                if (v.get("orderId").equals(o.get("orderId"))) {
                    out.add(v);
                }
            }
            return out;
        };
        s.routes.put("/violation/order/short-rent", ofOrder);
        s.routes.put("/violation/order/other", ofOrder);
        s.routes.put("/violation/self-handled", c -> {
            JsonObject o = OrderRoutes.own(s, c);
            JsonObject v = violation(st, c.need("sorId"));
            if (v == null || !v.get("orderId").equals(o.get("orderId"))) {
                throw new BackendServer.Fail("ec0000", "违章记录不存在");
            }
            if ("1".equals(v.get("status").getAsString()) || "3".equals(v.get("status").getAsString())) {
                throw new BackendServer.Fail("ec0000", "该违章已处理");
            }
            v.addProperty("status", "1");
            return true;
        });
    }

    /** The order of a car command: the caller's, in use (or paid, not yet picked up). */
    static JsonObject command(BackendServer s, BackendServer.Call c) {
        JsonObject o = OrderRoutes.own(s, c);
        c.need("latitude");
        c.need("longitude");
        String state = o.get("status").getAsString();
        if (!"using".equals(state) && !"paid".equals(state) && !"booked".equals(state) || o.has("returning")) {
            throw new BackendServer.Fail("ec00013", "订单不在用车中，不能控制车辆");
        }
        return o;
    }

    /** CalDelayInfo for renewing o from delayTime (or its return time) to newReturnTime; a late start adds a timeout part. */
    static JsonObject price(BackendServer s, BackendServer.Call c, JsonObject o) {
        SimpleDateFormat f = new SimpleDateFormat(BookingRoutes.FORMAT);
        long back;
        long from;
        long to;
        try {
            back = f.parse(o.get("returnCarDate").getAsString()).getTime();
            from = Math.max(back, f.parse(c.need("delayTime")).getTime());
            to = f.parse(c.need("newReturnTime")).getTime();
        } catch (ParseException e) {
            throw new BackendServer.Fail("ec0000", "时间格式错误");
        }
        if (to <= from) {
            throw new BackendServer.Fail("ec00048", "续租时间必须晚于当前还车时间");
        }
        BigDecimal hourPrice = new BigDecimal("0");
        for (JsonElement e : s.seed.getAsJsonArray("prices")) {
            if (e.getAsJsonObject().get("carId").equals(o.get("carId"))) {
                hourPrice = e.getAsJsonObject().get("price").getAsBigDecimal();
            }
        }
        BigDecimal insurance = BookingRoutes.terms(s).get("oneInsurance").getAsBigDecimal();
        JsonArray infos = new JsonArray();
        BigDecimal total = part(infos, "2", hours(to - from), hourPrice, insurance);
        if (from > back) {
            total = total.add(part(infos, "3", hours(from - back), hourPrice, null));
        }
        JsonObject d = new JsonObject();
        d.addProperty("availableFund", s.needUser(c).get("avaliableFund").getAsString());
        d.addProperty("orderRentCount", BookingRoutes.money(total));
        d.add("priceInfo", infos);
        return d;
    }

    static long hours(long millis) {
        return (millis + 3599999) / 3600000;
    }

    static BigDecimal part(JsonArray infos, String type, long hours, BigDecimal hourPrice, BigDecimal insurance) {
        BigDecimal rent = hourPrice.multiply(BigDecimal.valueOf(hours));
        BigDecimal ins = insurance == null ? BigDecimal.ZERO : insurance.multiply(BigDecimal.valueOf(hours));
        JsonArray items = new JsonArray();
        items.add(item("ORDERRENT", rent));
        items.add(item("ORDERMILEAGE", BigDecimal.ZERO));
        if (insurance != null) {
            items.add(item("ORDERINSURANCE", ins));
        }
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.addProperty("totalPrice", BookingRoutes.money(rent.add(ins)));
        p.addProperty("duration", String.valueOf(hours));
        p.add("priceItem", items);
        infos.add(p);
        return rent.add(ins);
    }

    static JsonObject item(String code, BigDecimal amount) {
        JsonObject i = new JsonObject();
        i.addProperty("itemCode", code);
        i.addProperty("amount", BookingRoutes.money(amount.setScale(2, RoundingMode.HALF_UP)));
        return i;
    }

    /** The unpaid renewal as DelayOrderUnPaidActivity reads it. */
    static JsonObject unpaid(JsonObject r) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", r.get("orderId").getAsString());
        d.addProperty("startDate", r.get("startDate").getAsString());
        d.addProperty("endDate", r.get("endDate").getAsString());
        d.addProperty("priceSum", r.get("amount").getAsString());
        for (JsonElement e : r.getAsJsonObject("price").getAsJsonArray("priceInfo")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject son = new JsonObject();
            son.addProperty("orderSonId", "2".equals(p.get("type").getAsString())
                    ? r.get("renewalId").getAsString() : r.get("timeoutId").getAsString());
            son.addProperty("expectAmount", p.get("totalPrice").getAsString());
            son.add("orderSonPriceEntities", p.getAsJsonArray("priceItem"));
            d.add("2".equals(p.get("type").getAsString()) ? "renewal" : "timeout", son);
        }
        return d;
    }

    /** The renewal or violation a cashier call pays (by its sorId), or null for an order's own payment. */
    static JsonObject due(BackendServer s, State st, BackendServer.Call c) {
        String sorId = c.form.get("sorId");
        if (sorId == null || sorId.isEmpty()) {
            return null;
        }
        JsonObject o = PayRoutes.ownOrder(s, c, c.need("orderId"));
        String first = sorId.split("AND")[0];
        JsonObject r = st.renewals.get(first.startsWith("B") ? first.substring(1) : first);
        JsonObject due = r != null ? r : violation(st, sorId);
        if (due == null || !due.get("orderId").equals(o.get("orderId"))) {
            return null;
        }
        String state = due.get("status").getAsString();
        if (r != null ? !"unpaid".equals(state) : "1".equals(state) || "3".equals(state)) {
            throw new BackendServer.Fail("ec00033", r != null ? "该续租订单不需支付" : "该违章已处理");
        }
        if (r == null) {
            due.addProperty("amount", due.get("peccancyCost").getAsString());
        }
        return due;
    }

    static JsonObject violation(State st, String id) {
        for (JsonObject v : st.violations) {
            if (v.get("peccancyId").getAsString().equals(id)) {
                return v;
            }
        }
        return null;
    }

    static List<JsonObject> violations(BackendServer s, State st, BackendServer.Call c, boolean shortRent) {
        String userId = s.needUser(c).get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : st.violations) {
            JsonObject o = s.orders.get(v.get("orderId").getAsString());
            if (o != null && userId.equals(o.get("userId").getAsString()) && OrderRoutes.shortRent(o) == shortRent) {
                out.add(v);
            }
        }
        return out;
    }

    static JsonArray page(BackendServer.Call c, List<JsonObject> all) {
        int page = c.needInt("pageNum");
        int rows = c.needInt("rows");
        JsonArray out = new JsonArray();
        for (int i = page * rows; i < Math.min(all.size(), (page + 1) * rows); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A post-paid ride is priced at its return (rent and insurance for the time used) and owed until paid. */
    static void settle(BackendServer s, JsonObject o) {
        BackendServer.Call ride = new BackendServer.Call();
        Date pick = BookingRoutes.parse(o.get("pickCarDate").getAsString());
        Date back = new Date(Math.max(System.currentTimeMillis(), pick.getTime() + 60000));
        ride.form.put("carId", o.get("carId").getAsString());
        ride.form.put("pickCarDate", o.get("pickCarDate").getAsString());
        ride.form.put("returnCarDate", new SimpleDateFormat(BookingRoutes.FORMAT).format(back));
        JsonArray items = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : BookingRoutes.items(s, ride)) {
            String id = e.getAsJsonObject().get("itemId").getAsString();
            if ("ORDERRENT".equals(id) || "ORDERINSURANCE".equals(id)) {
                items.add(e);
                amount = amount.add(e.getAsJsonObject().get("price").getAsBigDecimal());
            }
        }
        o.add("items", items);
        o.addProperty("orderAmount", BookingRoutes.money(amount));
        o.addProperty("needPay", BookingRoutes.money(amount.subtract(o.get("paid").getAsBigDecimal()).max(BigDecimal.ZERO)));
        o.addProperty("status", "arrears");
    }
}
