// Stand-in for the app server's account calls (login, new-device SMS login, register, passwords, logout, profile, uploads): in memory, on BackendServer's state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class AccountRoutes {

    private AccountRoutes() {
    }

    /** What the account calls keep: known devices, uploaded files. */
    static final class State {
        // user id -> device ids the user has logged in from
        final Map<String, Set<String>> devices = new HashMap<>();
        // user id -> field name -> uploaded bytes (avatar "pic", documents idCardPic/dlPic/otherPic)
        final Map<String, Map<String, byte[]>> files = new HashMap<>();
        int nextUser = 100;
    }

    static void register(BackendServer s) {
        State st = new State();
        JsonObject known = s.seed.getAsJsonObject("userDevices");
        if (known != null) {
            for (Map.Entry<String, JsonElement> e : known.entrySet()) {
                Set<String> set = new HashSet<>();
                for (JsonElement d : e.getValue().getAsJsonArray()) {
                    set.add(d.getAsString());
                }
                st.devices.put(e.getKey(), set);
            }
        }

        s.routes.put("/user/login", c -> {
            JsonObject u = checkPassword(s, c.need("phone"), c.need("password"));
            if (!knownDevice(st, u, c.need("commonDevice"))) {
                throw new BackendServer.Fail("ec00044", "您正在新设备上登录，请验证手机号码");
            }
            return logIn(s, c, u);
        });
        s.routes.put("/user/login/sms", c -> {
            JsonObject u = checkPassword(s, c.need("phone"), c.need("password"));
            checkCode(s, u.get("phone").getAsString(), c.need("validCode"));
            if ("true".equals(c.form.get("isCommon"))) {
                devicesOf(st, u).add(c.need("commonDevice"));
            }
            return logIn(s, c, u);
        });
        s.routes.put("/sms/code/send", c -> {
            String phone = c.need("phone");
            String type = c.need("type");
            if (s.findUser(phone) == null) {
                throw new BackendServer.Fail("ec0004", "该手机号码尚未注册");
            }
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new BackendServer.Fail("ec0000", "参数错误，请重试");
            }
            sendCode(s, phone);
            return null;
        });
        s.routes.put("/sms/code/register", c -> {
            String phone = c.need("phone");
            if (s.findUser(phone) != null) {
                throw new BackendServer.Fail("ec0003", "该手机号码已被注册");
            }
            sendCode(s, phone);
            return null;
        });
        s.routes.put("/user/register", c -> {
            String phone = c.need("phone");
            String password = c.need("password");
            String device = c.need("commonDevice");
            if (s.findUser(phone) != null) {
                throw new BackendServer.Fail("ec0003", "该手机号码已被注册");
            }
            checkCode(s, phone, c.need("validCode"));
            JsonObject u = new JsonObject();
            u.addProperty("id", "u" + (st.nextUser++));
            u.addProperty("phone", phone);
            u.addProperty("password", password);
            u.addProperty("userName", "");
            u.addProperty("degree", "0");
            u.addProperty("point", "0");
            u.addProperty("avaliableFund", "0.00");
            u.addProperty("couponCount", "0");
            u.addProperty("status", "1");
            u.addProperty("headPic", "");
            u.addProperty("otherPicType", s.seed.get("newUserOtherPicType").getAsString());
            u.addProperty("userType", "1");
            u.addProperty("illegalItems", "0");
            u.addProperty("orderChargeType", "0");
            s.seed.getAsJsonArray("users").add(u);
            devicesOf(st, u).add(device);
            return logIn(s, c, u);
        });
        s.routes.put("/user/password/reset", c -> {
            String phone = c.need("phone");
            JsonObject u = s.findUser(phone);
            if (u == null) {
                throw new BackendServer.Fail("ec0004", "该手机号码尚未注册");
            }
            checkCode(s, phone, c.need("validCode"));
            u.addProperty("password", c.need("password"));
            devicesOf(st, u).add(c.need("commonDevice"));
            return null;
        });
        s.routes.put("/user/password/change", c -> {
            JsonObject u = s.needUser(c);
            String oldPwd = c.need("oldPwd");
            String newPwd = c.need("newPwd");
            if (!oldPwd.equals(u.get("password").getAsString())) {
                throw new BackendServer.Fail("ec0005", "原密码错误");
            }
            u.addProperty("password", newPwd);
            return null;
        });
        s.routes.put("/user/password/logout", c -> logOut(s, c));
        s.routes.put("/user/logout", c -> logOut(s, c));
        s.routes.put("/user/detail", c -> detail(s, st, s.needUser(c)));
        s.routes.put("/user/avatar/upload", c -> {
            JsonObject u = s.needUser(c);
            c.need("picType");
            byte[] pic = c.files.get("pic");
            if (pic == null || pic.length == 0) {
                throw new BackendServer.Fail("ec0001", "请选择图片");
            }
            filesOf(st, u).put("pic", pic);
            u.addProperty("headPic", s.base + "/user/avatar/file?id=" + u.get("id").getAsString()
                    + "&name=" + c.need("picName"));
            return null;
        });
        // the stored avatar, as headPic names it
        s.routes.put("/user/avatar/file", c -> {
            Map<String, byte[]> f = st.files.get(c.need("id"));
            if (f == null || !f.containsKey("pic")) {
                throw new BackendServer.Fail("ec0000", "图片不存在");
            }
            return f.get("pic");
        });
        s.routes.put("/user/documents/upload", c -> {
            JsonObject u = s.needUser(c);
            Map<String, byte[]> got = new HashMap<>();
            for (String name : new String[] {"idCardPic", "dlPic", "otherPic"}) {
                if (c.files.containsKey(name)) {
                    got.put(name, c.files.get(name));
                }
            }
            if (got.isEmpty()) {
                throw new BackendServer.Fail("ec0001", "请上传证件照片");
            }
            filesOf(st, u).putAll(got);
            u.addProperty("status", "2");
            return detail(s, st, u);
        });
    }

    // ---- helpers ----

    static JsonObject checkPassword(BackendServer s, String phone, String password) {
        JsonObject u = s.findUser(phone);
        if (u == null || !password.equals(u.get("password").getAsString())) {
            throw new BackendServer.Fail("ec0002", "用户名或密码错误");
        }
        return u;
    }

    static void checkCode(BackendServer s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new BackendServer.Fail("ec0006", "验证码错误");
        }
        s.smsCodes.remove(phone);
    }

    static void sendCode(BackendServer s, String phone) {
        // Only stores a random six-digit code for checkCode and lastSmsCode to read; nextInt
        // giving 4217 stores "004217". No message is sent.
        s.smsCodes.put(phone, String.format("%06d", s.random.nextInt(1000000)));
    }

    static Set<String> devicesOf(State st, JsonObject u) {
        String id = u.get("id").getAsString();
        Set<String> set = st.devices.get(id);
        if (set == null) {
            set = new HashSet<>();
            st.devices.put(id, set);
        }
        return set;
    }

    static Map<String, byte[]> filesOf(State st, JsonObject u) {
        String id = u.get("id").getAsString();
        Map<String, byte[]> f = st.files.get(id);
        if (f == null) {
            f = new HashMap<>();
            st.files.put(id, f);
        }
        return f;
    }

    static boolean knownDevice(State st, JsonObject u, String device) {
        return devicesOf(st, u).contains(device);
    }

    /** Binds the session to the user; the user's other sessions are taken over (ec00045 on their next call). */
    static JsonObject logIn(BackendServer s, BackendServer.Call c, JsonObject u) {
        String id = u.get("id").getAsString();
        if (c.sessionId == null) {
            throw new BackendServer.Fail("ic0002", "请先登录再操作！");
        }
        for (Iterator<Map.Entry<String, String>> it = s.sessions.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (id.equals(e.getValue()) && !e.getKey().equals(c.sessionId)) {
                s.kicked.put(e.getKey(), "您的账号已在其他设备登录，如非本人操作，请及时修改密码");
                e.setValue("");
            }
        }
        s.kicked.remove(c.sessionId);
        s.sessions.put(c.sessionId, id);
        JsonObject out = u.deepCopy();
        out.remove("password");
        return out;
    }

    static Object logOut(BackendServer s, BackendServer.Call c) {
        if (c.sessionId != null && s.sessions.containsKey(c.sessionId)) {
            s.sessions.put(c.sessionId, "");
        }
        s.kicked.remove(c.sessionId);
        return null;
    }

    static JsonObject detail(BackendServer s, State st, JsonObject u) {
        Map<String, byte[]> f = st.files.get(u.get("id").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("userStatus", u.get("status").getAsString());
        // a seed user's "docStatus" is the staff's verdict on the documents (1 approved)
        d.addProperty("idStatus", u.has("docStatus") ? u.get("docStatus").getAsString() : picStatus(f, "idCardPic"));
        d.addProperty("driverStatus", u.has("docStatus") ? u.get("docStatus").getAsString() : picStatus(f, "dlPic"));
        d.addProperty("otherPicStatus", picStatus(f, "otherPic"));
        d.addProperty("name", u.get("userName").getAsString());
        d.addProperty("idPic", "");
        d.addProperty("driverCardPic", "");
        d.addProperty("otherPic", "");
        d.addProperty("otherPicType", u.get("otherPicType").getAsString());
        d.addProperty("gender", u.has("gender") ? u.get("gender").getAsString() : "");
        d.addProperty("phoneNum", u.get("phone").getAsString());
        d.addProperty("contactAddress", "");
        d.addProperty("emergencyPerson", "");
        d.addProperty("emergencyPhone", "");
        d.addProperty("availableFund", u.get("avaliableFund").getAsString());
        d.addProperty("frozenFund", "0.00");
        return d;
    }

    // PIC_STATUS: 0 待审核, 3 资料不全
    static String picStatus(Map<String, byte[]> f, String field) {
        return f != null && f.containsKey(field) ? "0" : "3";
    }
}
