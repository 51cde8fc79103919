// Replacement for the app's backend, written for this project (the real one cannot be had).
// A small HTTP server (JDK HttpServer + Gson only) that answers the app's API paths from the
// sample data in stubs/server/data.json; sessions and QR keys live in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement backend. {@link #start(int, Path)} binds 127.0.0.1 (port 0 = ephemeral); files
 * under {@code <data dir>/files/} are served at {@code /files/<name>}. The data file is re-read
 * when its modification time changes, so a test may edit it (e.g. change a company key).
 */
public final class BackendServer {
    // Error codes (errorCode 0 = success).
    static final int BAD_PARAM = 100, NO_ACCOUNT = 101, BAD_PASSWORD = 102, QR_WAITING = 103,
            NO_CAR = 104, QR_EXPIRED = 126, WECHAT_OFF = 140, NOT_SIGNED_IN = 401, COMPANY_CHANGED = 999;

    private static final java.util.Set<String> ENDPOINTS = java.util.Set.of("User/login", "User/getMyInfo",
            "User/getQrKey", "User/qrLogin", "User/confirmQrKey", "Link/carHome", "Link/gpsTrackList",
            "System/versionCheckVersison", "System/splashScreenGetBgImage", "System/tvChatWebLogin",
            "System/weChatAppLogin");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path dataFile;
    private final Path filesDir;
    private JsonObject data;        // guarded by this
    private FileTime dataTime;      // guarded by this
    /** token -> userKey of the signed-in user. */
    private final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>());
    /** qrKey -> state; guarded by itself. */
    private final Map<String, Qr> qrKeys = new HashMap<>();

    private static final class Qr {
        final long createdMillis = System.currentTimeMillis();
        String confirmedBy; // userKey of the phone user who confirmed, null while waiting
    }

    /** A request: method, headers and the query + form parameters merged. */
    private static final class Req {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();
        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = header("Content-Type");
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                try (InputStream in = ex.getRequestBody()) {
                    parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
                }
            }
        }
        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? null : v.trim();
        }
        String param(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? null : v;
        }
        int intParam(String name, int def) {
            try { return param(name) == null ? def : Integer.parseInt(param(name)); } catch (NumberFormatException e) { return def; }
        }
        String host() {
            String h = header("Host");
            return h == null || h.isEmpty() ? ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort() : h;
        }
    }

    private BackendServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile.toAbsolutePath();
        Path dir = this.dataFile.getParent();
        this.filesDir = (dir == null ? Paths.get(".") : dir).resolve("files");
        data(); // fail early on a missing or malformed data file
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port, Path dataFile) {
        try {
            return new BackendServer(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        BackendServer server = start(port, file);
        System.out.println("Replacement backend on http://127.0.0.1:" + server.port() + "/ (data " + file + ")");
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        forever.await();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()), method);
                return;
            }
            String name = path.startsWith("/") ? path.substring(1) : path;
            if (!ENDPOINTS.contains(name)) {
                sendBytes(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8), false);
                return;
            }
            String needed = name.equals("User/qrLogin") ? "POST" : "GET";
            if (!needed.equals(method)) {
                ex.getResponseHeaders().set("Allow", needed);
                sendBytes(ex, 405, "text/plain; charset=UTF-8", "Method Not Allowed".getBytes(StandardCharsets.UTF_8), false);
                return;
            }
            Req q = new Req(ex);
            JsonObject body;
            switch (name) {
                case "User/login": body = login(q); break;
                case "User/getMyInfo": body = myInfo(q); break;
                case "User/getQrKey": body = qrKey(q); break;
                case "User/qrLogin": body = qrLogin(q); break;
                case "User/confirmQrKey": body = confirmQrKey(q); break;
                case "Link/carHome": body = carHome(q); break;
                case "Link/gpsTrackList": body = gpsTrackList(q); break;
                case "System/versionCheckVersison": body = versionCheck(q); break;
                case "System/splashScreenGetBgImage": body = splash(q); break;
                case "System/tvChatWebLogin": body = weChatParams(); break;
                default: body = result(WECHAT_OFF, "微信登录不可用", null, null); break; // System/weChatAppLogin
            }
            JsonElement extra = body.get("extraInfo");
            if (body.get("errorCode").getAsInt() == 0 && extra.isJsonObject() && extra.getAsJsonObject().has("token")) {
                // A sign-in also opens a session cookie, which stands in for the token when it is missing.
                ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + str(extra.getAsJsonObject(), "token") + "; Max-Age=2592000; Path=/");
            }
            sendBytes(ex, 200, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), false);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendBytes(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
        }
    }

    // ---------------------------------------------------------------- User/*

    private JsonObject login(Req q) {
        String mobile = q.param("mobile"), password = q.param("password");
        if (mobile == null || password == null) return result(BAD_PARAM, "参数错误", null, null);
        JsonObject user = find(data().getAsJsonArray("users"), "mobile", mobile);
        if (user == null) return result(NO_ACCOUNT, "账号不存在", null, null);
        if (!md5Hex(str(user, "password")).equalsIgnoreCase(password)) return result(BAD_PASSWORD, "密码错误", null, null);
        return signIn(user);
    }

    /** Fresh token for the user: extraInfo {token}, results LoginBean. */
    private JsonObject signIn(JsonObject user) {
        String token = randomHex(16);
        String userKey = str(user, "userKey");
        tokens.put(token, userKey);
        JsonObject company = companyOf(user);
        long now = System.currentTimeMillis() / 1000;
        JsonObject extra = new JsonObject();
        extra.addProperty("token", token);
        JsonObject bean = new JsonObject();
        bean.addProperty("loginTime", now);
        bean.addProperty("userKey", userKey);
        bean.addProperty("companyKey", str(company, "companyKey"));
        bean.addProperty("company", str(company, "company"));
        bean.addProperty("checkCode", sha1Hex(token + userKey + now).substring(0, 8));
        return ok(extra, bean);
    }

    private JsonObject myInfo(Req q) {
        JsonObject user = signedInUser(q);
        if (user == null) return notSignedIn();
        JsonObject company = companyOf(user);
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.addProperty("companyKey", str(company, "companyKey"));
        out.addProperty("company", str(company, "company"));
        out.addProperty("companyId", company.get("companyId").getAsInt());
        out.addProperty("companyCount", 1);
        return ok(null, out);
    }

    private JsonObject qrKey(Req q) {
        String key = randomHex(16);
        synchronized (qrKeys) {
            qrKeys.values().removeIf(s -> expired(s));
            qrKeys.put(key, new Qr());
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("qrKey", key);
        return ok(null, bean);
    }

    private JsonObject qrLogin(Req q) {
        String key = q.param("qrKey");
        String userKey;
        synchronized (qrKeys) {
            Qr s = key == null ? null : qrKeys.get(key);
            if (s == null || expired(s)) {
                if (s != null) qrKeys.remove(key);
                return result(QR_EXPIRED, "二维码已失效", null, null);
            }
            if (s.confirmedBy == null) return result(QR_WAITING, "等待扫码", null, null);
            qrKeys.remove(key); // used up
            userKey = s.confirmedBy;
        }
        JsonObject user = find(data().getAsJsonArray("users"), "userKey", userKey);
        if (user == null) return result(NO_ACCOUNT, "账号不存在", null, null);
        return signIn(user);
    }

    /** Stands for the phone app scanning the TV's QR code and confirming it. */
    private JsonObject confirmQrKey(Req q) {
        JsonObject user = signedInUser(q);
        if (user == null) return notSignedIn();
        String key = q.param("qrKey");
        synchronized (qrKeys) {
            Qr s = key == null ? null : qrKeys.get(key);
            if (s == null || expired(s)) {
                if (s != null) qrKeys.remove(key);
                return result(QR_EXPIRED, "二维码已失效", null, null);
            }
            s.confirmedBy = str(user, "userKey");
        }
        return ok(null, null);
    }

    private boolean expired(Qr s) {
        JsonElement ttl = data().get("qrKeyTtlSeconds");
        long ttlMillis = (ttl == null ? 300 : ttl.getAsLong()) * 1000;
        return System.currentTimeMillis() - s.createdMillis > ttlMillis;
    }

    // ---------------------------------------------------------------- Link/*

    private JsonObject carHome(Req q) {
        JsonObject user = signedInUser(q);
        if (user == null) return notSignedIn();
        JsonObject company = companyOf(user);
        if (!companyKeyMatches(q, company)) return companyChanged();
        int driving = 0, stop = 0, over = 0, off = 0;
        JsonArray cars = new JsonArray();
        for (JsonElement e : company.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject().deepCopy();
            if (!car.has("disableGps")) car.addProperty("disableGps", false);
            int speed = intOf(car, "speed"), limit = intOf(car, "overspeed");
            // Same priority as the app's CarUtil.getCarMarkDrawable.
            if (intOf(car, "isConn") == 0) off++;
            else if (limit > 0 && speed > limit) over++;
            else if (speed == 0) stop++;
            else driving++;
            cars.add(car);
        }
        JsonObject title = new JsonObject();
        title.addProperty("totalQty", cars.size());
        title.addProperty("drivingNum", driving);
        title.addProperty("stopNum", stop);
        title.addProperty("overSpeedNum", over);
        title.addProperty("offNum", off);
        title.addProperty("clusterNum", intOf(company, "clusterNum"));
        title.addProperty("accountType", intOf(user, "accountType"));
        return ok(title, cars);
    }

    private JsonObject gpsTrackList(Req q) {
        JsonObject user = signedInUser(q);
        if (user == null) return notSignedIn();
        JsonObject company = companyOf(user);
        if (!companyKeyMatches(q, company)) return companyChanged();
        String addDate = q.param("addDate"), vkey = q.param("vkey"), deviceId = q.param("deviceId");
        if (addDate == null || vkey == null || deviceId == null || addDate.length() < 10) return result(BAD_PARAM, "参数错误", null, null);
        LocalDate day;
        try {
            day = LocalDate.parse(addDate.substring(0, 10));
        } catch (DateTimeParseException e) {
            return result(BAD_PARAM, "参数错误", null, null);
        }
        JsonObject car = find(company.getAsJsonArray("cars"), "vkey", vkey);
        if (car == null || !deviceId.equals(str(car, "deviceId"))) return result(NO_CAR, "车辆不存在", null, null);

        long daysAgo = ChronoUnit.DAYS.between(day, LocalDate.now());
        JsonArray points = null;
        for (JsonElement e : data().getAsJsonArray("tracks")) {
            JsonObject t = e.getAsJsonObject();
            if (!vkey.equals(str(t, "vkey"))) continue;
            for (JsonElement d : t.getAsJsonArray("daysAgo")) if (d.getAsLong() == daysAgo) points = t.getAsJsonArray("points");
        }
        JsonArray logs = new JsonArray();
        int limit = intOf(car, "overspeed");
        double meters = 0, speedSum = 0;
        int dir = 0;
        for (int i = 0; points != null && i < points.size(); i++) {
            JsonArray p = points.get(i).getAsJsonArray();
            double lat = p.get(1).getAsDouble(), lng = p.get(2).getAsDouble();
            int speed = p.get(3).getAsInt();
            if (i > 0) {
                JsonArray prev = points.get(i - 1).getAsJsonArray();
                double pLat = prev.get(1).getAsDouble(), pLng = prev.get(2).getAsDouble();
                meters += distance(pLat, pLng, lat, lng);
                if (pLat != lat || pLng != lng) dir = bearing(pLat, pLng, lat, lng);
            } else if (points.size() > 1) {
                JsonArray next = points.get(1).getAsJsonArray();
                dir = bearing(lat, lng, next.get(1).getAsDouble(), next.get(2).getAsDouble());
            }
            speedSum += speed;
            JsonObject log = new JsonObject();
            log.addProperty("lat", lat);
            log.addProperty("lng", lng);
            log.addProperty("gpsTime", day + " " + p.get(0).getAsString());
            log.addProperty("speed", speed);
            log.addProperty("dir", dir);
            log.addProperty("overSpeedLevel", limit > 0 && speed > limit ? (speed >= limit * 1.2 ? 2 : 1) : 0);
            log.addProperty("accStatus", p.size() > 4 ? p.get(4).getAsInt() : 1);
            log.addProperty("mil", (int) Math.round(meters));
            log.addProperty("isConn", 1);
            log.addProperty("disableGps", false);
            logs.add(log);
        }
        JsonObject title = new JsonObject();
        title.addProperty("carNum", str(car, "carNum"));
        title.addProperty("carIconId", intOf(car, "carIconId"));
        title.addProperty("avgSpeed", logs.size() == 0 ? 0.0 : Math.round(speedSum * 10 / logs.size()) / 10.0);
        title.addProperty("totalQty", logs.size());
        return ok(title, logs);
    }

    private static boolean companyKeyMatches(Req q, JsonObject company) {
        return str(company, "companyKey").equals(q.header("CompanyKey"));
    }

    private static JsonObject companyChanged() {
        return result(COMPANY_CHANGED, "企业信息已变更，请刷新", null, null);
    }

    // ---------------------------------------------------------------- System/*

    private JsonObject versionCheck(Req q) {
        JsonObject v = data().getAsJsonObject("version");
        if (compareVersions(str(v, "version"), q.header("Clientversion")) <= 0) return ok(null, null);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", intOf(v, "id"));
        bean.addProperty("version", str(v, "version"));
        bean.addProperty("content", str(v, "content"));
        bean.addProperty("isUpdate", 1);
        bean.addProperty("url", "http://" + q.host() + "/files/" + str(v, "apk"));
        bean.addProperty("status", intOf(v, "status"));
        bean.addProperty("createTime", str(v, "createTime"));
        return ok(null, bean);
    }

    /** Numeric part-by-part comparison; missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(leadingNumber(i < x.length ? x[i] : ""), leadingNumber(i < y.length ? y[i] : ""));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long leadingNumber(String s) {
        int n = 0;
        while (n < s.length() && n < 18 && Character.isDigit(s.charAt(n))) n++;
        return n == 0 ? 0 : Long.parseLong(s.substring(0, n));
    }

    private JsonObject splash(Req q) {
        JsonObject s = data().getAsJsonObject("splash");
        JsonObject bean = new JsonObject();
        bean.addProperty("id", intOf(s, "id"));
        bean.addProperty("version", str(s, "version"));
        int deviceType;
        try { deviceType = Integer.parseInt(q.header("Devicetype")); } catch (RuntimeException e) { deviceType = 0; }
        bean.addProperty("deviceType", deviceType);
        bean.addProperty("modelType", str(s, "modelType"));
        bean.addProperty("bpUrl", "http://" + q.host() + "/files/" + str(s, "file"));
        return ok(null, bean);
    }

    private JsonObject weChatParams() {
        JsonObject w = data().getAsJsonObject("wechat");
        String appId = str(w, "appId"), nonce = randomHex(8), ts = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject bean = new JsonObject();
        bean.addProperty("appId", appId);
        bean.addProperty("scope", "snsapi_login");
        bean.addProperty("noncestr", nonce);
        bean.addProperty("timestamp", ts);
        bean.addProperty("signature", sha1Hex("appid=" + appId + "&noncestr=" + nonce + "&sdk_ticket=" + str(w, "secret") + "&timestamp=" + ts));
        return ok(null, bean);
    }

    // ---------------------------------------------------------------- files

    private void serveFile(HttpExchange ex, String name, String method) throws IOException {
        boolean head = "HEAD".equals(method);
        Path file = filesDir.resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || !file.startsWith(filesDir) || !Files.isRegularFile(file)) {
            sendBytes(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8), head);
            return;
        }
        if (!head && !"GET".equals(method)) {
            sendBytes(ex, 405, "text/plain; charset=UTF-8", "Method Not Allowed".getBytes(StandardCharsets.UTF_8), false);
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        sendBytes(ex, 200, type, Files.readAllBytes(file), head);
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] body, boolean headOnly) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headOnly) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length); // fixed length -> Content-Length header
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- data and helpers

    private synchronized JsonObject data() {
        try {
            FileTime t = Files.getLastModifiedTime(dataFile);
            if (data == null || !t.equals(dataTime)) {
                try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
                    JsonObject d = GSON.fromJson(r, JsonObject.class);
                    if (d == null) throw new IllegalStateException("empty data file " + dataFile);
                    data = d;
                    dataTime = t;
                }
            }
        } catch (IOException e) {
            if (data == null) throw new UncheckedIOException(e);
        }
        return data;
    }

    private JsonObject signedInUser(Req q) {
        String auth = q.header("Authorization");
        String cookie = q.header("Cookie");
        if ((auth == null || auth.isEmpty()) && cookie != null) {
            for (String c : cookie.split(";")) {
                if (c.trim().startsWith("SESSION=")) auth = c.trim().substring("SESSION=".length());
            }
        }
        if (auth == null) return null;
        if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) auth = auth.substring(7).trim();
        String userKey = tokens.get(auth);
        return userKey == null ? null : find(data().getAsJsonArray("users"), "userKey", userKey);
    }

    private JsonObject companyOf(JsonObject user) {
        for (JsonElement e : data().getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (intOf(c, "companyId") == intOf(user, "companyId")) return c;
        }
        throw new IllegalStateException("no company " + user.get("companyId") + " in " + dataFile);
    }

    private static JsonObject notSignedIn() { return result(NOT_SIGNED_IN, "请先登录", null, null); }

    private static JsonObject ok(JsonElement extra, JsonElement results) { return result(0, "成功", extra, results); }

    private static JsonObject result(int code, String message, JsonElement extra, JsonElement results) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorStr", message);
        o.add("extraInfo", extra == null ? JsonNull.INSTANCE : extra);
        o.add("results", results == null ? JsonNull.INSTANCE : results);
        return o;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e instanceof JsonPrimitive ? e.getAsInt() : 0;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.putIfAbsent(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException ignored) {
                // malformed escape: skip the pair
            }
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing in whole degrees, 0 = north, clockwise. */
    private static int bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2), x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360) % 360;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String md5Hex(String s) { return digest("MD5", s); }

    static String sha1Hex(String s) { return digest("SHA-1", s); }

    private static String digest(String algorithm, String s) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) sb.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
        return sb.toString();
    }
}
