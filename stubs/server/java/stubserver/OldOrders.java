// Stand-in for the app's backend: the older version's ordering (express 快车, special car 专车, taxi
// 出租车, designated driver 代驾, wash 洗车) on request/Api.java's paths, paying and rating such an
// order, a driver's page, and the push socket (netty.CoreService) that tells the app about nearby
// drivers and its order.
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * Orders are kept with the older API's other orders ({@link OldApp#orders}, so they show in the
 * journeys and the current trip), orderType "0" express, "2" special car, "3" designated driver,
 * "4" wash, "6" taxi; state 0 waiting for a driver, 10 booked and taken, 1 taken, 3 under way, 5 to
 * pay, 6 paid (to rate), 7 rated, 8 cancelled.
 *
 * <p>Drivers and wash shops come from catalogue.json "old_drivers" (the types they serve, where
 * they are); fares from "old_fares": the start price covers start_km, then km_price a kilometre
 * and minute_price a minute, over the straight line between the points at 30 km/h (carpooling
 * costs pin_discount of it; a special car by its style; a wash its project's price). The member's
 * biggest unused voucher of the service comes off when the order is finished.
 *
 * <p>The driver's side has no app here: {@link #grab}, {@link #start}, {@link #move},
 * {@link #finish} and {@link #driverCancel} stand in for it (tests call them; a manual run can
 * through the paths "stand-in/old/grab|start|move|finish|cancel" with "ordernum"). Each change is
 * pushed to the member's socket connections.
 *
 * <p>The socket ({@link #socketPort()}, on 127.0.0.1): one line of JSON per message, both ways,
 * each {"method":..., "code":0, "msg":"SUCCESS", "con":...}. It sends PING when a client comes;
 * the client's answer "OK" (con.id: its member) ties the connection to the member, and a member's
 * older connection then gets USER_LOGIN. A client asks for nearby free drivers with the service's
 * method (EXP_UN_DRIVER, SPE_UN_DRIVER, TAXI_UN_DRIVER, UN_DRIVER, WASH_USER_REQUEST_DRIVER; con:
 * lat, lon, for a special car id: the style) and gets their positions back under the same method
 * (no con when there are none within 5 km).
 */
public final class OldOrders {
    private static final Set<Integer> CURRENT = new HashSet<>(Arrays.asList(0, 1, 2, 3, 5, 10));
    private static final Set<Integer> TAKEN = new HashSet<>(Arrays.asList(1, 2, 10));
    private static final double SPEED = 30 / 3.6;
    private static final double NEAR = 5000;

    /** Socket methods by service: list, taken, under way, to pay, cancelled, driver coming, driving. */
    private static final Map<String, String[]> METHODS = new LinkedHashMap<>();

    static {
        METHODS.put("0", new String[]{"EXP_UN_DRIVER", "EXP_USER_PLUSH", "EXP_USER_COST", "EXP_DRIVER_ORDER",
                "EXP_USER_PUSH_CANCEL_ORDER", null, "EXP_USER_LOCATION"});
        METHODS.put("2", new String[]{"SPE_UN_DRIVER", "SPE_USER_PLUSH", "SPE_USER_COST", "SPE_DRIVER_ORDER",
                "SPE_USER_PUSH_CANCEL_ORDER", "SPE_USER_DRIVER_LOCATION", "SPE_USER_LOCATION"});
        METHODS.put("3", new String[]{"UN_DRIVER", "GU_PLUSH", "GU_COST", "GD_ORDER",
                "GU_PUSH_CANCEL_ORDER", "GU_DRIVER_LOCATION", "GU_LOCATION"});
        METHODS.put("4", new String[]{"WASH_USER_REQUEST_DRIVER", "WASH_USER_PLUSH_ORDER", "WASH_DRIVER_START_SERVER",
                "WASH_DRIVER_STOP_SERVER", "WASH_DRIVER_CANCEL_ORDER", null, null});
        METHODS.put("6", new String[]{"TAXI_UN_DRIVER", "TAXI_USER_PLUSH", "TAXI_USER_COST", "TAXI_DRIVER_ORDER",
                "TAXI_USER_PUSH_CANCEL_ORDER", "TAXI_USER_DRIVER_LOCATION", "TAXI_USER_LOCATION"});
    }

    private final StubServer s;
    /** The drivers and wash shops, each with "ordernum" while it serves one. */
    private final List<Map<String, Object>> drivers = new ArrayList<>();
    /** Phone bookings of a designated driver (admin/platOrder/appointment). */
    private final List<Map<String, Object>> bookings = new ArrayList<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private ServerSocket socket;

    OldOrders(StubServer s) {
        this.s = s;
        for (Object o : (List<?>) s.catalogue.get("old_drivers")) {
            Map<String, Object> d = new LinkedHashMap<>(StubServer.asMap(o));
            d.put("comments", new ArrayList<Map<String, Object>>());
            drivers.add(d);
        }
    }

    void register() {
        s.oldPath("app/homepage/pullPageData", p -> current(userId(p)));

        s.oldPath("app/exprescarp/calcExpress", this::calcExpress);
        s.oldPath("app/exprescarp/callExpress", p -> call(p, "0", false));
        s.oldPath("app/exprescarp/markOrder", p -> call(p, "0", true));
        s.oldPath("app/express/repeatCall", p -> keepWaiting(p, false));
        s.oldPath("app/markOrderU/nodaMark", p -> keepWaiting(p, true));
        s.oldPath("app/express/cancel", this::cancel);
        s.oldPath("app/markOrderU/canlMarkOrder", this::cancel);

        s.oldPath("app/expert/user/calcSpecialPrice", this::calcSpecial);
        s.oldPath("app/expert/user/callExpertCars3", p -> call(p, "2", false));
        s.oldPath("app/expert/user/markSpeOrders", p -> call(p, "2", true));
        s.oldPath("app/expert/repeatCall", p -> keepWaiting(p, false));
        s.oldPath("app/speMarkUser/nodaMark", p -> keepWaiting(p, true));
        s.oldPath("app/expert/validateOrder4", this::validateCancel);
        s.oldPath("app/expert/cancelOrder4", this::cancel);
        s.oldPath("app/speMarkUser/canlMarkOrder4", this::cancel);

        s.oldPath("app/taxicarp/callTaxi", p -> call(p, "6", false));
        s.oldPath("app/taxicarp/markOrderTaxi", p -> call(p, "6", true));
        s.oldPath("app/taxi/repeatCall", p -> keepWaiting(p, false));
        s.oldPath("app/taxiMarkUser/nodaMark", p -> keepWaiting(p, true));
        s.oldPath("app/taxi/cancel", this::cancel);
        s.oldPath("app/taxiMarkUser/canlMarkOrder", this::cancel);

        s.oldPath("app/generation/calcGeneractionCost", p -> estimate(p, "3"));
        s.oldPath("app/generation/generateOrder", p -> call(p, "3", false));
        s.oldPath("app/generation/markSpeOrder", p -> call(p, "3", true));
        s.oldPath("app/generation/noDriverReply", p -> keepWaiting(p, false));
        s.oldPath("app/genMarkUser/nodaMark", p -> keepWaiting(p, true));
        s.oldPath("app/generation/cancelOrder", this::cancel);
        s.oldPath("app/genMarkUser/canlMarkOrder", this::cancel);
        s.oldPath("admin/platOrder/appointment", this::appointment);

        s.oldPath("app/washu/calcWash", p -> estimate(p, "4"));
        s.oldPath("app/washu/callWashOrder", p -> call(p, "4", false));
        s.oldPath("app/wash/cancel", this::cancel);

        s.oldPath("app/userOrder/getOrderDetails", this::orderDetails);
        s.oldPath("app/evaluate/addEvaluate", this::evaluate);
        s.oldPath("app/driver/personal.center", this::personalCenter);
        StubServer.Handler recharges = s.oldRoute("app/pay/getPayInfo");
        s.oldPath("app/pay/getPayInfo", p -> find(StubServer.str(p, "orderNum")) == null ? recharges.handle(p) : payInfo(p));

        s.oldPath("stand-in/old/grab", p -> grab(StubServer.need(p, "ordernum", "订单不存在")));
        s.oldPath("stand-in/old/start", p -> start(StubServer.need(p, "ordernum", "订单不存在")));
        s.oldPath("stand-in/old/move", p -> move(StubServer.need(p, "ordernum", "订单不存在"),
                StubServer.num(p.get("lat")), StubServer.num(p.get("lon"))));
        s.oldPath("stand-in/old/finish", p -> finish(StubServer.need(p, "ordernum", "订单不存在"),
                StubServer.num(p.get("km")), (int) StubServer.num(p.get("minutes"))));
        s.oldPath("stand-in/old/cancel", p -> driverCancel(StubServer.need(p, "ordernum", "订单不存在")));

        try {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("push socket could not start: " + e, e);
        }
        Thread accepting = new Thread(this::accept, "old-push-accept");
        accepting.setDaemon(true);
        accepting.start();
    }

    /** The push socket's port on 127.0.0.1. */
    public int socketPort() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Connection c : connections) {
            c.close();
        }
    }

    // ---- the driver's side (tests, manual runs) ------------------------------------------

    /** Whether the member has a socket connection that answered PING. */
    public boolean online(String userId) {
        for (Connection c : connections) {
            if (userId.equals(c.userId)) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the order with this number, or null. */
    public Map<String, Object> order(String ordernum) {
        synchronized (s) {
            Map<String, Object> o = find(ordernum);
            return o == null ? null : new LinkedHashMap<>(o);
        }
    }

    /** The nearest free driver of the service (of the style and smoking choice asked) takes the order. */
    public Object grab(String ordernum) {
        synchronized (s) {
            Map<String, Object> o = need(ordernum);
            if (state(o) != 0) {
                throw new Fail("订单已被接单或已结束");
            }
            Map<String, Object> best = null;
            for (Map<String, Object> d : drivers) {
                if (d.get("ordernum") == null && serves(d, o) && (best == null || metres(d, o) < metres(best, o))) {
                    best = d;
                }
            }
            if (best == null) {
                throw new Fail("附近暂无空闲司机");
            }
            best.put("ordernum", ordernum);
            o.put("driverId", best.get("driverId"));
            o.put("state", Boolean.TRUE.equals(o.get("booked")) ? 10 : 1);
            push(o, 1, view(o));
            return view(o);
        }
    }

    /** The driver starts the trip (the wash). */
    public Object start(String ordernum) {
        synchronized (s) {
            Map<String, Object> o = need(ordernum);
            if (!TAKEN.contains(state(o))) {
                throw new Fail("订单未被接单");
            }
            Map<String, Object> d = driver(o.get("driverId"));
            d.put("lat", o.get("startlat"));
            d.put("lng", o.get("startlon"));
            o.put("state", 3);
            push(o, 2, view(o));
            return view(o);
        }
    }

    /** The driver is here now: on the way to the member, or driving to the end. */
    public Object move(String ordernum, double lat, double lon) {
        synchronized (s) {
            Map<String, Object> o = need(ordernum);
            int state = state(o);
            if (!TAKEN.contains(state) && state != 3) {
                throw new Fail("订单不在服务中");
            }
            Map<String, Object> d = driver(o.get("driverId"));
            d.put("lat", lat);
            d.put("lng", lon);
            Map<String, Object> con = new LinkedHashMap<>();
            con.put("driverId", d.get("driverId"));
            con.put("dlat", lat);
            con.put("dlon", lon);
            double toEnd = Orders.metres(lat, lon, StubServer.num(o.get("endlat")), StubServer.num(o.get("endlon")));
            con.put("distance", (int) toEnd);
            con.put("duration", (int) (toEnd / SPEED));
            push(o, state == 3 ? 6 : 5, con);
            return con;
        }
    }

    /** The trip (the wash) is over after km and minutes: its fare, and the member is asked to pay. */
    public Object finish(String ordernum, double km, int minutes) {
        synchronized (s) {
            Map<String, Object> o = need(ordernum);
            if (state(o) != 3) {
                throw new Fail("订单未开始");
            }
            fare(o, km, minutes);
            o.put("state", 5);
            driver(o.get("driverId")).remove("ordernum");
            push(o, 3, view(o));
            return view(o);
        }
    }

    /** Nobody took the order for this many seconds (its waiting started that long ago). */
    public void waited(String ordernum, int seconds) {
        synchronized (s) {
            Map<String, Object> o = need(ordernum);
            o.put("ordertime", (long) StubServer.num(o.get("ordertime")) - seconds * 1000L);
        }
    }

    /** The driver gives the order up. */
    public Object driverCancel(String ordernum) {
        synchronized (s) {
            Map<String, Object> o = need(ordernum);
            if (!TAKEN.contains(state(o))) {
                throw new Fail("订单不能取消");
            }
            close(o);
            push(o, 4, new LinkedHashMap<>());
            return new Reply("司机已取消订单", new LinkedHashMap<>());
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    private String userId(Map<String, Object> p) {
        String userId = StubServer.str(p, "userId");
        s.userById(userId);
        return userId;
    }

    private Map<String, Object> find(String ordernum) {
        if (ordernum == null) {
            return null;
        }
        for (Map<String, Object> o : s.oldApp.orders) {
            if (ordernum.equals(o.get("ordernum")) && METHODS.containsKey(String.valueOf(o.get("orderType")))) {
                return o;
            }
        }
        return null;
    }

    private Map<String, Object> need(String ordernum) {
        Map<String, Object> o = find(ordernum);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private static int state(Map<String, Object> o) {
        return (int) StubServer.num(o.get("state"));
    }

    private Map<String, Object> driver(Object driverId) {
        for (Map<String, Object> d : drivers) {
            if (StubServer.num(d.get("driverId")) == StubServer.num(driverId)) {
                return d;
            }
        }
        throw new Fail("司机不存在");
    }

    private static boolean serves(Map<String, Object> d, String orderType) {
        for (Object t : (List<?>) d.get("types")) {
            if (String.valueOf((int) StubServer.num(t)).equals(orderType)) {
                return true;
            }
        }
        return false;
    }

    /** The driver serves the order's service, its car style and its smoking choice (2: 无烟司机). */
    private static boolean serves(Map<String, Object> d, Map<String, Object> o) {
        return serves(d, String.valueOf(o.get("orderType")))
                && (StubServer.num(o.get("carcataId")) <= 0 || StubServer.num(d.get("style")) == StubServer.num(o.get("carcataId")))
                && (StubServer.num(o.get("isSmoke")) != 2 || StubServer.num(d.get("issmoking")) == 2);
    }

    private static double metres(Map<String, Object> d, Map<String, Object> o) {
        return Orders.metres(StubServer.num(d.get("lat")), StubServer.num(d.get("lng")),
                StubServer.num(o.get("startlat")), StubServer.num(o.get("startlon")));
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** {lat, lon} of "start"/"end": the fields startlat and startlon, or start as "longitude,latitude". */
    private static double[] point(Map<String, Object> p, String name) {
        String joined = StubServer.str(p, name);
        if (joined != null && joined.contains(",")) {
            String[] parts = joined.split(",");
            return new double[]{Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())};
        }
        if (StubServer.str(p, name + "lat") == null || StubServer.num(p.get(name + "lat")) == 0) {
            return null;
        }
        return new double[]{StubServer.num(p.get(name + "lat")), StubServer.num(p.get(name + "lon"))};
    }

    private Map<String, Object> fares(String orderType) {
        return StubServer.asMap(StubServer.asMap(s.catalogue.get("old_fares")).get(orderType));
    }

    private Map<String, Object> style(Object type) {
        for (Object o : (List<?>) fares("2").get("styles")) {
            Map<String, Object> st = StubServer.asMap(o);
            if (StubServer.num(st.get("type")) == StubServer.num(type)) {
                return st;
            }
        }
        throw new Fail("请选择车型");
    }

    private Map<String, Object> washProject(Object washId) {
        for (Object o : (List<?>) s.catalogue.get("wash_projects")) {
            Map<String, Object> w = StubServer.asMap(o);
            if (StubServer.num(w.get("wId")) == StubServer.num(washId)) {
                return w;
            }
        }
        throw new Fail("请选择洗车项目");
    }

    /** Start price, distance and time parts of a fare rule over km and minutes. */
    private static double[] parts(Map<String, Object> rule, double km, double minutes) {
        double start = StubServer.num(rule.get("start_price"));
        double distance = Math.max(0, km - StubServer.num(rule.get("start_km"))) * StubServer.num(rule.get("km_price"));
        double time = minutes * StubServer.num(rule.get("minute_price"));
        return new double[]{round2(start), round2(distance), round2(time)};
    }

    private static double sum(double[] parts) {
        return round2(parts[0] + parts[1] + parts[2]);
    }

    /** The straight line between the points in km, and its minutes at 30 km/h. */
    private static double[] trip(double[] start, double[] end) {
        double metres = Orders.metres(start[0], start[1], end[0], end[1]);
        return new double[]{metres / 1000, Math.ceil(metres / SPEED / 60)};
    }

    private static int voucherType(String orderType) {
        return "2".equals(orderType) ? 1 : Integer.parseInt(orderType);
    }

    /** The member's biggest unused voucher of the service still valid, or null. */
    private Map<String, Object> voucher(String userId, String orderType) {
        Map<String, Object> best = null;
        if (userId == null) {
            return null;
        }
        for (Map<String, Object> v : s.oldApp.vouchers.getOrDefault(userId, new ArrayList<>())) {
            if (StubServer.num(v.get("state")) == 1 && StubServer.num(v.get("vouchertype")) == voucherType(orderType)
                    && StubServer.num(v.get("expireTime")) > System.currentTimeMillis()
                    && (best == null || StubServer.num(v.get("money")) > StubServer.num(best.get("money")))) {
                best = v;
            }
        }
        return best;
    }

    private void putVoucher(Map<String, Object> data, String userId, String orderType) {
        Map<String, Object> v = voucher(userId, orderType);
        data.put("voucher", v == null ? 0.0 : StubServer.num(v.get("money")));
        data.put("deducId", v == null ? 0 : (int) StubServer.num(v.get("id")));
    }

    // ---- estimates -----------------------------------------------------------------------

    private Object calcExpress(Map<String, Object> p) {
        double[] start = point(p, "start");
        double[] end = point(p, "end");
        if (start == null || end == null) {
            throw new Fail("请选择起点和终点");
        }
        double[] trip = trip(start, end);
        Map<String, Object> rule = fares("0");
        double alone = sum(parts(rule, trip[0], trip[1]));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carpMoney", alone);
        data.put("ncarpMoney", round2(alone * StubServer.num(rule.get("pin_discount"))));
        data.put("discount", StubServer.num(rule.get("pin_discount")));
        putVoucher(data, StubServer.str(p, "userId"), "0");
        return data;
    }

    private Object calcSpecial(Map<String, Object> p) {
        double[] start = point(p, "start");
        double[] end = point(p, "end");
        if (start == null || end == null) {
            throw new Fail("请选择起点和终点");
        }
        double[] trip = trip(start, end);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : (List<?>) fares("2").get("styles")) {
            Map<String, Object> st = StubServer.asMap(o);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", st.get("type"));
            row.put("cataname", st.get("cataname"));
            row.put("zhong", st.get("zhong"));
            row.put("orderMoney", sum(parts(st, trip[0], trip[1])));
            putVoucher(row, StubServer.str(p, "userId"), "2");
            rows.add(row);
        }
        return rows;
    }

    /** Designated driver (start, end) or wash (washId at start): orderMoney, voucher, deducId. */
    private Object estimate(Map<String, Object> p, String orderType) {
        Map<String, Object> data = new LinkedHashMap<>();
        if ("4".equals(orderType)) {
            data.put("orderMoney", StubServer.num(washProject(p.get("washId")).get("price")));
        } else {
            double[] start = point(p, "start");
            double[] end = point(p, "end");
            if (start == null || end == null) {
                throw new Fail("请选择起点和终点");
            }
            double[] trip = trip(start, end);
            data.put("orderMoney", sum(parts(fares(orderType), trip[0], trip[1])));
        }
        putVoucher(data, StubServer.str(p, "userId"), orderType);
        return data;
    }

    // ---- placing, waiting, cancelling ----------------------------------------------------

    private Map<String, Object> current(String userId, String orderType) {
        for (Map<String, Object> o : s.oldApp.orders) {
            if (userId.equals(o.get("userId")) && orderType.equals(o.get("orderType")) && CURRENT.contains(state(o))) {
                return o;
            }
        }
        return null;
    }

    /** A new order of the service, now or (booked) for travelTime. */
    private Object call(Map<String, Object> p, String orderType, boolean booked) {
        String userId = userId(p);
        double[] start = point(p, "start");
        double[] end = point(p, "end");
        if (start == null || (end == null && !"4".equals(orderType))) {
            throw new Fail("请选择起点和终点");
        }
        if (current(userId, orderType) != null) {
            throw new Fail("您有未完成的订单");
        }
        long travelTime = (long) StubServer.num(p.get("travelTime"));
        if (booked && travelTime < System.currentTimeMillis() - 60 * 1000) {
            throw new Fail("请选择预约时间");
        }
        String startAdd = StubServer.str(p, "startAdd");
        String endAdd = StubServer.str(p, "endAdd");
        Map<String, Object> added;
        if ("4".equals(orderType)) {
            Map<String, Object> project = washProject(p.get("washId"));
            endAdd = (String) project.get("proname");
            end = start;
            added = s.oldApp.addOrder(userId, orderType, 0, startAdd, endAdd, StubServer.num(project.get("price")));
        } else {
            added = s.oldApp.addOrder(userId, orderType, 0, startAdd, endAdd, StubServer.num(p.get("money")));
        }
        Map<String, Object> o = need((String) added.get("ordernum"));
        o.put("booked", booked);
        if (booked) {
            o.put("travelTime", travelTime);
        }
        o.put("otype", (int) StubServer.num(p.get("otype")));
        o.put("phone", StubServer.str(p, "phone"));
        o.put("startlat", start[0]);
        o.put("startlon", start[1]);
        o.put("endlat", end[0]);
        o.put("endlon", end[1]);
        o.put("ordertime", System.currentTimeMillis());
        o.put("deducId", (int) StubServer.num(p.get("deducId")));
        for (String f : "carcataId callType isSmoke isOk washId".split(" ")) {
            if (p.get(f) != null) {
                o.put(f, (int) StubServer.num(p.get(f)));
            }
        }
        if ("2".equals(StubServer.str(p, "callType"))) {
            String name = StubServer.need(p, "otherName", "请填写乘车人姓名");
            String phone = StubServer.need(p, "otherPhone", "请填写乘车人手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("乘车人手机号格式不正确");
            }
            o.put("otherName", name);
            o.put("otherPhone", phone);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ordernum", o.get("ordernum"));
        data.put("orderId", o.get("orderId"));
        data.put("waitTime", waitTime());
        data.put("state", 0);
        return new Reply("下单成功", data);
    }

    private int waitTime() {
        return (int) StubServer.num(s.catalogue.get("old_wait_seconds")) * 1000;
    }

    /** The member goes on waiting: the wait starts again (for a booked order, for travelTime). */
    private Object keepWaiting(Map<String, Object> p, boolean booked) {
        Map<String, Object> o = need(StubServer.str(p, "ordernum"));
        if (state(o) != 0) {
            throw new Fail("订单已被接单或已结束");
        }
        o.put("ordertime", System.currentTimeMillis());
        if (booked) {
            o.put("travelTime", (long) StubServer.num(p.get("travelTime")));
        }
        return new Reply("已为您继续呼叫", new LinkedHashMap<>());
    }

    /** The order ends unfinished; its driver is free again. */
    private void close(Map<String, Object> o) {
        o.put("state", 8);
        if (o.get("driverId") != null) {
            driver(o.get("driverId")).remove("ordernum");
        }
        s.oldApp.activeOrders.remove(String.valueOf(o.get("userId")), o.get("ordernum"));
    }

    private Object cancel(Map<String, Object> p) {
        Map<String, Object> o = need(StubServer.str(p, "ordernum"));
        if (state(o) != 0 && !TAKEN.contains(state(o))) {
            throw new Fail("订单已开始或已结束，不能取消");
        }
        close(o);
        return new Reply("取消成功", new LinkedHashMap<>());
    }

    /** A special car taken more than cancel_free_minutes ago costs cancel_fee to cancel. */
    private Object validateCancel(Map<String, Object> p) {
        Map<String, Object> o = need(StubServer.str(p, "ordernum"));
        Map<String, Object> rule = fares("2");
        boolean late = TAKEN.contains(state(o))
                && System.currentTimeMillis() - StubServer.num(o.get("ordertime")) > StubServer.num(rule.get("cancel_free_minutes")) * 60 * 1000;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("iscompensated", late ? "1" : "0");
        data.put("compensatemoney", late ? StubServer.num(rule.get("cancel_fee")) : 0.0);
        return data;
    }

    private Object appointment(Map<String, Object> p) {
        String userId = userId(p);
        if (point(p, "start") == null) {
            throw new Fail("请选择出发地点");
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("ordernum", "YY" + System.currentTimeMillis() + s.newId("old_booking"));
        b.put("userId", userId);
        b.put("startAdd", StubServer.str(p, "startAdd"));
        b.put("phone", StubServer.need(p, "phone", "请先绑定手机号"));
        b.put("name", StubServer.str(p, "name"));
        b.put("addtime", StubServer.now());
        bookings.add(b);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ordernum", b.get("ordernum"));
        return new Reply("预约成功，客服将尽快与您联系", data);
    }

    // ---- the current order ---------------------------------------------------------------

    /**
     * The order the member's screens follow (the one set by updateActiveOrder, else the newest
     * unfinished), as the app reads it; empty when there is none.
     */
    public Map<String, Object> current(String userId) {
        synchronized (s) {
            Map<String, Object> o = find(s.oldApp.activeOrders.get(userId));
            if (o == null || !CURRENT.contains(state(o))) {
                o = null;
                for (Map<String, Object> each : s.oldApp.orders) {
                    if (userId.equals(each.get("userId")) && CURRENT.contains(state(each))
                            && METHODS.containsKey(String.valueOf(each.get("orderType")))) {
                        o = each;
                    }
                }
            }
            return o == null ? new LinkedHashMap<>() : view(o);
        }
    }

    /**
     * The order as the app's messages read it (netty.nettybean WaitForTheReply,
     * RobOrderSuccessRsp.ConBean, StartBillingRsp.ConBean, NoticeUserToPay.ConBean).
     */
    private Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("orderId", o.get("orderId"));
        v.put("ordernum", o.get("ordernum"));
        v.put("orderType", Integer.parseInt(String.valueOf(o.get("orderType"))));
        v.put("otype", (int) StubServer.num(o.get("otype")));
        v.put("state", state(o));
        v.put("startAdd", o.get("startAdd"));
        v.put("endAdd", o.get("endAdd"));
        for (String f : "startlat startlon endlat endlon".split(" ")) {
            v.put(f, StubServer.num(o.get(f)));
        }
        v.put("waitTime", waitTime());
        v.put("ordertime", (long) StubServer.num(o.get("ordertime")));
        v.put("currentTime", System.currentTimeMillis());
        v.put("tralveTime", Boolean.TRUE.equals(o.get("booked")) ? (long) StubServer.num(o.get("travelTime")) : 0L);
        double toEnd = Orders.metres(StubServer.num(o.get("startlat")), StubServer.num(o.get("startlon")),
                StubServer.num(o.get("endlat")), StubServer.num(o.get("endlon")));
        v.put("dur", (int) toEnd);
        v.put("time", (int) (toEnd / SPEED));
        if (o.get("driverId") != null) {
            Map<String, Object> d = driver(o.get("driverId"));
            v.put("driverId", d.get("driverId"));
            v.put("headUrl", "");
            v.put("dname", d.get("name"));
            v.put("dphone", d.get("phone"));
            v.put("mername", d.get("mername"));
            v.put("carnum", d.getOrDefault("carnum", ""));
            v.put("carcolor", d.getOrDefault("carcolor", ""));
            v.put("brandname", d.getOrDefault("brandname", ""));
            v.put("cartypename", d.getOrDefault("cartypename", ""));
            v.put("companyName", d.get("companyName"));
            v.put("score", score(d));
            v.put("orderCount", (int) StubServer.num(d.get("orderCount")));
            v.put("driverlat", StubServer.num(d.get("lat")));
            v.put("driverlon", StubServer.num(d.get("lng")));
            v.put("distance", round2(metres(d, o) / 1000));
        }
        for (String f : "paymoney deducmoney ordermoney startmoney startmileage mileage mileagemoney waitmoney othermoney scf yjf ytkl ytf".split(" ")) {
            if (o.containsKey(f)) {
                v.put(f, o.get(f));
            }
        }
        if (o.containsKey("traveltime")) {
            v.put("traveltime", o.get("traveltime"));
            v.put("remark", o.get("remark"));
        }
        return v;
    }

    /** The fare of a finished order; the member's voucher of the call comes off. */
    private void fare(Map<String, Object> o, double km, int minutes) {
        String orderType = String.valueOf(o.get("orderType"));
        double[] parts;
        String remark;
        Map<String, Object> rule;
        if ("4".equals(orderType)) {
            parts = new double[]{StubServer.num(washProject(o.get("washId")).get("price")), 0, 0};
            rule = new LinkedHashMap<>();
            remark = "洗车项目：" + o.get("endAdd");
        } else {
            rule = "2".equals(orderType) ? style(o.get("carcataId")) : fares(orderType);
            parts = parts(rule, km, minutes);
            remark = "";
            if ("0".equals(orderType) && StubServer.num(o.get("otype")) == 1) {
                double discount = StubServer.num(fares("0").get("pin_discount"));
                parts = new double[]{round2(parts[0] * discount), round2(parts[1] * discount), round2(parts[2] * discount)};
                remark = "拼车按" + (int) Math.round(discount * 10) + "折计费";
            }
        }
        double ordermoney = sum(parts);
        double deduc = 0;
        String userId = String.valueOf(o.get("userId"));
        int deducId = (int) StubServer.num(o.get("deducId"));
        for (Map<String, Object> v : s.oldApp.vouchers.getOrDefault(userId, new ArrayList<>())) {
            if (deducId > 0 && StubServer.num(v.get("id")) == deducId && StubServer.num(v.get("state")) == 1) {
                deduc = Math.min(ordermoney, StubServer.num(v.get("money")));
                s.oldApp.useVoucher(userId, deducId);
            }
        }
        o.put("startmoney", parts[0]);
        o.put("startmileage", StubServer.num(rule.get("start_km")) * 1000);
        o.put("mileage", round2(km * 1000));
        o.put("mileagemoney", parts[1]);
        o.put("scf", parts[2]);
        o.put("traveltime", minutes);
        o.put("waitmoney", 0.0);
        o.put("othermoney", 0.0);
        o.put("yjf", 0.0);
        o.put("ytkl", 0.0);
        o.put("ytf", 0.0);
        o.put("ordermoney", ordermoney);
        o.put("deducmoney", round2(deduc));
        o.put("paymoney", round2(ordermoney - deduc));
        o.put("money", round2(ordermoney - deduc));
        o.put("remark", remark);
    }

    // ---- paying, rating, the driver's page -----------------------------------------------

    private Map<String, Object> ofMember(Map<String, Object> p) {
        Map<String, Object> o = null;
        for (Map<String, Object> each : s.oldApp.orders) {
            if (StubServer.num(each.get("orderId")) == StubServer.num(p.get("orderId"))) {
                o = each;
            }
        }
        if (o == null || !METHODS.containsKey(String.valueOf(o.get("orderType")))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private Object orderDetails(Map<String, Object> p) {
        Map<String, Object> o = ofMember(p);
        Map<String, Object> v = view(o);
        v.put("orderState", state(o));
        v.put("totalFee", StubServer.num(o.get("paymoney")));
        v.put("subject", fares(String.valueOf(o.get("orderType"))).get("name") + "订单");
        v.put("gordernum", v.getOrDefault("orderCount", 0));
        v.put("waittime", 0);
        v.put("escore", (int) StubServer.num(o.get("escore")));
        v.put("content", o.getOrDefault("content", ""));
        return v;
    }

    /** Type 2 pays from the balance; 0 (Alipay) and 1 (WeChat) get their payment order. */
    private Object payInfo(Map<String, Object> p) {
        Map<String, Object> o = need(StubServer.str(p, "orderNum"));
        if (state(o) != 5) {
            throw new Fail(state(o) == 6 || state(o) == 7 ? "订单已支付" : "订单未结束");
        }
        double paymoney = StubServer.num(o.get("paymoney"));
        if (Math.abs(StubServer.num(p.get("totalFee")) - paymoney) > 0.001) {
            throw new Fail("支付金额有误，请刷新后重试");
        }
        String type = StubServer.str(p, "type");
        Map<String, Object> data = new LinkedHashMap<>();
        if ("2".equals(type)) {
            if (paymoney > 0) {
                s.wallet.pay(String.valueOf(o.get("userId")), paymoney, "订单支付", null);
            }
            o.put("state", 6);
            return new Reply("支付成功", data);
        }
        Map<String, Object> accounts = StubServer.asMap(s.catalogue.get("pay_accounts"));
        String tradeNo = String.valueOf(o.get("ordernum"));
        if ("0".equals(type)) {
            // The sign here is the hex of the trade number's Java hash code. A real Alipay app
            // order string is signed with RSA over its fields using the merchant key, so Alipay
            // would reject this one.
            data.put("orderInfo", "app_id=" + accounts.get("alipay_app_id") + "&out_trade_no=" + tradeNo
                    + "&subject=" + StubServer.str(p, "subject") + "&total_amount=" + String.format("%.2f", paymoney)
                    + "&sign=" + Integer.toHexString(tradeNo.hashCode()));
        } else if ("1".equals(type)) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.put("appid", "wx" + accounts.get("wechat_partner_id"));
            data.put("partnerid", accounts.get("wechat_partner_id"));
            // prepayid is built from the trade number. In WeChat Pay, prepay ids are issued by
            // WeChat's unified order call and are not derived from the merchant's trade number.
            data.put("prepayid", "wx" + tradeNo);
            data.put("noncestr", Integer.toHexString((tradeNo + timestamp).hashCode()));
            data.put("timestamp", timestamp);
            data.put("package", "Sign=WXPay");
            // This sign is a hash of the trade number alone. WeChat Pay's app payment sign covers
            // appid, partnerid, prepayid, package, noncestr and timestamp and is keyed with the
            // merchant's API key.
            data.put("sign", Integer.toHexString((tradeNo + "sign").hashCode()).toUpperCase());
        } else {
            throw new Fail("请选择支付方式");
        }
        return data;
    }

    private Object evaluate(Map<String, Object> p) {
        String userId = userId(p);
        Map<String, Object> o = ofMember(p);
        if (!userId.equals(o.get("userId"))) {
            throw new Fail("订单不存在");
        }
        if (state(o) == 7) {
            throw new Fail("您已评价过该订单");
        }
        if (state(o) != 6) {
            throw new Fail("请先完成支付");
        }
        int score = (int) StubServer.num(p.get("score"));
        if (score < 1 || score > 5) {
            throw new Fail("请为司机评分");
        }
        String content = StubServer.str(p, "content") == null ? "" : StubServer.str(p, "content");
        o.put("escore", score);
        o.put("content", content);
        o.put("state", 7);
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("addTime", System.currentTimeMillis());
        comment.put("score", score);
        comment.put("content", content);
        comments(driver(o.get("driverId"))).add(comment);
        return new Reply("评价成功", new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> comments(Map<String, Object> d) {
        return (List<Map<String, Object>>) d.get("comments");
    }

    /** The catalogue's score until the driver is rated here, then the average of those ratings. */
    private static double score(Map<String, Object> d) {
        List<Map<String, Object>> rated = comments(d);
        if (rated.isEmpty()) {
            return StubServer.num(d.get("score"));
        }
        double total = 0;
        for (Map<String, Object> c : rated) {
            total += StubServer.num(c.get("score"));
        }
        return Math.round(total / rated.size() * 10) / 10.0;
    }

    private Object personalCenter(Map<String, Object> p) {
        Map<String, Object> d = driver(StubServer.need(p, "driverId", "司机不存在"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("name", d.containsKey("mername") ? d.get("mername") : d.get("name"));
        v.put("headUrl", "");
        v.put("score", score(d));
        v.put("ordernum", (int) StubServer.num(d.get("orderCount")));
        v.put("cardnum", d.containsKey("idcard") ? d.get("idcard") : d.get("address"));
        v.put("carnum", d.getOrDefault("carnum", ""));
        v.put("cartype", d.containsKey("cartypename") ? "" + d.get("brandname") + d.get("cartypename") : "");
        v.put("issmoking", (int) StubServer.num(d.get("issmoking")));
        int ranking = 1;
        for (Map<String, Object> other : drivers) {
            if (score(other) > score(d)) {
                ranking++;
            }
        }
        v.put("ranking", ranking);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : comments(d)) {
            rows.add(0, new LinkedHashMap<>(c));
        }
        int size = (int) StubServer.num(p.get("rows"));
        int page = Math.max(1, (int) StubServer.num(p.get("page")));
        int from = size <= 0 ? 0 : Math.min(rows.size(), (page - 1) * size);
        v.put("commentList", size <= 0 ? rows : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return v;
    }

    // ---- the push socket -----------------------------------------------------------------

    private static Map<String, Object> message(String method, Object con) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("method", method);
        m.put("code", 0);
        m.put("msg", "SUCCESS");
        if (con != null) {
            m.put("con", con);
        }
        return m;
    }

    /** Sends the order's service method (by its place in {@link #METHODS}) to the member. */
    private void push(Map<String, Object> o, int which, Object con) {
        String method = METHODS.get(String.valueOf(o.get("orderType")))[which];
        if (method == null) {
            return;
        }
        Map<String, Object> m = message(method, con);
        for (Connection c : connections) {
            if (String.valueOf(o.get("userId")).equals(c.userId)) {
                c.send(m);
            }
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Connection c = new Connection(socket.accept());
                connections.add(c);
                Thread reading = new Thread(c::read, "old-push-read");
                reading.setDaemon(true);
                reading.start();
                c.send(message("PING", null));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void received(Connection c, String line) {
        Map<String, Object> m;
        try {
            m = StubServer.asMap(Json.parse(line));
        } catch (RuntimeException e) {
            return;
        }
        String method = String.valueOf(m.get("method"));
        Map<String, Object> con = m.get("con") instanceof Map ? StubServer.asMap(m.get("con")) : new LinkedHashMap<>();
        synchronized (s) {
            if ("OK".equals(method)) {
                String userId = StubServer.str(con, "id");
                if (userId == null || !s.users.containsKey(userId)) {
                    return;
                }
                for (Connection other : connections) {
                    if (other != c && userId.equals(other.userId)) {
                        Map<String, Object> notice = new LinkedHashMap<>();
                        notice.put("msg", "您的账号已在其他设备登录");
                        other.send(message("USER_LOGIN", notice));
                        other.userId = null;
                    }
                }
                c.userId = userId;
                return;
            }
            for (Map.Entry<String, String[]> e : METHODS.entrySet()) {
                if (e.getValue()[0].equals(method)) {
                    c.send(message(method, nearby(e.getKey(), con)));
                }
            }
        }
    }

    /** Free drivers of the service within 5 km (of the style asked), or null when there are none. */
    private List<Map<String, Object>> nearby(String orderType, Map<String, Object> con) {
        double lat = StubServer.num(con.get("lat"));
        double lon = StubServer.num(con.get("lon"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : drivers) {
            if (d.get("ordernum") == null && serves(d, orderType)
                    && (con.get("id") == null || StubServer.num(d.get("style")) == StubServer.num(con.get("id")))
                    && Orders.metres(lat, lon, StubServer.num(d.get("lat")), StubServer.num(d.get("lng"))) <= NEAR) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("driverId", d.get("driverId"));
                row.put("lat", d.get("lat"));
                row.put("lon", d.get("lng"));
                list.add(row);
            }
        }
        return list.isEmpty() ? null : list;
    }

    /** One client of the socket; userId once it answered PING. */
    private final class Connection {
        private final Socket client;
        volatile String userId;

        Connection(Socket client) {
            this.client = client;
        }

        synchronized void send(Map<String, Object> message) {
            try {
                OutputStream out = client.getOutputStream();
                out.write((Json.write(message) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void read() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    received(this, line);
                }
            } catch (IOException e) {
                // the client went away
            }
            close();
        }

        void close() {
            connections.remove(this);
            try {
                client.close();
            } catch (IOException ignored) {
                // closed anyway
            }
        }
    }
}
