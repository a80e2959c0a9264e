// Stand-in for the app server's enterprise car application calls (status, apply limit, pick-up stations, cards, history, detail): in memory, on BackendServer's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class EnterpriseRoutes {
    private EnterpriseRoutes() {
    }

    /** The seed's departments and applications, read by the handlers. */
    private static final class State {
        final JsonArray depts;
        final JsonArray applies;

        State(JsonObject seed) {
            depts = seed.getAsJsonArray("enterpriseDepts");
            applies = seed.getAsJsonArray("enterpriseApplies");
        }
    }

    static void register(BackendServer s) {
        State st = new State(s.seed);
        // "1" while one of the user's applications waits for review ("0"), else "0" = may apply
        s.routes.put("/enterprise/apply/status", c -> {
            String userId = id(enterpriseUser(s, c));
            for (JsonElement e : st.applies) {
                JsonObject a = e.getAsJsonObject();
                if (userId.equals(str(a, "userId")) && "0".equals(str(a, "status"))) {
                    return "1";
                }
            }
            return "0";
        });
        s.routes.put("/enterprise/apply/info", c -> {
            JsonObject d = new JsonObject();
            d.add("limitTime", dept(st, enterpriseUser(s, c)).get("limitTime"));
            return d;
        });
        // the seed's stations nearest first, each with its count of free cars
        s.routes.put("/enterprise/stations", c -> {
            enterpriseUser(s, c);
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(c.need("latitude"));
                lng = Double.parseDouble(c.need("longitude"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail("ec0000", "参数错误，请重试");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("stations")) {
                JsonObject st0 = e.getAsJsonObject();
                int free = 0;
                for (JsonElement car : s.seed.getAsJsonArray("cars")) {
                    JsonObject o = car.getAsJsonObject();
                    if (str(st0, "stationId").equals(str(o, "stationId")) && "0".equals(str(o, "status"))) {
                        free++;
                    }
                }
                JsonObject p = new JsonObject();
                p.addProperty("stationId", str(st0, "stationId"));
                p.addProperty("stationName", str(st0, "stationName"));
                p.addProperty("latitude", Double.parseDouble(str(st0, "latitude")));
                p.addProperty("longitude", Double.parseDouble(str(st0, "longitude")));
                p.addProperty("availableCarNum", String.valueOf(free));
                out.add(p);
            }
            out.sort((a, b) -> Double.compare(dist(a, lat, lng), dist(b, lat, lng)));
            JsonArray arr = new JsonArray();
            out.forEach(arr::add);
            return arr;
        });
        // the department's cards whose number holds cardNum; no data when none match
        s.routes.put("/enterprise/cards", c -> {
            enterpriseUser(s, c);
            String deptId = c.need("deptId");
            String cardNum = c.form.get("cardNum");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.depts) {
                if (deptId.equals(str(e.getAsJsonObject(), "deptId"))) {
                    for (JsonElement card : e.getAsJsonObject().getAsJsonArray("cards")) {
                        if (cardNum == null || str(card.getAsJsonObject(), "cardNum").contains(cardNum)) {
                            out.add(card);
                        }
                    }
                }
            }
            return out.size() == 0 ? null : out;
        });
        // the user's applications, newest first, a page of "rows" from page "pageNum" (0 = first);
        // status "4" = all
        s.routes.put("/enterprise/apply/history", c -> {
            String userId = id(enterpriseUser(s, c));
            String status = c.need("status");
            int page = c.needInt("pageNum");
            int rows = c.needInt("rows");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.applies) {
                JsonObject a = e.getAsJsonObject();
                if (userId.equals(str(a, "userId")) && ("4".equals(status) || status.equals(str(a, "status")))) {
                    mine.add(a);
                }
            }
            if (mine.isEmpty()) {
                return null;
            }
            mine.sort((a, b) -> str(b, "applyDate").compareTo(str(a, "applyDate")));
            JsonArray out = new JsonArray();
            for (int i = page * rows; i < Math.min(mine.size(), (page + 1) * rows); i++) {
                JsonObject a = mine.get(i);
                JsonObject h = new JsonObject();
                for (String k : new String[]{"applyId", "status", "carName", "license", "pickCarDate",
                        "returnCarDate", "applyDate"}) {
                    h.add(k, a.get(k));
                }
                h.addProperty("totalCount", mine.size());
                out.add(h);
            }
            return out;
        });
        s.routes.put("/enterprise/apply/detail", c -> {
            String userId = id(enterpriseUser(s, c));
            String applyId = c.need("applyId");
            for (JsonElement e : st.applies) {
                JsonObject a = e.getAsJsonObject();
                if (applyId.equals(str(a, "applyId")) && userId.equals(str(a, "userId"))) {
                    JsonObject d = a.deepCopy();
                    d.remove("userId");
                    JsonObject car = new JsonObject();
                    car.add("carId", d.remove("carId"));
                    car.add("carName", d.remove("carName"));
                    car.add("license", d.remove("license"));
                    d.add("carInfo", car);
                    return d;
                }
            }
            throw new BackendServer.Fail("ec0005", "申请单不存在");
        });
    }

    /** The logged-in user; an account that is not an enterprise user (userType "3") is refused. */
    private static JsonObject enterpriseUser(BackendServer s, BackendServer.Call c) {
        JsonObject u = s.needUser(c);
        if (!"3".equals(str(u, "userType"))) {
            throw new BackendServer.Fail("ec0004", "非企业用户");
        }
        return u;
    }

    private static JsonObject dept(State st, JsonObject user) {
        for (JsonElement e : st.depts) {
            if (str(user, "deptId").equals(str(e.getAsJsonObject(), "deptId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("ec0004", "非企业用户");
    }

    private static String id(JsonObject o) {
        return str(o, "id");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double dist(JsonObject p, double lat, double lng) {
        double dLat = p.get("latitude").getAsDouble() - lat;
        double dLng = p.get("longitude").getAsDouble() - lng;
        return dLat * dLat + dLng * dLng;
    }
}
