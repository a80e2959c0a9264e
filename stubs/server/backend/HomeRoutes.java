// Stand-in for the app server's home extras (cities, campaigns, recharge check, share campaign, packages, feedback): in memory, on BackendServer's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    private HomeRoutes() {
    }

    /** What the calls keep: share codes handed out per user and campaign, and the feedback sent. */
    static final class State {
        final Map<String, String> shareCodes = new HashMap<>();
        final List<String[]> feedback = new ArrayList<>();
    }

    static void register(BackendServer s) {
        State st = new State();
        s.routes.put("/city/hot", c -> cities(s, true));
        s.routes.put("/city/list", c -> cities(s, false));
        s.routes.put("/campaign/recharge/check", c -> {
            JsonObject u = s.needUser(c);
            JsonObject d = new JsonObject();
            // recharged before: a balance to top up; else the account screen first
            d.addProperty("recharge", Double.parseDouble(u.get("avaliableFund").getAsString()) > 0);
            return d;
        });
        s.routes.put("/campaign/share", c -> {
            JsonObject u = s.needUser(c);
            String campaignId = c.need("campaignId");
            JsonObject gift = s.seed.getAsJsonObject("shareGifts").getAsJsonObject(campaignId);
            if (gift == null) {
                throw new BackendServer.Fail("ec0002", "该活动已结束");
            }
            String key = u.get("id").getAsString() + "/" + campaignId;
            String code = st.shareCodes.get(key);
            if (code == null) {
                code = String.format("%s%04d", campaignId.toUpperCase(), st.shareCodes.size() + 1);
                st.shareCodes.put(key, code);
            }
            JsonObject d = gift.deepCopy();
            d.addProperty("campaignId", campaignId);
            d.addProperty("sharedCode", code);
            return d;
        });
        s.routes.put("/package/list", c -> s.seed.get("meals"));
        s.routes.put("/feedback", c -> {
            JsonObject u = s.needUser(c);
            String content = c.need("content");
            String phone = c.form.get("phone");
            st.feedback.add(new String[] {u.get("id").getAsString(), content, phone == null ? "" : phone});
            JsonObject d = new JsonObject();
            d.addProperty("hint", "感谢您的反馈，已收到第" + st.feedback.size() + "条");
            return d;
        });
    }

    /** The seed cities as City[] {cityName, initial, cityId, latitude, longitude}; only the hot ones if asked. */
    static JsonArray cities(BackendServer s, boolean hotOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (!hotOnly || city.get("hot").getAsBoolean()) {
                JsonObject d = city.deepCopy();
                d.remove("hot");
                out.add(d);
            }
        }
        return out;
    }
}
