// Stand-in for the app server's wallet and coupon calls (account funds, withdrawal, deposit and its refund, bills, coupons and share-code exchange): in memory, on BackendServer's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class WalletRoutes {
    private WalletRoutes() {}

    static final long DAY = 24L * 3600 * 1000;

    /** Share codes handed out by the share campaign (code -> campaign id) and the codes each user redeemed. */
    static final class State {
        final Map<String, String> shareCodes = new HashMap<>();
        final Set<String> redeemed = new HashSet<>();
    }

    static void register(BackendServer s) {
        State st = new State();
        // notes the codes the share campaign (HomeRoutes) hands out, so an exchange can tell them
        BackendServer.Handler share = s.routes.get("/campaign/share");
        s.routes.put("/campaign/share", c -> {
            JsonObject d = (JsonObject) share.handle(c);
            st.shareCodes.put(d.get("sharedCode").getAsString(), d.get("campaignId").getAsString());
            return d;
        });
        s.routes.put("/account/info", c -> {
            JsonObject u = s.needUser(c);
            BigDecimal frozen = BigDecimal.ZERO;// withdrawals applied for and not yet paid out
            for (JsonObject r : records(s, u, "withdraw")) {
                if ("1".equals(r.get("status").getAsString())) {
                    frozen = frozen.add(r.get("amount").getAsBigDecimal());
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("availableFunds", u.get("avaliableFund").getAsString());
            d.addProperty("freezingFunds", BookingRoutes.money(frozen));
            return d;
        });
        // the same rule as the home's recharge check: a balance to top up goes to the recharge screen
        s.routes.put("/account/recharge/check", c -> s.routes.get("/campaign/recharge/check").handle(c));
        s.routes.put("/withdraw/check", c -> {
            JsonObject detail = (JsonObject) s.routes.get("/user/detail").handle(c);
            JsonObject d = new JsonObject();
            d.addProperty("idStatus", detail.get("idStatus").getAsString());
            d.addProperty("driverStatus", detail.get("driverStatus").getAsString());
            return d;
        });
        s.routes.put("/withdraw/apply", c -> {
            JsonObject u = s.needUser(c);
            if (!"2".equals(c.need("type"))) {
                throw new BackendServer.Fail("ec0000", "不支持的提现方式");
            }
            String account = c.need("accountNumber");
            c.need("credentials");
            BigDecimal money;
            try {
                money = new BigDecimal(c.need("money"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail("ec0000", "提现金额有误");
            }
            BigDecimal fund = u.get("avaliableFund").getAsBigDecimal();
            if (money.signum() <= 0 || money.compareTo(fund) > 0) {
                throw new BackendServer.Fail("ec00036", "提现金额超出可提现余额");
            }
            u.addProperty("avaliableFund", BookingRoutes.money(fund.subtract(money)));
            JsonObject r = record(s, u, "withdraw", money, null);
            r.addProperty("accountType", "1");
            r.addProperty("account", account);
            return null;
        });
        s.routes.put("/deposit/info", c -> {
            JsonObject u = s.needUser(c);
            BigDecimal paid = bond(u);
            BigDecimal full = s.seed.getAsJsonObject("booking").get("deposit").getAsBigDecimal();
            JsonObject d = new JsonObject();
            d.addProperty("paied", BookingRoutes.money(paid));
            d.addProperty("needPay", BookingRoutes.money(full.subtract(paid).max(BigDecimal.ZERO)));
            d.addProperty("bondPaymentType", "1");// paid in the app
            return d;
        });
        // the cashier's balance pay also pays the deposit (consumType 16, see PayRoutes.payable)
        BackendServer.Handler balancePay = s.routes.get("/pay/balance");
        s.routes.put("/pay/balance", c -> {
            if (!"16".equals(c.form.get("consumType"))) {
                return balancePay.handle(c);
            }
            JsonObject u = s.needUser(c);
            BigDecimal fund = u.get("avaliableFund").getAsBigDecimal();
            BigDecimal need = s.seed.getAsJsonObject("booking").get("deposit").getAsBigDecimal().subtract(bond(u));
            if (need.signum() <= 0) {
                throw new BackendServer.Fail("ec0000", "保证金已缴纳");
            }
            if (fund.compareTo(need) < 0) {
                throw new BackendServer.Fail("ec00032", "账户余额不足，请选择其他支付方式");
            }
            u.addProperty("avaliableFund", BookingRoutes.money(fund.subtract(need)));
            u.addProperty("bond", BookingRoutes.money(bond(u).add(need)));
            record(s, u, "deposit", need, null);
            return null;
        });
        s.routes.put("/deposit/refund", c -> {
            JsonObject u = s.needUser(c);
            if (s.runningOrders.containsKey(u.get("id").getAsString())) {
                throw new BackendServer.Fail("ec00061", "您还有未完成的订单，请完成订单后再申请退款");
            }
            for (JsonObject r : records(s, u, "refund")) {
                if ("1".equals(r.get("status").getAsString())) {
                    throw new BackendServer.Fail("ec00064", "保证金退款申请已提交，请勿重复申请");
                }
            }
            if (bond(u).signum() <= 0) {
                throw new BackendServer.Fail("ec00065", "您没有可退的保证金");
            }
            record(s, u, "refund", bond(u), null).addProperty("accountType", "1");
            return null;
        });
        s.routes.put("/bill/transactions", c -> {
            JsonObject u = s.needUser(c);
            // the orders paid from the balance: each row opens its order (a deposit payment has none)
            return page(c, trades(s, records(s, u, "pay")));
        });
        s.routes.put("/bill/refunds", c -> {
            JsonObject u = s.needUser(c);
            JsonArray out = new JsonArray();
            for (JsonObject r : records(s, u, null)) {
                if ("withdraw".equals(r.get("kind").getAsString()) || "refund".equals(r.get("kind").getAsString())) {
                    JsonObject d = new JsonObject();
                    d.addProperty("refundId", r.get("tradeId").getAsString());
                    d.addProperty("orderId", r.get("orderId").getAsString());
                    d.addProperty("orderNumber", r.get("orderNumber").getAsString());
                    d.addProperty("refundPrice", r.get("amount").getAsString());
                    d.addProperty("refundDate", r.get("date").getAsString());
                    d.addProperty("title", title(r));
                    out.add(d);
                }
            }
            return page(c, out);
        });
        s.routes.put("/bill/refund/detail", c -> {
            JsonObject r = ownRecord(s, c, c.need("refundId"));
            JsonObject d = new JsonObject();
            d.addProperty("orderId", r.get("orderId").getAsString());
            d.addProperty("orderNumber", r.get("orderNumber").getAsString());
            d.addProperty("totalRefund", r.get("amount").getAsString());
            d.addProperty("consumerType", "refund".equals(r.get("kind").getAsString()) ? "16" : "0");
            d.addProperty("carName", "");
            JsonObject step = new JsonObject();
            step.addProperty("createTime", r.get("date").getAsString());
            step.addProperty("accountType", r.get("accountType").getAsString());
            step.addProperty("refundPrice", r.get("amount").getAsString());
            step.addProperty("refundStatus", r.get("status").getAsString());
            step.addProperty("successTime", "");
            step.addProperty("failInfo", "");
            JsonArray details = new JsonArray();
            details.add(step);
            d.add("details", details);
            return d;
        });
        s.routes.put("/bill/trade/detail", c -> {
            JsonObject u = s.needUser(c);
            String tradeId = c.form.get("tradeId");
            if (tradeId == null) {// the trade list
                return page(c, trades(s, records(s, u, null)));
            }
            JsonObject r = ownRecord(s, c, tradeId);
            JsonObject d = new JsonObject();
            d.addProperty("amount", r.get("amount").getAsString());
            d.addProperty("tradeName", title(r));
            d.addProperty("accountType", r.get("accountType").getAsString());
            d.addProperty("account", r.has("account") ? r.get("account").getAsString() : "");
            d.addProperty("status", r.get("status").getAsString());
            d.addProperty("tradeDate", r.get("date").getAsString());
            long at = r.get("time").getAsLong();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            d.addProperty("operationDate", f.format(new Date(at + 3 * DAY)));// expected review
            d.addProperty("realOperationDate", f.format(new Date(at + 15 * DAY)));// expected payout
            d.addProperty("tradeNumber", "");
            d.addProperty("remark", "");
            return d;
        });
        s.routes.put("/coupon/list", c -> {
            String userId = s.needUser(c).get("id").getAsString();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("coupons")) {
                if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                    out.add(e);
                }
            }
            return out;
        });
        s.routes.put("/coupon/exchange", c -> {
            JsonObject u = s.needUser(c);
            String code = c.need("sharedCode");
            String campaignId = st.shareCodes.get(code.toUpperCase());
            if (campaignId == null) {
                throw new BackendServer.Fail("ec00050", "兑换码不存在，请核对后再试");
            }
            String userId = u.get("id").getAsString();
            if (!st.redeemed.add(userId + "/" + code.toUpperCase())) {
                throw new BackendServer.Fail("ec00051", "您已兑换过该兑换码");
            }
            // the friend who redeems a share code gets the "his" coupon of the campaign's gift
            JsonObject gift = s.seed.getAsJsonObject("shareGifts").getAsJsonObject(campaignId);
            JsonArray coupons = s.seed.getAsJsonArray("coupons");
            JsonObject k = new JsonObject();
            k.addProperty("couponId", "k" + (coupons.size() + 1));
            k.addProperty("userId", userId);
            k.addProperty("type", gift.get("hisCouponType").getAsString());
            k.addProperty("faceAmount", gift.get("hisFaceAmount").getAsString());
            k.addProperty("restrictionOrderMoney", "0");
            k.addProperty("status", "0");
            k.addProperty("endDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * DAY)));
            coupons.add(k);
            u.addProperty("couponCount", String.valueOf(u.get("couponCount").getAsInt() + 1));
            JsonObject d = new JsonObject();
            String unit = "1".equals(gift.get("hisCouponType").getAsString()) ? "折" : "元";// as the coupon list words type 1
            d.addProperty("hint", "兑换成功，获得" + gift.get("hisFaceAmount").getAsString() + unit + gift.get("hisCouponName").getAsString());
            return d;
        });
    }

    /**
     * Records a movement of the user's money in BackendServer.accountRecords: kind "pay" (an order paid from the
     * balance), "deposit" (the deposit paid from the balance), "withdraw" (balance paid out), "refund" (the deposit
     * given back); status "1" applied, "4" done.
     */
    static JsonObject record(BackendServer s, JsonObject u, String kind, BigDecimal amount, JsonObject order) {
        long now = System.currentTimeMillis();
        JsonObject r = new JsonObject();
        r.addProperty("tradeId", "T" + (s.accountRecords.size() + 1));
        r.addProperty("userId", u.get("id").getAsString());
        r.addProperty("kind", kind);
        r.addProperty("amount", BookingRoutes.money(amount));
        r.addProperty("time", now);
        r.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        r.addProperty("orderId", order == null ? "" : order.get("orderId").getAsString());
        r.addProperty("orderNumber", order == null ? "" : order.get("orderNumber").getAsString());
        r.addProperty("status", "withdraw".equals(kind) || "refund".equals(kind) ? "1" : "4");
        r.addProperty("accountType", "5");// the balance
        s.accountRecords.add(r);
        return r;
    }

    /** The user's records of a kind (all when null), newest first. */
    static List<JsonObject> records(BackendServer s, JsonObject u, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.accountRecords) {
            if (u.get("id").getAsString().equals(r.get("userId").getAsString())
                    && (kind == null || kind.equals(r.get("kind").getAsString()))) {
                out.add(0, r);
            }
        }
        return out;
    }

    static JsonObject ownRecord(BackendServer s, BackendServer.Call c, String tradeId) {
        for (JsonObject r : records(s, s.needUser(c), null)) {
            if (tradeId.equals(r.get("tradeId").getAsString())) {
                return r;
            }
        }
        throw new BackendServer.Fail("ec0002", "记录不存在");
    }

    static BigDecimal bond(JsonObject u) {
        return u.has("bond") ? u.get("bond").getAsBigDecimal() : BigDecimal.ZERO;
    }

    static String title(JsonObject r) {
        switch (r.get("kind").getAsString()) {
            case "withdraw":
                return "余额提现";
            case "refund":
                return "保证金";
            case "deposit":
                return "缴纳保证金";
            default:
                return "订单支付";
        }
    }

    /** Records as TradeDetail[] with the order's car names. */
    static JsonArray trades(BackendServer s, List<JsonObject> records) {
        JsonArray out = new JsonArray();
        for (JsonObject r : records) {
            JsonObject d = new JsonObject();
            d.addProperty("orderId", r.get("orderId").getAsString());
            d.addProperty("orderNumber", r.get("orderNumber").getAsString());
            d.addProperty("tradeAmount", r.get("amount").getAsString());
            d.addProperty("tradeDate", r.get("date").getAsString());
            JsonObject o = s.orders.get(r.get("orderId").getAsString());
            JsonObject car = null;
            for (JsonElement e : s.seed.getAsJsonArray("cars")) {
                if (o != null && o.has("carId") && o.get("carId").getAsString().equals(e.getAsJsonObject().get("carId").getAsString())) {
                    car = e.getAsJsonObject();
                }
            }
            d.addProperty("carTypeName", car == null ? title(r) : "");
            d.addProperty("carBrandName", car == null ? "" : car.get("brandName").getAsString());
            d.addProperty("carSubBrandName", car == null ? "" : car.get("seriesName").getAsString());
            out.add(d);
        }
        return out;
    }

    /** The page pageNum (from 0) of rows items. */
    static JsonArray page(BackendServer.Call c, JsonArray all) {
        int pageNum = c.needInt("pageNum");
        int rows = c.needInt("rows");
        JsonArray out = new JsonArray();
        for (int i = pageNum * rows; i < Math.min(all.size(), (pageNum + 1) * rows); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
