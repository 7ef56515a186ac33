// Stand-in for the app's backend: the rural bus (城乡): its lines and their stations, the stations
// near a point, the shifts serving two points, rural orders and their states, and paying for them.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * The catalogue's "rural" entry holds the stations (with coordinates), the lines (stations in
 * order; a bus runs a line both ways), one shift per line (its bus and driver) and the fares. A
 * shift serves two points when a station of its line lies within walk_km of each (the nearest one
 * to each point, and not the same); the ride goes from the one nearest the start to the one nearest
 * the end, in that direction. A ride costs start_price plus stop_price a stop and takes
 * stop_minutes a stop. "Nearby" (type 1) are the stations within nearby_km of the point; the search
 * (type 2) is every station whose name holds the keyword; both nearest first, one row per station
 * and line.
 *
 * <p>Order states (as the order list reads them): 0 to pay, 1 paid and waiting at the stop, 2 on
 * board (the member confirmed it), 3 arrived and to rate, 4 rated (the rating, Town/ping_driver,
 * is kept with the shared screens), 5 cancelled. Paying from the balance goes through
 * {@link Wallet#pay}; Alipay and WeChat only get their payment order and the order stays to pay.
 * Cancelling is possible before boarding and gives a paid fare back to the balance. The bus
 * reaching the member's stop is the driver's side: {@link #arrive} (a manual run can use
 * "stand-in/rural/arrive" with "orderId").
 */
public final class Rural {
    public static final int UNPAID = 0;
    public static final int WAITING = 1;
    public static final int ON_BOARD = 2;
    public static final int ARRIVED = 3;
    public static final int RATED = 4;
    public static final int CANCELLED = 5;
    /** The service of rural orders (invoices). */
    static final int TYPE = 4;

    private final StubServer s;
    private final Map<String, Object> config;
    private final Map<String, Map<String, Object>> stations = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> lines = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> shifts = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> drivers = new LinkedHashMap<>();
    /** Orders by orderId, oldest first. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();

    Rural(StubServer s) {
        this.s = s;
        config = StubServer.asMap(s.catalogue.get("rural"));
        index("stations", "id", stations);
        index("lines", "id", lines);
        index("shifts", "id", shifts);
        index("drivers", "driverId", drivers);
    }

    private void index(String list, String id, Map<String, Map<String, Object>> into) {
        for (Object o : (List<?>) config.get(list)) {
            Map<String, Object> m = StubServer.asMap(o);
            into.put(key(m.get(id)), m);
        }
    }

    void register() {
        s.mainPath("index.php/api/Town/nearsite", this::nearby);
        s.mainPath("index.php/api/Town/linelist", this::shiftList);
        s.mainPath("/index.php/api/Town/line", this::ride);
        s.mainPath("/index.php/api/Town/addorder", this::book);
        s.mainPath("/index.php/api/Town/payorder", this::pay);
        s.mainPath("/index.php/api/Town/orderlist", this::orderList);
        s.mainPath("index.php/api/Town/order_details", p -> detail(order(p)));
        s.mainPath("index.php/api/Town/geton", this::getOn);
        s.mainPath("index.php/api/Town/cancel_orders", this::cancel);
        s.mainPath("stand-in/rural/arrive", p -> {
            arrive(StubServer.need(p, "orderId", "订单不存在"));
            return null;
        });
    }

    // ---- for tests and the stand-in path ---------------------------------------------------

    /** The bus reaches the stop of the member on board: the order waits for the rating. */
    public void arrive(String orderId) {
        synchronized (s) {
            Map<String, Object> o = orders.get(key(orderId));
            if (o == null) {
                throw new Fail("订单不存在");
            }
            if (state(o) != ON_BOARD) {
                throw new Fail("乘客未上车");
            }
            o.put("state", ARRIVED);
            s.push.orderChanged(o.get("memberId"), Push.RURAL, orderId, "已到达下车站点");
        }
    }

    /** The order's state as the app reads it (see the class comment), or -1 if there is none. */
    public int state(String orderId) {
        synchronized (s) {
            Map<String, Object> o = orders.get(key(orderId));
            return o == null ? -1 : state(o);
        }
    }

    // ---- places --------------------------------------------------------------------------

    /** Metres along the straight line between two points. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double metres(Map<String, Object> station, double lat, double lng) {
        return metres(StubServer.num(station.get("lat")), StubServer.num(station.get("lng")), lat, lng);
    }

    /** "350米" under a kilometre, else "1.2公里". */
    private static String distance(double metres) {
        if (metres < 1000) {
            return Math.round(metres / 10) * 10 + "米";
        }
        return String.format("%.1f公里", metres / 1000);
    }

    /** A point the app sent: both coordinates, neither empty. */
    private static double[] point(Map<String, Object> p, String lat, String lng, String message) {
        String a = StubServer.str(p, lat), b = StubServer.str(p, lng);
        if (a == null || a.trim().isEmpty() || b == null || b.trim().isEmpty()) {
            throw new Fail(message);
        }
        return new double[]{StubServer.num(a), StubServer.num(b)};
    }

    private List<Map<String, Object>> stationsOf(Map<String, Object> line) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object id : (List<?>) line.get("stations")) {
            list.add(stations.get(key(id)));
        }
        return list;
    }

    /** The city of the lines, or none when the app names another one (an empty name is any). */
    private boolean servesCity(Map<String, Object> p) {
        String city = StubServer.str(p, "city_name");
        String ours = String.valueOf(config.get("city"));
        return city == null || city.trim().isEmpty() || ours.replace("市", "").equals(city.trim().replace("市", ""));
    }

    /** Stations near the point (type 1) or matching the keyword (type 2), nearest first (ChengXiangFuJinZhanDianBean). */
    private Object nearby(Map<String, Object> p) {
        double[] at = point(p, "lat", "lng", "定位失败，请稍后再试");
        int type = (int) StubServer.num(p.get("type"));
        String keyword = StubServer.str(p, "keyword") == null ? "" : StubServer.str(p, "keyword").trim();
        double within = StubServer.num(config.get("nearby_km")) * 1000;
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!servesCity(p)) {
            return rows;
        }
        for (Map<String, Object> line : lines.values()) {
            List<Map<String, Object>> list = stationsOf(line);
            for (Map<String, Object> z : list) {
                double d = metres(z, at[0], at[1]);
                if (type == 1 ? d > within : !String.valueOf(z.get("name")).contains(keyword)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", key(z.get("id")));
                row.put("name", z.get("name"));
                row.put("distance", distance(d));
                row.put("name1", list.get(0).get("name"));
                row.put("name2", list.get(list.size() - 1).get("name"));
                row.put("line_id", key(line.get("id")));
                row.put("metres", d);
                rows.add(row);
            }
        }
        return nearestFirst(rows);
    }

    private static List<Map<String, Object>> nearestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingDouble(r -> (Double) r.get("metres")));
        for (Map<String, Object> r : rows) {
            r.remove("metres");
        }
        return rows;
    }

    // ---- shifts and rides ----------------------------------------------------------------

    /** The station of the line nearest to the point, as its index on the line. */
    private static int nearest(List<Map<String, Object>> list, double[] at) {
        int best = 0;
        for (int i = 1; i < list.size(); i++) {
            if (metres(list.get(i), at[0], at[1]) < metres(list.get(best), at[0], at[1])) {
                best = i;
            }
        }
        return best;
    }

    /** The shifts serving both points (ChengxiangBanciBean), the nearest boarding station first. */
    private Object shiftList(Map<String, Object> p) {
        double[] from = point(p, "lat1", "lng1", "请选择出发地");
        double[] to = point(p, "lat2", "lng2", "请选择到达地");
        double walk = StubServer.num(config.get("walk_km")) * 1000;
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!servesCity(p)) {
            return rows;
        }
        for (Map<String, Object> shift : shifts.values()) {
            List<Map<String, Object>> list = stationsOf(lines.get(key(shift.get("line_id"))));
            int on = nearest(list, from), off = nearest(list, to);
            double d = metres(list.get(on), from[0], from[1]);
            if (on == off || d > walk || metres(list.get(off), to[0], to[1]) > walk) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", (int) StubServer.num(shift.get("id")));
            row.put("name", list.get(on).get("name"));
            row.put("name1", list.get(0).get("name"));
            row.put("name2", list.get(list.size() - 1).get("name"));
            row.put("distance", distance(d));
            row.put("metres", d);
            rows.add(row);
        }
        return nearestFirst(rows);
    }

    private Map<String, Object> shift(Object id) {
        Map<String, Object> shift = shifts.get(key(id));
        if (shift == null) {
            throw new Fail("班次不存在");
        }
        return shift;
    }

    /** The stations from index on to index off of the line, in the riding direction. */
    private static List<Map<String, Object>> between(List<Map<String, Object>> list, int on, int off) {
        List<Map<String, Object>> ride = new ArrayList<>(list.subList(Math.min(on, off), Math.max(on, off) + 1));
        if (on > off) {
            Collections.reverse(ride);
        }
        return ride;
    }

    private double fare(int stops) {
        return round2(StubServer.num(config.get("start_price")) + stops * StubServer.num(config.get("stop_price")));
    }

    /** The ride on the shift between the two points (ChengxiangLuxianBean). */
    private Object ride(Map<String, Object> p) {
        Map<String, Object> shift = shift(p.get("shift_id"));
        double[] from = point(p, "lat1", "lng1", "请选择出发地");
        double[] to = point(p, "lat2", "lng2", "请选择到达地");
        List<Map<String, Object>> list = stationsOf(lines.get(key(shift.get("line_id"))));
        int on = nearest(list, from), off = nearest(list, to);
        if (on == off) {
            throw new Fail("出发地和到达地离同一站点最近，无需乘车");
        }
        List<Map<String, Object>> ride = between(list, on, off);
        List<Map<String, Object>> whole = between(list, on < off ? 0 : list.size() - 1, on < off ? list.size() - 1 : 0);
        int stops = ride.size() - 1;
        double walk1 = metres(list.get(on), from[0], from[1]), walk2 = metres(list.get(off), to[0], to[1]);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("shift_id", (int) StubServer.num(shift.get("id")));
        r.put("line_id", (int) StubServer.num(shift.get("line_id")));
        r.put("start_site", list.get(on).get("name"));
        r.put("stop_site", list.get(off).get("name"));
        r.put("name1", whole.get(0).get("name"));
        r.put("buxing1", distance(walk1));
        r.put("name2", whole.get(whole.size() - 1).get("name"));
        r.put("buxing2", distance(walk2));
        r.put("time", "约" + (int) (stops * StubServer.num(config.get("stop_minutes"))) + "分钟");
        r.put("buxing", distance(walk1 + walk2));
        r.put("total", yuan(fare(stops)));
        r.put("time2", shift.get("depart"));
        r.put("site_count", String.valueOf(stops));
        List<Map<String, Object>> sites = new ArrayList<>();
        for (Map<String, Object> z : ride) {
            Map<String, Object> site = new LinkedHashMap<>();
            site.put("name", z.get("name"));
            site.put("lat", String.valueOf(z.get("lat")));
            site.put("lng", String.valueOf(z.get("lng")));
            sites.add(site);
        }
        r.put("sites", sites);
        return r;
    }

    // ---- orders --------------------------------------------------------------------------

    private static int indexOf(List<Map<String, Object>> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("name").equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** A ride on the shift from one of its stations to another, to pay (LuxianOrderBean). */
    private Object book(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Map<String, Object> shift = shift(p.get("shift_id"));
        List<Map<String, Object>> list = stationsOf(lines.get(key(shift.get("line_id"))));
        int on = indexOf(list, StubServer.need(p, "start_site", "请选择上车站点"));
        int off = indexOf(list, StubServer.need(p, "stop_site", "请选择下车站点"));
        if (on < 0 || off < 0 || on == off) {
            throw new Fail("上下车站点不在该线路上");
        }
        String id = s.newId("order");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderId", Integer.parseInt(id));
        o.put("order_number", "CX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("memberId", memberId);
        o.put("shift_id", key(shift.get("id")));
        o.put("line_id", key(shift.get("line_id")));
        o.put("driver_id", key(shift.get("driverId")));
        o.put("on", on);
        o.put("off", off);
        o.put("start_address", list.get(on).get("name"));
        o.put("end_address", list.get(off).get("name"));
        o.put("total", fare(Math.abs(off - on)));
        o.put("state", UNPAID);
        o.put("payment", 0);
        o.put("addtime", StubServer.now());
        orders.put(id, o);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", id);
        return r;
    }

    private Map<String, Object> order(Map<String, Object> p) {
        Map<String, Object> o = orders.get(key(StubServer.need(p, "orderId", "订单不存在")));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private int state(Map<String, Object> o) {
        int state = (int) StubServer.num(o.get("state"));
        if (state == ARRIVED && s.shared.townRatings.containsKey(key(o.get("orderId")))) {
            return RATED;
        }
        return state;
    }

    /** Payment 3 from the balance at once; 1 Alipay's order string, 2 WeChat's prepay fields. */
    private Object pay(Map<String, Object> p) {
        Map<String, Object> o = order(p);
        if (state(o) != UNPAID) {
            throw new Fail("订单不是待支付状态");
        }
        int payment = (int) StubServer.num(p.get("payment"));
        double total = StubServer.num(o.get("total"));
        if (payment == 3) {
            s.wallet.pay(StubServer.str(o, "memberId"), total, "城乡车票", invoiceable(o));
            o.put("state", WAITING);
            o.put("payment", 3);
            return new Reply("支付成功", null);
        }
        if (payment != 1 && payment != 2) {
            throw new Fail("请选择支付方式");
        }
        Map<String, Object> accounts = StubServer.asMap(s.catalogue.get("pay_accounts"));
        String tradeNo = o.get("order_number") + "P" + s.newId("order_payment");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", key(o.get("orderId")));
        if (payment == 1) {
            String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + yuan(total) + "\",\"subject\":\"城乡车票\"}";
            data.put("return", "app_id=" + accounts.get("alipay_app_id") + "&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign="
                    + Integer.toHexString(tradeNo.hashCode()));
        } else {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.put("partnerid", accounts.get("wechat_partner_id"));
            data.put("prepayid", "wx" + tradeNo);
            data.put("noncestr", Integer.toHexString((tradeNo + timestamp).hashCode()));
            data.put("timestamp", timestamp);
            data.put("sign", Integer.toHexString((tradeNo + "sign").hashCode()).toUpperCase());
        }
        return data;
    }

    /** The order as the wallet keeps it for invoicing (OrderdetailBean fields). */
    private static Map<String, Object> invoiceable(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("orderId", o.get("orderId"));
        v.put("order_number", o.get("order_number"));
        v.put("type", TYPE);
        v.put("orders_total", o.get("total"));
        v.put("start_address", o.get("start_address"));
        v.put("end_address", o.get("end_address"));
        v.put("addtime", o.get("addtime"));
        return v;
    }

    /** The member's orders, newest first, a page of "size" (ChengxiangOrderListBean). */
    private Object orderList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (memberId.equals(o.get("memberId"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderId", o.get("orderId"));
                row.put("start_address", o.get("start_address"));
                row.put("end_address", o.get("end_address"));
                row.put("addtime", o.get("addtime"));
                row.put("state", state(o));
                mine.add(0, row);
            }
        }
        int size = p.get("size") == null || StubServer.num(p.get("size")) < 1 ? 10 : (int) StubServer.num(p.get("size"));
        int page = Math.max(1, (int) StubServer.num(p.get("page")));
        int from = Math.min(mine.size(), (page - 1) * size);
        return mine.subList(from, Math.min(mine.size(), from + size));
    }

    /**
     * The order with its line's stations in the riding direction, where the bus is (the stop before
     * the member's until boarding, the member's stop on board, the end stop after) and the driver
     * (ChengXiangBanciDetailBean).
     */
    private Object detail(Map<String, Object> o) {
        Map<String, Object> line = lines.get(key(o.get("line_id")));
        List<Map<String, Object>> list = stationsOf(line);
        int on = (int) StubServer.num(o.get("on")), off = (int) StubServer.num(o.get("off"));
        int state = state(o);
        int step = on < off ? 1 : -1;
        int bus = state == ON_BOARD ? on : state == ARRIVED || state == RATED ? off
                : Math.max(0, Math.min(list.size() - 1, on - step));
        Map<String, Object> busAt = list.get(bus);
        String start = StubServer.str(o, "start_address"), end = StubServer.str(o, "end_address");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("now_site", busAt.get("name"));
        String[] content = {"待支付", "车辆即将到达" + start + "，请在站点等候上车", "已上车，下车站点：" + end,
                "已到达" + end + "，请为司机评价", "行程已完成", "订单已取消"};
        r.put("content", content[state]);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("state", String.valueOf(state));
        order.put("driver_id", o.get("driver_id"));
        order.put("memberId", o.get("memberId"));
        order.put("start_address", start);
        order.put("end_address", end);
        order.put("line_id", o.get("line_id"));
        r.put("order", order);
        Map<String, Object> d = drivers.get(key(o.get("driver_id")));
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("lng", String.valueOf(busAt.get("lng")));
        driver.put("lat", String.valueOf(busAt.get("lat")));
        driver.put("order_count", (int) StubServer.num(d.get("order_count")));
        for (String f : new String[]{"tel", "nickName", "star", "image_head", "carnumber"}) {
            driver.put(f, d.get(f));
        }
        r.put("driver", driver);
        List<Map<String, Object>> sites = new ArrayList<>();
        for (Map<String, Object> z : between(list, step > 0 ? 0 : list.size() - 1, step > 0 ? list.size() - 1 : 0)) {
            Map<String, Object> site = new LinkedHashMap<>();
            site.put("name", z.get("name"));
            site.put("id", key(z.get("id")));
            site.put("isOnSite", z == busAt);
            site.put("lng", StubServer.num(z.get("lng")));
            site.put("lat", StubServer.num(z.get("lat")));
            sites.add(site);
        }
        r.put("site", sites);
        return r;
    }

    /** The member confirms being on the bus. */
    private Object getOn(Map<String, Object> p) {
        Map<String, Object> o = order(p);
        if (state(o) != WAITING) {
            throw new Fail(state(o) == UNPAID ? "请先支付订单" : "订单状态已变更");
        }
        o.put("state", ON_BOARD);
        return new Reply("上车成功", null);
    }

    /** Cancels an order before boarding; a paid fare goes back to the balance. */
    private Object cancel(Map<String, Object> p) {
        Map<String, Object> o = order(p);
        int state = state(o);
        if (state != UNPAID && state != WAITING) {
            throw new Fail(state == CANCELLED ? "订单已取消" : "已上车，无法取消");
        }
        if (state == WAITING) {
            s.wallet.credit(StubServer.str(o, "memberId"), StubServer.num(o.get("total")), "城乡订单退款");
        }
        o.put("state", CANCELLED);
        return new Reply("取消成功", null);
    }

    // ---- helpers -------------------------------------------------------------------------

    /** An id as a key: "12" whether it came as 12, 12.0 or "12". */
    private static String key(Object id) {
        String k = id == null ? "" : String.valueOf(id).trim();
        try {
            return String.valueOf((long) Double.parseDouble(k));
        } catch (NumberFormatException e) {
            return k;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String yuan(double v) {
        return String.format("%.2f", v);
    }
}
