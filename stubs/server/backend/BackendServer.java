// Stand-in for the app's server (accounts, cars, stations, orders, payments, car commands): in memory, seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers form-encoded POSTs with {"status":{"success","code","msg"},"data":...}. One handler per
 * path in the route table; a handler returns the data (a byte[] is sent as a file) or throws Fail.
 */
public class BackendServer {

    static final String DOWNLOAD = "/app/download/latest.apk";
    static final Pattern SESSION_COOKIE = Pattern.compile("JSESSIONID=([^;\\s]+)");

    interface Handler {
        Object handle(Call c);
    }

    /** One request: its form fields and session id (null without a cookie). */
    static final class Call {
        final Map<String, String> form = new HashMap<>();
        // multipart/form-data file parts: field name -> bytes
        final Map<String, byte[]> files = new HashMap<>();
        String sessionId;
        String setCookie;

        String need(String name) {
            String v = form.get(name);
            if (v == null || v.isEmpty()) {
                throw new Fail("ec0001", "缺少参数，或参数为空");
            }
            return v;
        }

        /** A whole-number field; one that isn't fails ec0000. */
        int needInt(String name) {
            try {
                return Integer.parseInt(need(name));
            } catch (NumberFormatException e) {
                throw new Fail("ec0000", "参数错误，请重试");
            }
        }
    }

    /** A failed answer: success false with this code. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A successful answer under another code than ic0001 (e.g. a renewal check answering ec00058 with the unpaid renewal). */
    static final class Coded {
        final String code;
        final String msg;
        final Object data;

        Coded(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** An HTML page answered as it is (a web screen's page). */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    final Gson gson = new Gson();
    final JsonObject seed;
    final Map<String, Handler> routes = new HashMap<>();
    // session id -> logged-in user id ("" = nobody)
    final Map<String, String> sessions = new HashMap<>();
    // session id -> message, for sessions whose user logged in elsewhere (AccountRoutes.logIn): ec00045 on any call
    final Map<String, String> kicked = new HashMap<>();
    // user id -> running order id
    final Map<String, String> runningOrders = new HashMap<>();
    // order id -> order (BookingRoutes creates them): orderId, orderNumber, userId, carId or carTypeId/storeId,
    // pickStationId, returnStationId, pickCarDate, returnCarDate, itemIds, items [{itemId, price}], orderAmount,
    // needPay, paid, useBond, businessType, orderChargeType ("0" prepaid, "1" post-paid, "2" store reservation),
    // createTime, status: "unpaid", "paid", "using", "finished", "cancelled", "arrears" (all but the last three
    // are unfinished: runningOrders names the user's unfinished order)
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    // money moved on users' accounts (WalletRoutes.record: balance payments, withdrawals, deposit refunds), oldest first
    final List<JsonObject> accountRecords = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Integer> requestCounts = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    HttpServer server;
    String base;
    Handler refusedDownload;
    // answers wait this long, as over a real network (0 = at once)
    volatile long latencyMillis;

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes.put("/session", c -> {
            byte[] b = new byte[16];
            random.nextBytes(b);
            StringBuilder id = new StringBuilder();
            for (byte x : b) {
                id.append(String.format("%02X", x));
            }
            c.sessionId = id.toString();
            c.setCookie = "JSESSIONID=" + c.sessionId + "; Path=/";
            sessions.put(c.sessionId, "");
            return null;
        });
        routes.put("/system/time", c -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        routes.put("/app/version/check", c -> {
            c.need("systemType");
            int current = c.needInt("currentVersion");
            JsonObject v = seed.getAsJsonObject("version");
            JsonObject d = new JsonObject();
            d.addProperty("needUpdate", String.valueOf(v.get("code").getAsInt() > current));
            d.addProperty("forceUpdate", String.valueOf(v.get("force").getAsBoolean()));
            d.addProperty("versionName", v.get("name").getAsString());
            d.addProperty("newVersionDesc", v.get("desc").getAsString());
            d.addProperty("downloadUrl", base + DOWNLOAD);
            return d;
        });
        routes.put(DOWNLOAD, c -> {
            byte[] apk = new byte[4096];
            byte[] tag = ("stand-in apk " + seed.getAsJsonObject("version").get("name").getAsString() + "\n")
                    .getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < apk.length; i++) {
                apk[i] = tag[i % tag.length];
            }
            return apk;
        });
        routes.put("/home/current-order", c -> {
            JsonObject u = user(c);
            String orderId = u == null ? null : runningOrders.get(u.get("id").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("orderId", orderId == null ? "" : orderId);
            return d;
        });
        routes.put("/user/info", c -> {
            JsonObject u = needUser(c).deepCopy();
            u.remove("password");
            return u;
        });
        routes.put("/campaign/list", c -> seed.get("campaigns"));
        HomeRoutes.register(this);
        EnterpriseRoutes.register(this);
        AccountRoutes.register(this);
        CarRoutes.register(this);
        BookingRoutes.register(this);
        PayRoutes.register(this);
        OrderRoutes.register(this);
        WalletRoutes.register(this);
        UseRoutes.register(this);
    }

    /** Binds 127.0.0.1 on a free port; returns the base URL "http://127.0.0.1:port". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    // ---- test hooks ----

    public synchronized void setLatestVersion(int code, boolean force) {
        seed.getAsJsonObject("version").addProperty("code", code);
        seed.getAsJsonObject("version").addProperty("force", force);
    }

    /** Requests seen for a path; a full URL (e.g. an ApiUrls constant) also works. */
    public synchronized int requestCount(String pathOrUrl) {
        Integer n = requestCounts.get(URI.create(pathOrUrl).getPath());
        return n == null ? 0 : n;
    }

    /** Downloads answer 404 (the file is gone) while refused. */
    public synchronized void refuseDownloads(boolean refuse) {
        if (refuse && routes.containsKey(DOWNLOAD)) {
            refusedDownload = routes.remove(DOWNLOAD);
        } else if (!refuse && refusedDownload != null) {
            routes.put(DOWNLOAD, refusedDownload);
        }
    }

    /** Makes every answer take this long, e.g. so a screen lays out before its first answer arrives. */
    public void setLatency(long millis) {
        latencyMillis = millis;
    }

    /**
     * Calls a route as the user with this phone (a test's set-up, e.g. placing an order through the
     * booking submit path); returns the answer's data, or throws Fail as the route does.
     */
    public synchronized JsonElement callAs(String phone, String pathOrUrl, Map<String, String> form) {
        Call c = new Call();
        c.sessionId = "test-" + phone;
        c.form.putAll(form);
        sessions.put(c.sessionId, findUser(phone).get("id").getAsString());
        try {
            Object data = routes.get(URI.create(pathOrUrl).getPath()).handle(c);
            return data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        } finally {
            sessions.remove(c.sessionId);
        }
    }

    /** Forgets the orders of the user with this phone (a test's clean-up). */
    public synchronized void dropOrders(String phone) {
        String id = findUser(phone).get("id").getAsString();
        runningOrders.remove(id);
        orders.values().removeIf(o -> id.equals(o.get("userId").getAsString()));
    }

    /** Puts an order in a state another area leaves it in (a test's set-up): "paid" also records it paid in full. */
    public synchronized void setOrderStatus(String orderId, String status) {
        JsonObject o = orders.get(orderId);
        o.addProperty("status", status);
        if ("paid".equals(status)) {
            o.addProperty("paid", o.get("needPay").getAsString());
        }
    }

    /** The stored order with this id as JSON (e.g. its recorded cancel reason), or null. */
    public synchronized String orderJson(String orderId) {
        JsonObject o = orders.get(orderId);
        return o == null ? null : gson.toJson(o);
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Logs the user with this phone into a session; takes "JSESSIONID=id" (the app's cookie) or the id. */
    public synchronized void login(String cookie, String phone) {
        Matcher m = SESSION_COOKIE.matcher(cookie);
        sessions.put(m.find() ? m.group(1) : cookie, findUser(phone).get("id").getAsString());
    }

    /** The user with this phone as USER_INFO answers it (no password), as JSON. */
    public synchronized String userJson(String phone) {
        JsonObject u = findUser(phone).deepCopy();
        u.remove("password");
        return gson.toJson(u);
    }

    // ---- helpers for handlers ----

    JsonObject findUser(String phone) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The session's logged-in user, or null. */
    JsonObject user(Call c) {
        String id = c.sessionId == null ? null : sessions.get(c.sessionId);
        if (id != null && !id.isEmpty()) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject needUser(Call c) {
        String msg = c.sessionId == null ? null : kicked.get(c.sessionId);
        if (msg != null && "".equals(sessions.get(c.sessionId))) {
            throw new Fail("ec00045", msg);
        }
        JsonObject u = user(c);
        if (u == null) {
            throw new Fail("ic0002", "请先登录再操作！");
        }
        return u;
    }

    void serve(HttpExchange ex) throws IOException {
        if (latencyMillis > 0) {
            try {
                Thread.sleep(latencyMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        serveNow(ex);
    }

    synchronized void serveNow(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Integer n = requestCounts.get(path);
            requestCounts.put(path, n == null ? 1 : n + 1);
            Handler h = routes.get(path);
            if (h == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Call c = new Call();
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            Matcher m = SESSION_COOKIE.matcher(cookie == null ? "" : cookie);
            c.sessionId = m.find() ? m.group(1) : null;
            parseForm(ex.getRequestURI().getRawQuery(), c.form);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int r; (r = ex.getRequestBody().read(buf)) > 0; ) {
                body.write(buf, 0, r);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body.toByteArray(), type.substring(type.indexOf("boundary=") + 9), c);
            } else {
                parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), c.form);
            }

            JsonObject status = new JsonObject();
            JsonObject out = new JsonObject();
            out.add("status", status);
            try {
                Object data = h.handle(c);
                if (data instanceof byte[]) {
                    send(ex, "application/vnd.android.package-archive", (byte[]) data);
                    return;
                }
                if (data instanceof Page) {
                    send(ex, "text/html;charset=UTF-8", ((Page) data).html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                status.addProperty("success", true);
                status.addProperty("code", data instanceof Coded ? ((Coded) data).code : "ic0001");
                status.addProperty("msg", data instanceof Coded ? ((Coded) data).msg : "");
                data = data instanceof Coded ? ((Coded) data).data : data;
                if (data != null) {
                    out.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                }
            } catch (Fail f) {
                status.addProperty("success", false);
                status.addProperty("code", f.code);
                status.addProperty("msg", f.getMessage());
            }
            if (c.setCookie != null) {
                setCookieHeader(ex, c.setCookie);
            }
            send(ex, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // Headers spells names "Set-cookie"; the app's cookie regex wants "Set-Cookie" as real servers send it
    // (needs --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED)
    @SuppressWarnings("unchecked")
    static void setCookieHeader(HttpExchange ex, String cookie) {
        try {
            Field map = Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, List<String>>) map.get(ex.getResponseHeaders()))
                    .put("Set-Cookie", Collections.singletonList(cookie));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // application/x-www-form-urlencoded, UTF-8
    static void parseForm(String s, Map<String, String> form) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            form.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    // multipart/form-data: parts with a filename go to c.files, the others (URL-encoded values) to c.form
    static void parseMultipart(byte[] body, String boundary, Call c) throws IOException {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, head).contains("filename=")) {
                c.files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                c.form.put(name.group(1), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }
}
