// Stand-in for the app's backend: one plain JDK program (com.sun.net.httpserver, state in memory)
// answering the main API (index.php/api/..., form field "parameter") and the older API (request/Api.java).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server. Each area (Accounts, AppInfo, ...) registers one handler per path; a
 * handler gets the request's fields and returns the data to answer with, or throws {@link Fail}.
 * Main-API answers use the envelope {"code":200,"message":...,"data":...}; older-API answers use
 * {"result_code":"0","message":...,"data":...}; a {@link Page} is answered as HTML. A refusal is
 * code 201 / result_code "1" with a readable message. Users and everything else clients send are
 * kept in maps; catalogue data comes from catalogue.json (classpath, else stubs/server/catalogue.json).
 */
public final class StubServer {

    /** One path's work: request fields in, data out (or a {@link Reply}, or a thrown {@link Fail}). */
    interface Handler {
        Object handle(Map<String, Object> p);
    }

    /** Data with its own success message. */
    static final class Reply {
        final String message;
        final Object data;

        Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** A web page the app opens in a web view: answered as HTML, without the envelope. */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** A refusal: the client gets this code (201 unless given), the message and the data. */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(String message) {
            this(201, message, null);
        }

        Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> mainRoutes = new HashMap<>();
    private final Map<String, Handler> oldRoutes = new HashMap<>();
    private final Map<String, Map<String, Object>> lastRequests = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    final Map<String, Object> catalogue;
    /** Users by memberId; each is a map with the fields of beans.UserBean plus "password". */
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Uploaded files by path (as key() gives it), served as they came. */
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final Accounts accounts;
    /** Balance, its history and invoices; other areas pay from the balance through it. */
    public final Wallet wallet;
    /** The city orders (express, taxi, designated driver) and the coupons used on them. */
    public final Orders orders;
    /** Taxi and designated-driver orders (kept by {@link #orders}); tests start a designated driver's trip through it. */
    public final TaxiDaijia taxiDaijia;
    /** Freight vehicle types and orders; tests move an order on the driver's side through it. */
    public final Freight freight;
    /** Intercity shifts, seats, passengers and orders, and charters; tests move its clock. */
    public final Intercity intercity;
    /** Rural lines, stations, shifts and orders; tests bring a bus to the member's stop through it. */
    public final Rural rural;
    /** The shared screens' state (ratings); the orders read whether theirs was rated. */
    final SharedScreens shared;
    /** Points, the points mall, rankings and the team; the wallet reports paid orders to it. */
    public final Points points;
    /** Notifications to members' devices (their orders changed on the driver's side). */
    final Push push;
    /** The older API's account, profile, records and messages; tests add its orders and records. */
    public final OldApp oldApp;
    /** The older version's ordering and its push socket; tests move an order on the driver's side through it. */
    public final OldOrders oldOrders;
    /** The older version's hitch rides; tests review owners, read pushes and move its clock through it. */
    public final Hitch hitch;
    /** The older intercity search and a rural line's stations; tests read where a line's bus is. */
    public final Rest rest;
    /** The object storage the OSS upload demo uploads to; tests read the objects it keeps. */
    public final Oss oss;

    private StubServer(int port) throws IOException {
        catalogue = loadCatalogue();
        accounts = new Accounts(this);
        accounts.register();
        new AppInfo(this).register();
        (shared = new SharedScreens(this)).register();
        (push = new Push(this)).register();
        new Profile(this).register();
        (wallet = new Wallet(this)).register();
        (orders = new Orders(this)).register();
        (taxiDaijia = new TaxiDaijia(this)).register();
        (intercity = new Intercity(this)).register();
        (rural = new Rural(this)).register();
        (points = new Points(this)).register();
        (oldApp = new OldApp(this)).register();
        (oldOrders = new OldOrders(this)).register();
        // after the older ordering: the hitch trips take over its order details for orderType "1"
        (hitch = new Hitch(this)).register();
        // after the city orders: freight takes over their shared order paths for its own orders
        (freight = new Freight(this)).register();
        new MyOrders(this).register();
        new OldHome(this).register();
        (rest = new Rest(this)).register();
        oss = new Oss(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at this port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        oldOrders.stop();
    }

    /** The last SMS code issued to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return accounts.codes.get(phone);
    }

    /** A copy of the stored user with this phone (UserBean fields plus "password"), or null. */
    public synchronized Map<String, Object> user(String tel) {
        Map<String, Object> u = findUser("tel", tel);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    /** Registers a user as tel_reg would, without the code step; returns its memberId. */
    public synchronized String addUser(String tel, String password) {
        if (findUser("tel", tel) != null) {
            throw new IllegalStateException("user exists: " + tel);
        }
        Map<String, Object> u = newUser();
        u.put("tel", tel);
        u.put("password", password);
        return (String) u.get("memberId");
    }

    /**
     * The fields of the last request to this path (as written in ApiService or request/Api.java,
     * any case, leading slash or not), the "parameter" JSON already unpacked; null if none came.
     */
    public synchronized Map<String, Object> lastRequest(String path) {
        Map<String, Object> p = lastRequests.get(key(path));
        return p == null ? null : new LinkedHashMap<>(p);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on http://127.0.0.1:" + s.port() + "/");
        System.out.println("older version's push socket on 127.0.0.1:" + s.oldOrders.socketPort());
    }

    // ---- routing -------------------------------------------------------------------------

    /** Adds a main-API path (as in ApiService, e.g. "index.php/api/user/send_msg"). */
    void mainPath(String path, Handler h) {
        mainRoutes.put(key(path), h);
    }

    /** The handler a main-API path has now, or null (an area wrapping a shared path keeps it). */
    Handler mainRoute(String path) {
        return mainRoutes.get(key(path));
    }

    /** Adds an older-API path (as in request/Api.java, e.g. "app/user/logins"). */
    void oldPath(String path, Handler h) {
        oldRoutes.put(key(path), h);
    }

    /** The handler an older-API path has now, or null (an area wrapping a shared path keeps it). */
    Handler oldRoute(String path) {
        return oldRoutes.get(key(path));
    }

    private static String key(String path) {
        String k = path.toLowerCase();
        while (k.startsWith("/")) {
            k = k.substring(1);
        }
        return k;
    }

    private void serve(HttpExchange ex) throws IOException {
        if (oss.serve(ex)) {
            return;
        }
        String path = key(ex.getRequestURI().getPath());
        byte[] file = files.get(path);
        if (file != null) {
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        int status = 200;
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Map<String, Object> p = fields(ex);
            Handler h = mainRoutes.get(path);
            String route = path;
            if (h == null) {
                // older paths may come under any prefix (DOMAIN/rest/...): match the tail
                for (String tail = path; h == null && !tail.isEmpty(); ) {
                    h = oldRoutes.get(tail);
                    route = tail;
                    int slash = tail.indexOf('/');
                    tail = slash < 0 ? "" : tail.substring(slash + 1);
                }
                if (h == null) {
                    status = 404;
                    answer.put("code", 404);
                    answer.put("message", "没有这个接口: " + path);
                    answer.put("data", null);
                } else {
                    oldAnswer(answer, h, route, p);
                }
            } else {
                Object parameter = p.get("parameter");
                if (parameter instanceof String && ((String) parameter).trim().startsWith("{")) {
                    p.putAll(asMap(Json.parse((String) parameter)));
                }
                mainAnswer(answer, h, route, p);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer.clear();
            answer.put("code", 500);
            answer.put("message", "服务器出错: " + e);
            answer.put("data", null);
        }
        boolean page = answer.get("data") instanceof Page;
        byte[] out = (page ? ((Page) answer.get("data")).html : Json.write(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized void mainAnswer(Map<String, Object> answer, Handler h, String route, Map<String, Object> p) {
        lastRequests.put(route, p);
        try {
            Object r = h.handle(p);
            answer.put("code", 200);
            answer.put("message", r instanceof Reply ? ((Reply) r).message : "成功");
            answer.put("data", r instanceof Reply ? ((Reply) r).data : r);
        } catch (Fail f) {
            answer.put("code", f.code);
            answer.put("message", f.getMessage());
            answer.put("data", f.data);
        }
    }

    private synchronized void oldAnswer(Map<String, Object> answer, Handler h, String route, Map<String, Object> p) {
        lastRequests.put(route, p);
        try {
            Object r = h.handle(p);
            answer.put("result_code", "0");
            answer.put("message", r instanceof Reply ? ((Reply) r).message : "成功");
            answer.put("data", r instanceof Reply ? ((Reply) r).data : r);
        } catch (Fail f) {
            answer.put("result_code", "1");
            answer.put("message", f.getMessage());
            answer.put("data", f.data);
        }
    }

    /** Query string and body fields (form-encoded, or a JSON object body). */
    private static Map<String, Object> fields(HttpExchange ex) throws IOException {
        Map<String, Object> p = new LinkedHashMap<>();
        form(p, ex.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = ex.getRequestBody()) {
            byte[] raw = in.readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Profile.multipart(p, raw, type);
                return p;
            }
            body = new String(raw, StandardCharsets.UTF_8);
        }
        if (body.trim().startsWith("{")) {
            p.putAll(asMap(Json.parse(body)));
        } else {
            form(p, body);
        }
        return p;
    }

    private static void form(Map<String, Object> p, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- helpers for the areas -----------------------------------------------------------

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        if (!(o instanceof Map)) {
            throw new Fail("参数格式错误");
        }
        return (Map<String, Object>) o;
    }

    /** The field as text (absent is null); numbers as read (1, 30.5). */
    static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        if (v == null) {
            return null;
        }
        return String.valueOf(v);
    }

    /** The field as text, refused with this message when absent or empty. */
    static String need(Map<String, Object> p, String key, String message) {
        String v = str(p, key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(message);
        }
        return v.trim();
    }

    static double num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        return v == null || v.toString().isEmpty() ? 0 : Double.parseDouble(v.toString());
    }

    /** The next id of this kind: "1", "2", ... */
    String newId(String kind) {
        return String.valueOf(ids.merge(kind, 1, Integer::sum));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    Map<String, Object> findUser(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Map<String, Object> u : users.values()) {
            if (value.equals(u.get(field))) {
                return u;
            }
        }
        return null;
    }

    /** The user with this memberId, refused when there is none. */
    Map<String, Object> userById(String memberId) {
        Map<String, Object> u = memberId == null ? null : users.get(memberId);
        if (u == null) {
            throw new Fail("用户不存在，请重新登录");
        }
        return u;
    }

    /** A new user with every UserBean field empty, stored under a new memberId. */
    Map<String, Object> newUser() {
        Map<String, Object> u = new LinkedHashMap<>();
        for (String f : ("memberId ligntime session_key openid_wx nickName tel image_head sex home_addr com_addr"
                + " home_addr_lng home_addr_lat com_addr_lng com_addr_lat site trade province_name city_name"
                + " district_name town_name qrcode code address_t lat lng").split(" ")) {
            u.put(f, "");
        }
        for (String f : "is_feng province_id city_id district_id integral town_id".split(" ")) {
            u.put(f, 0);
        }
        u.put("money", 0.0);
        u.put("is_reg_red", "0");
        u.put("addtime", now());
        u.put("password", "");
        String id = newId("member");
        u.put("memberId", id);
        users.put(id, u);
        return u;
    }

    /** The user as beans.UserBean reads it (without the password). */
    static Map<String, Object> userView(Map<String, Object> u) {
        Map<String, Object> v = new LinkedHashMap<>(u);
        v.remove("password");
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadCatalogue() throws IOException {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("/catalogue.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                Path f = Paths.get("stubs", "server", "catalogue.json");
                if (!Files.exists(f)) {
                    throw new IOException("catalogue.json is neither on the classpath nor at " + f.toAbsolutePath());
                }
                text = Files.readString(f);
            }
        }
        return (Map<String, Object>) Json.parse(text);
    }
}
