// Stand-in for the app server's payment calls (cashier channels and keys, balance pay, UnionPay tn, Suning web cashier, rating after paying, recharge): in memory, on BackendServer's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class PayRoutes {
    private PayRoutes() {}

    /** The Alipay signing key handed out (made at start) and the UnionPay trade numbers issued. */
    static final class State {
        final String privateKey;
        // tn -> what it pays: userId, orderId or recharge money
        final Map<String, JsonObject> tns = new HashMap<>();
        int next = 1;

        State() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                // The key is generated fresh on each start, so a signature made with it matches no
                // key registered with Alipay; Alipay checks signatures against the public key the
                // merchant registered with it.
                privateKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());// PKCS#8
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void register(BackendServer s) {
        State st = new State();
        // the driver's documents, re-checked before paying
        s.routes.put("/user/detail/pay-check", c -> s.routes.get("/user/detail").handle(c));
        s.routes.put("/pay/channels", c -> {
            payable(s, c);
            return s.seed.getAsJsonObject("payment").get("channels");
        });
        s.routes.put("/pay/check", c -> {
            JsonObject o = payable(s, c);
            String type = c.need("accountType");
            if ("1".equals(type)) {
                return keys(s, st, s.needUser(c));
            }
            JsonObject d = new JsonObject();
            d.addProperty("accountType", type);
            d.addProperty("needPay", o == null ? "0.00" : o.get("needPay").getAsString());
            return d;
        });
        s.routes.put("/pay/balance", c -> {
            JsonObject o = payable(s, c);
            if (o == null) {
                throw new BackendServer.Fail("ec0000", "该费用不支持余额支付");
            }
            JsonObject u = s.needUser(c);
            BigDecimal fund = u.get("avaliableFund").getAsBigDecimal();
            BigDecimal need = o.get("needPay").getAsBigDecimal();
            if (fund.compareTo(need) < 0) {
                throw new BackendServer.Fail("ec00032", "账户余额不足，请选择其他支付方式");
            }
            u.addProperty("avaliableFund", BookingRoutes.money(fund.subtract(need)));
            o.addProperty("paid", BookingRoutes.money(o.get("paid").getAsBigDecimal().add(need)));
            o.addProperty("needPay", "0.00");
            WalletRoutes.record(s, u, "pay", need, o);
            if ("unpaid".equals(o.get("status").getAsString())) {
                o.addProperty("status", "paid");
            } else if ("arrears".equals(o.get("status").getAsString())) {
                o.addProperty("status", "finished");// a post-paid ride's settlement paid
            }
            return null;
        });
        s.routes.put("/pay/unionpay/tn", c -> {
            JsonObject o = payable(s, c);
            JsonObject what = new JsonObject();
            what.addProperty("userId", s.needUser(c).get("id").getAsString());
            what.addProperty("orderId", o == null ? "" : o.get("orderId").getAsString());
            return tn(st, what);
        });
        // the web cashier's page (a GET with the query string; the session cookie names the payer)
        s.routes.put("/pay/suning/page", c -> {
            JsonObject u = s.user(c);
            if (u == null) {
                return new BackendServer.Page("<html><body><p>请先登录</p></body></html>");
            }
            JsonObject o = payable(s, c);
            // The page shows only the payer, the order and the amount, and it records no payment.
            // For an order that still owes money, /pay/suning/result therefore keeps failing with
            // ec00033.
            return new BackendServer.Page("<html><body><h3>苏宁支付</h3><p>付款人 " + u.get("phone").getAsString()
                    + "</p><p>订单 " + c.need("orderId") + " 应付 ¥" + (o == null ? "0.00" : o.get("needPay").getAsString())
                    + "</p><p>stand-in: no payment is made here</p></body></html>");
        });
        s.routes.put("/pay/suning/result", c -> {
            JsonObject o = payable(s, c);
            if (o != null && o.get("needPay").getAsBigDecimal().signum() > 0) {
                throw new BackendServer.Fail("ec00033", "订单尚未支付");
            }
            return null;
        });
        s.routes.put("/rating/tags", c -> {
            c.need("orderId");
            return s.seed.get("ratingTags");
        });
        s.routes.put("/rating/submit", c -> {
            JsonObject o = ownOrder(s, c, c.need("orderId"));
            int level = c.needInt("level");
            if (level < 1 || level > 5) {
                throw new BackendServer.Fail("ec0000", "请选择评价星级");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("level", level);
            rating.addProperty("content", c.form.get("content") == null ? "" : c.form.get("content"));
            o.add("rating", rating);
            return null;
        });
        s.routes.put("/recharge/options", c -> {
            s.needUser(c);
            return s.seed.get("rechargeOptions");
        });
        s.routes.put("/recharge/pay/params", c -> {
            JsonObject u = s.needUser(c);
            if ("1".equals(c.need("accountType"))) {
                return keys(s, st, u);
            }
            JsonObject d = new JsonObject();
            d.addProperty("accountType", c.need("accountType"));
            return d;
        });
        s.routes.put("/recharge/unionpay/tn", c -> {
            JsonObject u = s.needUser(c);
            BigDecimal money;
            try {
                money = new BigDecimal(c.need("money"));
            } catch (NumberFormatException e) {
                money = BigDecimal.ZERO;
            }
            if (money.signum() <= 0) {
                throw new BackendServer.Fail("ec00035", "请选择充值金额");
            }
            JsonObject what = new JsonObject();
            what.addProperty("userId", u.get("id").getAsString());
            what.addProperty("money", BookingRoutes.money(money));
            return tn(st, what);
        });
        s.routes.put("/recharge/alipay/params", c -> {
            JsonObject u = s.needUser(c);
            JsonObject d = keys(s, st, u);
            d.addProperty("signType", "RSA");
            d.addProperty("orderId", u.get("id").getAsString() + "AND" + String.format("%06d", st.next++));
            return d;
        });
    }

    /** The Alipay keys as CanPayBean: partner, account, privateKey, userId. */
    static JsonObject keys(BackendServer s, State st, JsonObject u) {
        JsonObject pay = s.seed.getAsJsonObject("payment");
        JsonObject d = new JsonObject();
        d.addProperty("partner", pay.get("partner").getAsString());
        d.addProperty("account", pay.get("account").getAsString());
        d.addProperty("privateKey", st.privateKey);
        d.addProperty("userId", u.get("id").getAsString());
        return d;
    }

    static JsonObject tn(State st, JsonObject what) {
        // The tn is built here from the clock and a counter and is kept only in this map.
        // UnionPay's gateway issues the real trade numbers, so the UnionPay payment plugin does
        // not recognise one of these.
        String tn = String.format("%021d", System.currentTimeMillis() * 1000 + st.next++);
        st.tns.put(tn, what);
        JsonObject d = new JsonObject();
        d.addProperty("tn", tn);
        return d;
    }

    /**
     * The order a pay call names (its id may carry the A..G prefix of the order kind), or null for the
     * deposit (consumType 16, orderId = the user's id); a cancelled order fails ec00030.
     */
    static JsonObject payable(BackendServer s, BackendServer.Call c) {
        String id = c.need("orderId");
        c.need("consumType");
        if ("16".equals(c.form.get("consumType"))) {
            s.needUser(c);
            return null;
        }
        JsonObject o = ownOrder(s, c, id);
        if ("cancelled".equals(o.get("status").getAsString())) {
            throw new BackendServer.Fail("ec00030", "订单已取消");
        }
        return o;
    }

    static JsonObject ownOrder(BackendServer s, BackendServer.Call c, String id) {
        String userId = s.needUser(c).get("id").getAsString();
        JsonObject o = s.orders.get(id);
        if (o == null && id.length() > 1 && "ABCDEFG".indexOf(id.charAt(0)) >= 0) {
            o = s.orders.get(id.substring(1));
        }
        if (o == null || !userId.equals(o.get("userId").getAsString())) {
            throw new BackendServer.Fail("ec00029", "订单不存在");
        }
        return o;
    }
}
