// Stand-in for the app's backend: intercity (城际) and charter (包车): stations grouped by city,
// direct and transfer shifts by date with their seats, the member's passengers, the pickup service
// area and its fee, intercity orders, and charters with their review.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * The catalogue's "intercity" entry holds the cities, the stations (with coordinates), the cars
 * (each with its driver and 5 or 7 seats) and the lines: a line runs one car from one station to
 * another at the same times every day, taking its minutes. A shift is one run of a line on a date;
 * it gets its number and its seats the first time it is asked for, and a seat is taken by the
 * order that books it (until that order is cancelled). A 5-seat car offers seat types 1-4 (front,
 * rear left, middle, right), a 7-seat car types 1, 2, 4-7 (front, middle left and right, rear left,
 * middle and right); the front seat costs its line's "front" price, the others its "rest" price,
 * each as [original, discounted]. A transfer is two lines meeting at a station, the second leaving
 * on the same day after the first arrives. A shift is sold until it leaves.
 *
 * <p>Pickup and drop-off: within free_km of the station costs nothing, up to service_km costs
 * km_price a kilometre beyond free_km (straight line), farther is outside the service area
 * (price -1); "-2" from the app means the passenger goes to the station. An order is paid from the
 * balance at once (through {@link Wallet#pay}); Alipay and WeChat only get their payment order and
 * the order waits for payment. A paid order is in trip from its first departure and finished at its
 * last arrival, by this server's clock, which tests move with {@link #passTime}. A charter request
 * waits for the platform's review ({@link #approveCharter}, {@link #rejectCharter}; a manual run
 * can use the paths "stand-in/charter/approve|reject" with "id" and "stand-in/intercity/pass_time"
 * with "minutes"); an approved one is priced and can be paid.
 */
public final class Intercity {
    /** Stored order states; a paid order reads as in trip or finished by the clock. */
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int IN_TRIP = 2;
    public static final int FINISHED = 3;
    public static final int CANCELLED = 4;
    /** Charter review states. */
    public static final int REVIEWING = 0;
    public static final int APPROVED = 1;
    public static final int REJECTED = 2;
    /** The service of intercity orders (invoices) and of its coupons (type_car). */
    static final int TYPE = 3;

    private static final int[] FIVE_SEATS = {1, 2, 3, 4};
    private static final int[] SEVEN_SEATS = {1, 2, 4, 5, 6, 7};

    private final StubServer s;
    private final Map<String, Object> config;
    private final Map<Integer, Map<String, Object>> cities = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> stations = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> cars = new LinkedHashMap<>();
    private final List<Map<String, Object>> lines = new ArrayList<>();
    /** Shifts by number, and by line, date and time. */
    private final Map<Integer, Map<String, Object>> shifts = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> shiftsByRun = new LinkedHashMap<>();
    /** Passengers (ChengBean fields) by memberId, in the order added. */
    private final Map<String, List<Map<String, Object>>> passengers = new LinkedHashMap<>();
    /** Orders by orderId, oldest first. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Charters (BaocheBean fields) by id, oldest first. */
    private final Map<String, Map<String, Object>> charters = new LinkedHashMap<>();
    /** How far this server's clock is ahead of the machine's, in milliseconds. */
    private long ahead;

    Intercity(StubServer s) {
        this.s = s;
        config = StubServer.asMap(s.catalogue.get("intercity"));
        for (Object o : (List<?>) config.get("cities")) {
            Map<String, Object> c = StubServer.asMap(o);
            cities.put((int) StubServer.num(c.get("id")), c);
        }
        for (Object o : (List<?>) config.get("stations")) {
            Map<String, Object> z = StubServer.asMap(o);
            stations.put((int) StubServer.num(z.get("id")), z);
        }
        for (Object o : (List<?>) config.get("cars")) {
            Map<String, Object> c = StubServer.asMap(o);
            cars.put((int) StubServer.num(c.get("driverId")), c);
        }
        for (Object o : (List<?>) config.get("lines")) {
            lines.add(StubServer.asMap(o));
        }
    }

    void register() {
        s.mainPath("index.php/api/Index/kua_city_one", this::allStations);
        s.mainPath("/index.php/api/Index/kua_city_one_pi", p -> stationsFor(p, true));
        s.mainPath("/index.php/api/Index/kua_city_two_pi", p -> stationsFor(p, false));
        s.mainPath("index.php/api/User/city_round2", this::routes);
        s.mainPath("index.php/api/User/ban_ci_nonstop2", this::direct);
        s.mainPath("index.php/api/User/ban_ci_transfer2", this::transfer);
        s.mainPath("index.php/api/User/car_seat", this::seats);
        s.mainPath("index.php/api/User/me_address", this::passengerList);
        s.mainPath("index.php/api/User/add_address", this::addPassenger);
        s.mainPath("index.php/api/User/save_address", this::savePassenger);
        s.mainPath("index.php/api/User/del_address", this::deletePassenger);
        s.mainPath("index.php/api/User/find_center_price", this::pickupPrice);
        s.mainPath("index.php/api/Coupon/me_coupon_buy_city2", this::couponsFor);
        s.mainPath("index.php/api/User/call_city_car", this::book);
        s.mainPath("index.php/api/User/order_city_details", p -> detail(orderOf(p.get("id"))));
        s.mainPath("index.php/api/User/cancel_order_city", this::cancel);
        s.mainPath("index.php/api/User/dai_city_pay", this::payDue);
        s.mainPath("index.php/api/User/order_list_city", this::orderList);

        s.mainPath("index.php/api/coupon/bao_car_price", this::charterEstimate);
        s.mainPath("index.php/api/User/bao_city_car", this::requestCharter);
        s.mainPath("index.php/api/User/sel_city_bao", this::charterList);
        s.mainPath("index.php/api/User/bao_city_xiang", p -> new LinkedHashMap<>(charterOf(p.get("id"))));
        s.mainPath("index.php/api/User/bao_city_pay", this::payCharter);

        s.mainPath("stand-in/charter/approve", p -> approveCharter(StubServer.need(p, "id", "包车订单不存在")));
        s.mainPath("stand-in/charter/reject", p -> rejectCharter(StubServer.need(p, "id", "包车订单不存在")));
        s.mainPath("stand-in/intercity/pass_time", p -> {
            passTime((long) StubServer.num(p.get("minutes")));
            return stamp(now());
        });
    }

    // ---- for tests and the stand-in paths --------------------------------------------------

    /** Moves this server's clock on: shifts leave and arrive, paid orders go into trip and finish. */
    public void passTime(long minutes) {
        synchronized (s) {
            ahead += minutes * 60000L;
        }
    }

    /** The order as the detail screen reads it (ChengjiOrderDetailBean), or null. */
    public Map<String, Object> order(String orderId) {
        synchronized (s) {
            Map<String, Object> o = orders.get(key(orderId));
            return o == null ? null : detail(o);
        }
    }

    /** The platform approves the charter under review: it is priced and can be paid. */
    public Map<String, Object> approveCharter(String id) {
        synchronized (s) {
            Map<String, Object> c = charterOf(id);
            if ((int) StubServer.num(c.get("state")) != REVIEWING) {
                throw new Fail("该包车订单已审核");
            }
            Map<String, Object> rules = StubServer.asMap(config.get("charter"));
            double ji = StubServer.num(rules.get("base_price"))
                    + ("1".equals(c.get("car_type")) ? StubServer.num(rules.get("seven_seat_extra")) : 0);
            double bao = round2(km(c, "start", "end") * StubServer.num(rules.get("km_price")));
            c.put("ji_price", yuan(ji));
            c.put("bao_price", yuan(bao));
            c.put("price", yuan(ji + bao));
            c.put("state", APPROVED);
            return new LinkedHashMap<>(c);
        }
    }

    /** The platform turns the charter under review down. */
    public Map<String, Object> rejectCharter(String id) {
        synchronized (s) {
            Map<String, Object> c = charterOf(id);
            if ((int) StubServer.num(c.get("state")) != REVIEWING) {
                throw new Fail("该包车订单已审核");
            }
            c.put("state", REJECTED);
            return new LinkedHashMap<>(c);
        }
    }

    // ---- time ----------------------------------------------------------------------------

    private long now() {
        return System.currentTimeMillis() + ahead;
    }

    private static String stamp(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static long time(String date, String hhmm) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + hhmm).getTime();
        } catch (ParseException e) {
            throw new Fail("日期格式错误");
        }
    }

    /** A day as the app sends it (yyyy-MM-dd), refused otherwise. */
    private static String day(Map<String, Object> p) {
        String day = StubServer.need(p, "time", "请选择日期");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return f.format(f.parse(day));
        } catch (ParseException e) {
            throw new Fail("日期格式错误");
        }
    }

    // ---- stations ------------------------------------------------------------------------

    private Map<String, Object> station(Object id) {
        Map<String, Object> z = id == null ? null : stations.get((int) StubServer.num(id));
        if (z == null) {
            throw new Fail("站点不存在");
        }
        return z;
    }

    private static int id(Map<String, Object> m) {
        return (int) StubServer.num(m.get("id"));
    }

    private String cityName(Map<String, Object> station) {
        return StubServer.str(cities.get((int) StubServer.num(station.get("city_id"))), "name");
    }

    /** The lines from one station to another (0 = any). */
    private List<Map<String, Object>> linesBetween(int from, int to) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            if ((from == 0 || (int) StubServer.num(l.get("from")) == from)
                    && (to == 0 || (int) StubServer.num(l.get("to")) == to)) {
                found.add(l);
            }
        }
        return found;
    }

    /** Whether a passenger can go from one station to the other, directly or with one change. */
    private boolean reaches(int from, int to) {
        if (from == to) {
            return false;
        }
        if (!linesBetween(from, to).isEmpty()) {
            return true;
        }
        for (Map<String, Object> first : linesBetween(from, 0)) {
            if (!linesBetween((int) StubServer.num(first.get("to")), to).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Stations grouped by their city, each station as the given view makes it. */
    private List<Map<String, Object>> grouped(List<Map<String, Object>> chosen, boolean full) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> city : cities.values()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> z : chosen) {
                if (StubServer.num(z.get("city_id")) == StubServer.num(city.get("id"))) {
                    list.add(full ? stationView(z) : stationName(z));
                }
            }
            if (!list.isEmpty()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("district_id", (int) StubServer.num(city.get("id")));
                g.put("district", city.get("name"));
                g.put("level", 2);
                g.put("pid", (int) StubServer.num(city.get("province_id")));
                g.put("zhan_list", list);
                groups.add(g);
            }
        }
        return groups;
    }

    /** SousuoZhandianBean.ZhanListBean. */
    private Map<String, Object> stationView(Map<String, Object> z) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id(z));
        v.put("name", z.get("name"));
        v.put("zhan_address", z.get("zhan_address"));
        v.put("zhan_lng", StubServer.str(z, "lng"));
        v.put("zhan_lat", StubServer.str(z, "lat"));
        v.put("city_id", (int) StubServer.num(z.get("city_id")));
        v.put("district_id", (int) StubServer.num(z.get("city_id")));
        v.put("province_id", (int) StubServer.num(cities.get((int) StubServer.num(z.get("city_id"))).get("province_id")));
        v.put("city_name", cityName(z));
        v.put("addtime", "2024-01-01 00:00:00");
        return v;
    }

    /** FangDianmianBean.ZhanListBean. */
    private static Map<String, Object> stationName(Map<String, Object> z) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", String.valueOf(id(z)));
        v.put("name", z.get("name"));
        v.put("shou", "");
        return v;
    }

    /** Every station, by city (the door-to-door list). */
    private Object allStations(Map<String, Object> p) {
        return grouped(new ArrayList<>(stations.values()), true);
    }

    /**
     * The start stations from which the station zhan_id can be reached (starts), or the end
     * stations reachable from it.
     */
    private Object stationsFor(Map<String, Object> p, boolean starts) {
        int known = id(station(p.get("zhan_id")));
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> z : stations.values()) {
            if (starts ? reaches(id(z), known) : reaches(known, id(z))) {
                chosen.add(z);
            }
        }
        return grouped(chosen, false);
    }

    /** The catalogue's recommended routes and the member's own past ones (TuijianlishiBean). */
    private Object routes(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> tui = new ArrayList<>();
        for (Object o : (List<?>) config.get("recommended")) {
            List<?> r = (List<?>) o;
            tui.add(route(station(r.get(0)), station(r.get(1))));
        }
        List<Map<String, Object>> history = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        List<Map<String, Object>> mine = new ArrayList<>(orders.values());
        Collections.reverse(mine);
        for (Map<String, Object> o : mine) {
            if (!memberId.equals(StubServer.str(o, "memberId"))) {
                continue;
            }
            List<Map<String, Object>> legs = legs(o);
            Map<String, Object> from = station(legShift(legs.get(0)).get("from"));
            Map<String, Object> to = station(legShift(legs.get(legs.size() - 1)).get("to"));
            if (seen.add(id(from) + ">" + id(to))) {
                Map<String, Object> h = route(from, to);
                h.put("ban_ci_name", o.get("ban_ci_name"));
                history.add(h);
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("tui", tui);
        r.put("history", history);
        return r;
    }

    private static Map<String, Object> route(Map<String, Object> from, Map<String, Object> to) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("belong_start_id", id(from));
        r.put("start_place", from.get("name"));
        r.put("belong_end_id", id(to));
        r.put("end_place", to.get("name"));
        return r;
    }

    // ---- shifts and seats ----------------------------------------------------------------

    /** The run of the line on the date at the time, made (with its free seats) when first asked for. */
    private Map<String, Object> shift(Map<String, Object> line, String date, String hhmm) {
        String run = id(line) + "|" + date + "|" + hhmm;
        Map<String, Object> shift = shiftsByRun.get(run);
        if (shift == null) {
            shift = new LinkedHashMap<>();
            int number = Integer.parseInt(s.newId("intercity_shift"));
            long leaves = time(date, hhmm);
            shift.put("id", number);
            shift.put("line", id(line));
            shift.put("from", line.get("from"));
            shift.put("to", line.get("to"));
            shift.put("leaves", leaves);
            shift.put("arrives", leaves + (long) StubServer.num(line.get("minutes")) * 60000L);
            Map<String, Object> car = car(line);
            Map<String, Object> prices = StubServer.asMap(line.get("prices"));
            List<Map<String, Object>> seats = new ArrayList<>();
            for (int type : StubServer.num(car.get("seats")) == 7 ? SEVEN_SEATS : FIVE_SEATS) {
                List<?> price = (List<?>) prices.get(type == 1 ? "front" : "rest");
                Map<String, Object> seat = new LinkedHashMap<>();
                seat.put("id", Integer.parseInt(s.newId("intercity_seat")));
                seat.put("driverId", (int) StubServer.num(car.get("driverId")));
                seat.put("yuan_price", yuan(StubServer.num(price.get(0))));
                seat.put("you_price", yuan(StubServer.num(price.get(1))));
                seat.put("type", type);
                seat.put("orderId", null);
                seats.add(seat);
            }
            shift.put("seats", seats);
            shiftsByRun.put(run, shift);
            shifts.put(number, shift);
        }
        return shift;
    }

    private Map<String, Object> car(Map<String, Object> line) {
        return cars.get((int) StubServer.num(line.get("driverId")));
    }

    private Map<String, Object> lineOf(Map<String, Object> shift) {
        for (Map<String, Object> l : lines) {
            if (id(l) == (int) StubServer.num(shift.get("line"))) {
                return l;
            }
        }
        throw new Fail("班次不存在");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> seatsOf(Map<String, Object> shift) {
        return (List<Map<String, Object>>) shift.get("seats");
    }

    private static int free(Map<String, Object> shift) {
        int n = 0;
        for (Map<String, Object> seat : seatsOf(shift)) {
            if (seat.get("orderId") == null) {
                n++;
            }
        }
        return n;
    }

    private static long leaves(Map<String, Object> shift) {
        return (long) StubServer.num(shift.get("leaves"));
    }

    private static long arrives(Map<String, Object> shift) {
        return (long) StubServer.num(shift.get("arrives"));
    }

    /** The runs of the line on the date that have not left yet, earliest first. */
    private List<Map<String, Object>> runs(Map<String, Object> line, String date) {
        List<Map<String, Object>> runs = new ArrayList<>();
        for (Object t : (List<?>) line.get("times")) {
            Map<String, Object> shift = shift(line, date, String.valueOf(t));
            if (leaves(shift) > now()) {
                runs.add(shift);
            }
        }
        runs.sort((a, b) -> Long.compare(leaves(a), leaves(b)));
        return runs;
    }

    /** One shift as the shift lists show it (ChengjiBanciBean.ListBean). */
    private Map<String, Object> shiftView(Map<String, Object> shift, int transfer) {
        Map<String, Object> line = lineOf(shift);
        Map<String, Object> car = car(line);
        Map<String, Object> from = station(shift.get("from"));
        Map<String, Object> to = station(shift.get("to"));
        double min = Double.MAX_VALUE;
        for (Map<String, Object> seat : seatsOf(shift)) {
            min = Math.min(min, StubServer.num(seat.get("you_price")));
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id(shift));
        v.put("realname", car.get("realname"));
        v.put("name", car.get("realname"));
        v.put("tel", car.get("tel"));
        v.put("carId", car.get("carnumber"));
        v.put("driverId", (int) StubServer.num(car.get("driverId")));
        v.put("addtime", stamp(leaves(shift) - 86400000L));
        v.put("ban_ci_time", stamp(leaves(shift)));
        v.put("fa_time", stamp(leaves(shift)));
        v.put("jie_time", stamp(pickupFrom(shift)));
        v.put("end_time", stamp(arrives(shift)));
        v.put("start_city", cityName(from));
        v.put("end_city", cityName(to));
        v.put("start_city_id", StubServer.str(from, "city_id"));
        v.put("end_city_id", StubServer.str(to, "city_id"));
        v.put("start_place", from.get("name"));
        v.put("start_lat", StubServer.str(from, "lat"));
        v.put("start_lng", StubServer.str(from, "lng"));
        v.put("end_place", to.get("name"));
        v.put("end_lat", StubServer.str(to, "lat"));
        v.put("end_lng", StubServer.str(to, "lng"));
        v.put("yu_number", free(shift));
        v.put("car_number", (int) StubServer.num(car.get("seats")));
        v.put("dept_level", transfer);
        v.put("belong_start_id", id(from));
        v.put("belong_end_id", id(to));
        v.put("belong_kua_id", id(line));
        v.put("min_price", min);
        return v;
    }

    /** When the car starts picking its passengers up. */
    private long pickupFrom(Map<String, Object> shift) {
        return leaves(shift) - (long) StubServer.num(config.get("pickup_minutes")) * 60000L;
    }

    /** The direct shifts between the stations on the day (ChengjiBanciBean). */
    private Object direct(Map<String, Object> p) {
        s.userById(StubServer.str(p, "memberId"));
        Map<String, Object> from = station(p.get("start_kua_id"));
        Map<String, Object> to = station(p.get("end_kua_id"));
        String date = day(p);
        List<Map<String, Object>> runs = new ArrayList<>();
        for (Map<String, Object> line : linesBetween(id(from), id(to))) {
            runs.addAll(runs(line, date));
        }
        runs.sort((a, b) -> Long.compare(leaves(a), leaves(b)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> shift : runs) {
            list.add(shiftView(shift, 0));
        }
        List<Object> names = new ArrayList<>();
        names.add(from.get("name"));
        names.add(to.get("name"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("name", names);
        r.put("list", list);
        r.put("type", 1);
        return r;
    }

    /**
     * The shifts of this driver's car on the day, earliest first, with the stations of its line
     * (my orders' scan; ChengjiSaoCodeBean, whose lowest price is whole yuan). Refused for a
     * driver with no car here.
     */
    Object driverShifts(String driverId, Map<String, Object> p) {
        Map<String, Object> car = cars.get((int) StubServer.num(driverId));
        if (car == null) {
            throw new Fail("二维码无效");
        }
        String date = day(p);
        List<Map<String, Object>> runs = new ArrayList<>();
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            if (StubServer.num(line.get("driverId")) == StubServer.num(car.get("driverId"))) {
                runs.addAll(runs(line, date));
                if (names.isEmpty()) {
                    names.add(station(line.get("from")).get("name"));
                    names.add(station(line.get("to")).get("name"));
                }
            }
        }
        runs.sort((a, b) -> Long.compare(leaves(a), leaves(b)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> shift : runs) {
            Map<String, Object> v = shiftView(shift, 0);
            v.put("min_price", (int) Math.round(StubServer.num(v.get("min_price"))));
            list.add(v);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("name", names);
        r.put("list", list);
        return r;
    }

    /**
     * The shifts with one change on the day (ChengjiBanciZhongZhuanBean): for each first shift,
     * the earliest second shift leaving the change station after it arrives.
     */
    private Object transfer(Map<String, Object> p) {
        s.userById(StubServer.str(p, "memberId"));
        Map<String, Object> from = station(p.get("start_kua_id"));
        Map<String, Object> to = station(p.get("end_kua_id"));
        String date = day(p);
        List<Map<String, Object>[]> pairs = new ArrayList<>();
        for (Map<String, Object> first : linesBetween(id(from), 0)) {
            int via = (int) StubServer.num(first.get("to"));
            if (via == id(to)) {
                continue;
            }
            for (Map<String, Object> one : runs(first, date)) {
                Map<String, Object> best = null;
                for (Map<String, Object> second : linesBetween(via, id(to))) {
                    for (Map<String, Object> two : runs(second, date)) {
                        if (leaves(two) >= arrives(one) && (best == null || leaves(two) < leaves(best))) {
                            best = two;
                        }
                    }
                }
                if (best != null) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object>[] pair = new Map[]{one, best};
                    pairs.add(pair);
                }
            }
        }
        pairs.sort((a, b) -> Long.compare(leaves(a[0]), leaves(b[0])));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object>[] pair : pairs) {
            List<Object> names = new ArrayList<>();
            names.add(from.get("name"));
            names.add(station(pair[0].get("to")).get("name"));
            names.add(to.get("name"));
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(shiftView(pair[0], 1));
            list.add(shiftView(pair[1], 1));
            Map<String, Object> kua = new LinkedHashMap<>();
            kua.put("name", names);
            kua.put("list", list);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("kua", kua);
            result.add(item);
        }
        return result;
    }

    /** The shifts of "ids" (one, or two joined by a comma for a transfer), each still to leave. */
    private List<Map<String, Object>> shiftsOf(String ids) {
        List<Map<String, Object>> legs = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> shift;
            try {
                shift = shifts.get(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                shift = null;
            }
            if (shift == null) {
                throw new Fail("班次不存在");
            }
            if (leaves(shift) <= now()) {
                throw new Fail("该班次已发车");
            }
            legs.add(shift);
        }
        if (legs.size() > 2) {
            throw new Fail("班次不存在");
        }
        return legs;
    }

    /**
     * The cars of the shifts with their seats (ChooseSeatBean): is_ding 1 a taken seat, 2 a free
     * one; the member's first passenger and first adult come as the default passenger and contact.
     */
    private Object seats(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> legs = shiftsOf(StubServer.need(p, "ids", "请选择班次"));
        List<Map<String, Object>> banci = new ArrayList<>();
        List<Map<String, Object>> car = new ArrayList<>();
        for (Map<String, Object> shift : legs) {
            Map<String, Object> from = station(shift.get("from"));
            Map<String, Object> to = station(shift.get("to"));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("start_place", from.get("name"));
            b.put("start_lat", StubServer.str(from, "lat"));
            b.put("start_lng", StubServer.str(from, "lng"));
            b.put("end_place", to.get("name"));
            b.put("end_lat", StubServer.str(to, "lat"));
            b.put("end_lng", StubServer.str(to, "lng"));
            b.put("belong_kua_id", (int) StubServer.num(shift.get("line")));
            banci.add(b);
            List<Map<String, Object>> seatViews = new ArrayList<>();
            for (Map<String, Object> seat : seatsOf(shift)) {
                Map<String, Object> v = new LinkedHashMap<>(seat);
                v.remove("orderId");
                v.put("is_ding", seat.get("orderId") == null ? 2 : 1);
                seatViews.add(v);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("fa_time", stamp(leaves(shift)));
            c.put("car", seatViews);
            car.add(c);
        }
        List<Map<String, Object>> mine = passengersOf(memberId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("free_juli", StubServer.str(config, "free_km"));
        r.put("banci", banci);
        r.put("car", car);
        r.put("cheng", new LinkedHashMap<>(mine.get(0)));
        for (Map<String, Object> x : mine) {
            if ((int) StubServer.num(x.get("type")) == 1) {
                r.put("lian", new LinkedHashMap<>(x));
                break;
            }
        }
        return r;
    }

    // ---- passengers ----------------------------------------------------------------------

    /**
     * The member's passengers; while the member has none, the member is the first (an adult with
     * the account's name and phone).
     */
    private List<Map<String, Object>> passengersOf(String memberId) {
        List<Map<String, Object>> mine = passengers.computeIfAbsent(memberId, k -> new ArrayList<>());
        if (mine.isEmpty()) {
            Map<String, Object> u = s.userById(memberId);
            Map<String, Object> self = new LinkedHashMap<>();
            self.put("id", Integer.parseInt(s.newId("intercity_passenger")));
            self.put("memberId", (int) StubServer.num(memberId));
            self.put("type", 1);
            String nick = StubServer.str(u, "nickName");
            self.put("name", nick == null || nick.isEmpty() ? StubServer.str(u, "tel") : nick);
            self.put("number", "");
            self.put("mobile", StubServer.str(u, "tel"));
            self.put("qin_name", "");
            mine.add(self);
        }
        return mine;
    }

    private Map<String, Object> passenger(String memberId, Object id) {
        for (Map<String, Object> x : passengersOf(memberId)) {
            if (StubServer.num(x.get("id")) == StubServer.num(id)) {
                return x;
            }
        }
        throw new Fail("乘车人不存在");
    }

    private Object passengerList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> x : passengersOf(memberId)) {
            list.add(new LinkedHashMap<>(x));
        }
        return list;
    }

    /** Type 1 an adult (name, ID number, phone); type 2 a child with its guardian's name, ID and phone. */
    private static void fill(Map<String, Object> x, Map<String, Object> p) {
        int type = (int) StubServer.num(p.get("type"));
        if (type != 1 && type != 2) {
            throw new Fail("请选择乘车人类型");
        }
        x.put("type", type);
        x.put("name", StubServer.need(p, "name", "请输入姓名"));
        x.put("qin_name", type == 2 ? StubServer.need(p, "qin_name", "请输入监护人姓名") : "");
        x.put("number", StubServer.need(p, "number", type == 2 ? "请输入监护人证件号" : "请输入证件号"));
        x.put("mobile", StubServer.need(p, "mobile", type == 2 ? "请输入监护人联系方式" : "请输入联系方式"));
    }

    private Object addPassenger(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Map<String, Object> x = new LinkedHashMap<>();
        fill(x, p);
        List<Map<String, Object>> mine = passengersOf(memberId);
        x.put("id", Integer.parseInt(s.newId("intercity_passenger")));
        x.put("memberId", (int) StubServer.num(memberId));
        mine.add(x);
        return new Reply("添加成功", null);
    }

    private Object savePassenger(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        Map<String, Object> x = passenger(memberId, p.get("id"));
        Map<String, Object> edited = new LinkedHashMap<>(x);
        fill(edited, p);
        x.putAll(edited);
        return new Reply("修改成功", null);
    }

    private Object deletePassenger(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        passengersOf(memberId).remove(passenger(memberId, p.get("id")));
        return new Reply("删除成功", null);
    }

    // ---- the pickup service area ---------------------------------------------------------

    /** Kilometres along the straight line between two points. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(a));
    }

    private static double km(Map<String, Object> m, String from, String to) {
        return km(StubServer.num(m.get(from + "_lat")), StubServer.num(m.get(from + "_lng")),
                StubServer.num(m.get(to + "_lat")), StubServer.num(m.get(to + "_lng")));
    }

    /** The fee to be picked up at (or taken to) a point for this station; -1 outside the service area. */
    private double fee(double lat, double lng, double stationLat, double stationLng) {
        double d = km(lat, lng, stationLat, stationLng);
        double freeKm = StubServer.num(config.get("free_km"));
        if (d <= freeKm) {
            return 0;
        }
        if (d > StubServer.num(config.get("service_km"))) {
            return -1;
        }
        return Math.round((d - freeKm) * StubServer.num(config.get("km_price")) * 10) / 10.0;
    }

    /** ChengjiJiesongPrice for a point and the station (the centre) it is measured from. */
    private Object pickupPrice(Map<String, Object> p) {
        if (StubServer.num(p.get("lat")) == 0 || StubServer.num(p.get("center_lat")) == 0) {
            throw new Fail("请选择地点");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("price", fee(StubServer.num(p.get("lat")), StubServer.num(p.get("lng")),
                StubServer.num(p.get("center_lat")), StubServer.num(p.get("center_lng"))));
        return r;
    }

    // ---- coupons -------------------------------------------------------------------------

    private static boolean usable(Map<String, Object> c, double price) {
        return "1".equals(c.get("state_p")) && (int) StubServer.num(c.get("type_car")) == TYPE
                && price >= StubServer.num(c.get("min_price"));
    }

    /** The member's unused intercity coupons that this price reaches (PersonHaveCouponBean). */
    private Object couponsFor(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        double price = StubServer.num(p.get("price"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : s.orders.coupons(memberId)) {
            if (usable(c, price)) {
                list.add(new LinkedHashMap<>(c));
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("count", list.size());
        r.put("coupon_list", list);
        return r;
    }

    // ---- orders --------------------------------------------------------------------------

    private Map<String, Object> orderOf(Object id) {
        Map<String, Object> o = id == null ? null : orders.get(key(id));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> legs(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("legs");
    }

    private Map<String, Object> legShift(Map<String, Object> leg) {
        return shifts.get((int) StubServer.num(leg.get("shift")));
    }

    /** The state the member sees: a paid order is in trip from its first departure, finished at its last arrival. */
    private int state(Map<String, Object> o) {
        int state = (int) StubServer.num(o.get("state"));
        if (state != PAID) {
            return state;
        }
        List<Map<String, Object>> legs = legs(o);
        if (now() >= arrives(legShift(legs.get(legs.size() - 1)))) {
            return FINISHED;
        }
        return now() >= leaves(legShift(legs.get(0))) ? IN_TRIP : PAID;
    }

    /** A leg's state: 1 to leave, 2 on the way, 3 arrived (the order's, while it is unpaid or cancelled). */
    private int legState(Map<String, Object> o, Map<String, Object> leg) {
        int state = (int) StubServer.num(o.get("state"));
        if (state != PAID) {
            return state;
        }
        Map<String, Object> shift = legShift(leg);
        return now() >= arrives(shift) ? FINISHED : now() >= leaves(shift) ? IN_TRIP : PAID;
    }

    /** One end of the trip from the request: its address and point, and its fee from the station. */
    private Map<String, Object> end(Map<String, Object> p, String which, Map<String, Object> station, String missing) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("address", StubServer.need(p, which + "_address", missing));
        e.put("lat", StubServer.num(p.get(which + "_lat")));
        e.put("lng", StubServer.num(p.get(which + "_lng")));
        if ("-2".equals(StubServer.str(p, which + "_price"))) {
            e.put("zhan", 3);
            e.put("fee", 0.0);
            return e;
        }
        if (StubServer.num(e.get("lat")) == 0) {
            throw new Fail(missing);
        }
        double fee = fee(StubServer.num(e.get("lat")), StubServer.num(e.get("lng")),
                StubServer.num(station.get("lat")), StubServer.num(station.get("lng")));
        if (fee < 0) {
            throw new Fail("start".equals(which) ? "上车地址超出服务范围，请自行前往上车点" : "下车地址超出服务范围，请自行前往下车点");
        }
        e.put("zhan", fee == 0 ? 1 : 2);
        e.put("fee", fee);
        return e;
    }

    /**
     * Books the seats chosen on each shift for the passengers sent (one seat each on every leg),
     * with the pickup and drop-off and a coupon, and pays from the balance (payment 3) or answers
     * Alipay's (1) or WeChat's (2) payment order, the order then waiting for payment.
     */
    private Object book(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        String memberId = StubServer.str(u, "memberId");
        List<Map<String, Object>> legShifts = shiftsOf(StubServer.need(p, "ids", "请选择班次"));
        List<Map<String, Object>> riders = new ArrayList<>();
        for (String id : StubServer.need(p, "cheng_address_id", "请添加乘车人").split(",")) {
            Map<String, Object> x = passenger(memberId, id.trim());
            if (riders.contains(x)) {
                throw new Fail("乘车人重复");
            }
            riders.add(x);
        }
        if ((int) StubServer.num(p.get("people")) != riders.size()) {
            throw new Fail("乘车人数有误");
        }
        Map<String, Object> lian = null;
        if (StubServer.num(p.get("lian_address_id")) != 0) {
            lian = passenger(memberId, p.get("lian_address_id"));
            if ((int) StubServer.num(lian.get("type")) != 1) {
                throw new Fail("联系人只能选择成年人");
            }
        }
        Object parsed;
        try {
            parsed = Json.parse(StubServer.need(p, "seat_list", "请选择座位"));
        } catch (RuntimeException e) {
            throw new Fail("请选择座位");
        }
        List<?> seatList = parsed instanceof List ? (List<?>) parsed : new ArrayList<>();
        if (seatList.size() != legShifts.size()) {
            throw new Fail("请选择座位");
        }
        List<Map<String, Object>> legs = new ArrayList<>();
        List<Map<String, Object>> taken = new ArrayList<>();
        double seatsTotal = 0;
        for (int i = 0; i < legShifts.size(); i++) {
            Map<String, Object> shift = legShifts.get(i);
            Map<String, Object> chosen = StubServer.asMap(seatList.get(i));
            List<Map<String, Object>> legSeats = new ArrayList<>();
            for (String seatId : StubServer.need(chosen, "seat_id", "请选择座位").split(",")) {
                Map<String, Object> seat = null;
                for (Map<String, Object> x : seatsOf(shift)) {
                    if (seatId.trim().equals(StubServer.str(x, "id"))) {
                        seat = x;
                    }
                }
                if (seat == null || legSeats.contains(seat)) {
                    throw new Fail("座位不存在");
                }
                if (seat.get("orderId") != null) {
                    throw new Fail("座位已被预订，请重新选择");
                }
                legSeats.add(seat);
            }
            if (legSeats.size() != riders.size()) {
                throw new Fail("乘车人数与座位数不一致");
            }
            double legTotal = 0;
            List<String> ids = new ArrayList<>();
            List<String> prices = new ArrayList<>();
            for (Map<String, Object> seat : legSeats) {
                legTotal += StubServer.num(seat.get("you_price"));
                ids.add(StubServer.str(seat, "id"));
                prices.add(StubServer.str(seat, "you_price"));
            }
            Map<String, Object> leg = new LinkedHashMap<>();
            leg.put("orderId", Integer.parseInt(s.newId("order")));
            leg.put("shift", id(shift));
            leg.put("seat_id", String.join(",", ids));
            leg.put("seat_name", StubServer.str(chosen, "seat_name"));
            leg.put("seat_price", String.join(",", prices));
            leg.put("total_price", yuan(legTotal));
            legs.add(leg);
            taken.addAll(legSeats);
            seatsTotal += legTotal;
        }
        Map<String, Object> start = end(p, "start", station(legShifts.get(0).get("from")), "请选择上车地址");
        Map<String, Object> end = end(p, "end", station(legShifts.get(legShifts.size() - 1).get("to")), "请选择下车地址");
        double total = round2(seatsTotal + StubServer.num(start.get("fee")) + StubServer.num(end.get("fee")));
        Map<String, Object> coupon = null;
        String couponId = StubServer.str(p, "coupon_id");
        if (couponId != null && !couponId.isEmpty()) {
            for (Map<String, Object> c : s.orders.coupons(memberId)) {
                if (key(c.get("id")).equals(key(couponId)) && usable(c, total)) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new Fail("该优惠券不可用");
            }
        }
        double off = coupon == null ? 0 : Math.min(total, StubServer.num(coupon.get("price")));
        total = round2(total - off);
        int payment = (int) StubServer.num(p.get("payment"));
        if (payment < 1 || payment > 3) {
            throw new Fail("请选择支付方式");
        }

        String id = s.newId("order");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", Integer.parseInt(id));
        o.put("order_no", "CJ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + id);
        o.put("memberId", (int) StubServer.num(memberId));
        o.put("state", UNPAID);
        o.put("pay_state", 0);
        o.put("payment", 0);
        o.put("pay_time", "");
        o.put("total_amount", yuan(total));
        o.put("coupon_id", coupon == null ? "" : StubServer.str(coupon, "id"));
        o.put("coupon_price", yuan(off));
        o.put("addtime", stamp(now()));
        List<String> riderIds = new ArrayList<>();
        for (Map<String, Object> x : riders) {
            riderIds.add(StubServer.str(x, "id"));
        }
        o.put("cheng_address_id", String.join(",", riderIds));
        o.put("lian_address_id", lian == null ? "" : StubServer.str(lian, "id"));
        o.put("riders", copies(riders));
        o.put("lian", lian == null ? new ArrayList<>() : copies(Collections.singletonList(lian)));
        o.put("people_num", riders.size());
        o.put("ban_ci_id", StubServer.need(p, "ids", "请选择班次"));
        String name = StubServer.str(p, "ban_ci_name");
        o.put("ban_ci_name", name == null ? "" : name);
        o.put("remark", StubServer.str(p, "remark") == null ? "" : StubServer.str(p, "remark"));
        o.put("start", start);
        o.put("end", end);
        o.put("legs", legs);
        if (payment == 3) {
            if (total > 0) {
                s.wallet.pay(memberId, total, "城际车票", invoiceable(o));
            } else {
                s.wallet.paid(memberId, invoiceable(o));
            }
            paid(o, 3);
        }
        for (Map<String, Object> seat : taken) {
            seat.put("orderId", o.get("id"));
        }
        if (coupon != null) {
            coupon.put("state_p", "2");
        }
        orders.put(id, o);
        if (payment == 3) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("orderId", id);
            return new Reply("支付成功", r);
        }
        return payOrder(StubServer.str(o, "order_no"), id, payment, total, "城际车票");
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> list) {
        List<Map<String, Object>> c = new ArrayList<>();
        for (Map<String, Object> m : list) {
            c.add(new LinkedHashMap<>(m));
        }
        return c;
    }

    private void paid(Map<String, Object> o, int payment) {
        o.put("state", PAID);
        o.put("pay_state", 1);
        o.put("payment", payment);
        o.put("pay_time", stamp(now()));
    }

    /** The order as the wallet keeps it for invoicing (OrderdetailBean fields). */
    private Map<String, Object> invoiceable(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("orderId", o.get("id"));
        v.put("order_number", o.get("order_no"));
        v.put("type", TYPE);
        v.put("orders_total", StubServer.num(o.get("total_amount")));
        v.put("start_address", StubServer.asMap(o.get("start")).get("address"));
        v.put("end_address", StubServer.asMap(o.get("end")).get("address"));
        v.put("addtime", o.get("addtime"));
        return v;
    }

    /** Alipay's order string (payment 1, ZhifubaoPayBean) or WeChat's prepay fields (2, WeixinPayBean). */
    private Object payOrder(String orderNo, String orderId, int payment, double amount, String subject) {
        if (payment != 1 && payment != 2) {
            throw new Fail("请选择支付方式");
        }
        Map<String, Object> accounts = StubServer.asMap(s.catalogue.get("pay_accounts"));
        String tradeNo = orderNo + "P" + s.newId("order_payment");
        Map<String, Object> data = new LinkedHashMap<>();
        if (payment == 1) {
            String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + yuan(amount)
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // In this stub the Alipay order string is only assembled here and its "sign" is the
            // hex hash code of the trade number. Alipay's app payment needs an RSA2 signature made
            // with the merchant's private key over the sorted parameters, so the Alipay SDK would
            // reject this string.
            data.put("return", "app_id=" + accounts.get("alipay_app_id")
                    + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(stamp(now()), StandardCharsets.UTF_8) + "&version=1.0&sign="
                    + Integer.toHexString(tradeNo.hashCode()));
        } else {
            String timestamp = String.valueOf(now() / 1000);
            data.put("partnerid", accounts.get("wechat_partner_id"));
            // WeChat issues a real prepay id from its unified order API. Here no request is made,
            // and the id is just "wx" followed by the trade number.
            data.put("prepayid", "wx" + tradeNo);
            data.put("noncestr", Integer.toHexString((tradeNo + timestamp).hashCode()));
            data.put("timestamp", timestamp);
            // WeChat Pay signs the app payment fields with the merchant's API key, using MD5 or
            // HMAC-SHA256 over the sorted parameters. This stub's sign is the upper-case hex hash
            // code of the trade number plus "sign", so the WeChat SDK would not accept it.
            data.put("sign", Integer.toHexString((tradeNo + "sign").hashCode()).toUpperCase());
        }
        data.put("orderId", orderId);
        return data;
    }

    /** The car of a leg and where it is now: at the start until it leaves, then along the line to the end. */
    private Map<String, Object> driver(Map<String, Object> shift) {
        Map<String, Object> car = car(lineOf(shift));
        Map<String, Object> from = station(shift.get("from"));
        Map<String, Object> to = station(shift.get("to"));
        double done = Math.max(0, Math.min(1, (now() - leaves(shift)) / (double) (arrives(shift) - leaves(shift))));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("tel", car.get("tel"));
        d.put("carnumber", car.get("carnumber"));
        d.put("nickName", car.get("realname"));
        d.put("image_head", car.get("image_head"));
        d.put("lat", String.valueOf(StubServer.num(from.get("lat")) + done * (StubServer.num(to.get("lat")) - StubServer.num(from.get("lat")))));
        d.put("lng", String.valueOf(StubServer.num(from.get("lng")) + done * (StubServer.num(to.get("lng")) - StubServer.num(from.get("lng")))));
        d.put("star", car.get("star"));
        d.put("car_brand", car.get("car_brand"));
        d.put("sex", car.get("sex"));
        d.put("jiedan_num", car.get("jiedan_num"));
        d.put("money", 0.0);
        return d;
    }

    /** One end as the detail reads a separate pickup or drop-off ride (StartFenListBean / EndFenListBean). */
    private static Map<String, Object> ride(Map<String, Object> o, Map<String, Object> e, Map<String, Object> station, boolean start) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", o.get("id"));
        r.put("memberId", o.get("memberId"));
        r.put("people", o.get("people_num"));
        String here = StubServer.str(e, "address");
        r.put("start_address", start ? here : station.get("name"));
        r.put("start_lat", String.valueOf(start ? e.get("lat") : station.get("lat")));
        r.put("start_lng", String.valueOf(start ? e.get("lng") : station.get("lng")));
        r.put("end_address", start ? station.get("name") : here);
        r.put("end_lat", String.valueOf(start ? station.get("lat") : e.get("lat")));
        r.put("end_lng", String.valueOf(start ? station.get("lng") : e.get("lng")));
        r.put("orders_total", yuan(StubServer.num(e.get("fee"))));
        r.put("state", o.get("state"));
        r.put("addtime", o.get("addtime"));
        return r;
    }

    /** The order as the detail screen reads it (ChengjiOrderDetailBean). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> detail(Map<String, Object> o) {
        List<Map<String, Object>> legs = legs(o);
        Map<String, Object> start = StubServer.asMap(o.get("start"));
        Map<String, Object> end = StubServer.asMap(o.get("end"));
        Map<String, Object> first = legShift(legs.get(0));
        Map<String, Object> last = legShift(legs.get(legs.size() - 1));

        Map<String, Object> find = new LinkedHashMap<>();
        for (String f : new String[]{"id", "order_no", "memberId", "pay_state", "cheng_address_id", "lian_address_id",
                "people_num", "payment", "pay_time", "total_amount", "addtime", "ban_ci_id", "ban_ci_name", "remark"}) {
            find.put(f, o.get(f));
        }
        find.put("order_state", state(o));
        List<String> legIds = new ArrayList<>();
        List<Map<String, Object>> seats = new ArrayList<>();
        for (Map<String, Object> leg : legs) {
            legIds.add(StubServer.str(leg, "orderId"));
            Map<String, Object> seat = new LinkedHashMap<>();
            for (String f : new String[]{"seat_name", "seat_id", "seat_price", "total_price"}) {
                seat.put(f, leg.get(f));
            }
            seats.add(seat);
        }
        find.put("belong_order_id", String.join(",", legIds));
        find.put("belong_seat_list", seats);
        find.put("start_zhan_id", start.get("zhan"));
        find.put("end_zhan_id", end.get("zhan"));
        find.put("start_fen_list", (int) StubServer.num(start.get("zhan")) == 2 ? ride(o, start, station(first.get("from")), true) : null);
        find.put("end_fen_list", (int) StubServer.num(end.get("zhan")) == 2 ? ride(o, end, station(last.get("to")), false) : null);

        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < legs.size(); i++) {
            Map<String, Object> leg = legs.get(i);
            Map<String, Object> shift = legShift(leg);
            Map<String, Object> from = station(shift.get("from"));
            Map<String, Object> to = station(shift.get("to"));
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("orderId", leg.get("orderId"));
            l.put("order_number", o.get("order_no") + "-" + (i + 1));
            l.put("type", TYPE);
            l.put("memberId", o.get("memberId"));
            l.put("people", o.get("people_num"));
            l.put("start_address", from.get("name"));
            l.put("start_lat", StubServer.str(from, "lat"));
            l.put("start_lng", StubServer.str(from, "lng"));
            l.put("end_address", to.get("name"));
            l.put("end_lat", StubServer.str(to, "lat"));
            l.put("end_lng", StubServer.str(to, "lng"));
            l.put("fa_time", stamp(leaves(shift)));
            l.put("jie_time", stamp(pickupFrom(shift)));
            l.put("state", legState(o, leg));
            l.put("addtime", o.get("addtime"));
            l.put("pay_time", o.get("pay_time"));
            l.put("pay_method", o.get("payment"));
            l.put("orders_total", leg.get("total_price"));
            l.put("remark", o.get("remark"));
            l.put("ping", s.shared.ratings.containsKey(StubServer.str(leg, "orderId")) ? 1 : 0);
            l.put("seat_name_fen", leg.get("seat_name"));
            l.put("seat_price", leg.get("seat_price"));
            l.put("seat_number", String.valueOf(o.get("people_num")));
            l.put("seat_car_id", leg.get("seat_id"));
            l.put("cheng_address_id", o.get("cheng_address_id"));
            l.put("lian_address_id", o.get("lian_address_id"));
            l.put("driver_user_id", (int) StubServer.num(car(lineOf(shift)).get("driverId")));
            l.put("driver", driver(shift));
            Map<String, Object> part = new LinkedHashMap<>();
            boolean firstLeg = i == 0;
            boolean lastLeg = i == legs.size() - 1;
            part.put("start_address", firstLeg && (int) StubServer.num(start.get("zhan")) != 3 ? start.get("address") : from.get("name"));
            part.put("start_lat", String.valueOf(firstLeg && (int) StubServer.num(start.get("zhan")) != 3 ? start.get("lat") : from.get("lat")));
            part.put("start_lng", String.valueOf(firstLeg && (int) StubServer.num(start.get("zhan")) != 3 ? start.get("lng") : from.get("lng")));
            part.put("end_address", lastLeg && (int) StubServer.num(end.get("zhan")) != 3 ? end.get("address") : to.get("name"));
            part.put("end_lat", String.valueOf(lastLeg && (int) StubServer.num(end.get("zhan")) != 3 ? end.get("lat") : to.get("lat")));
            part.put("end_lng", String.valueOf(lastLeg && (int) StubServer.num(end.get("zhan")) != 3 ? end.get("lng") : to.get("lng")));
            l.put("belong_kua_zhi", part);
            list.add(l);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("find", find);
        r.put("list", list);
        r.put("lian", copies((List<Map<String, Object>>) o.get("lian")));
        r.put("cheng", copies((List<Map<String, Object>>) o.get("riders")));
        return r;
    }

    /** Cancels an order before its car leaves: its seats are free again, its coupon back, a balance payment refunded. */
    private Object cancel(Map<String, Object> p) {
        Map<String, Object> o = orderOf(p.get("id"));
        int state = state(o);
        if (state == CANCELLED) {
            throw new Fail("订单已取消");
        }
        if (state != UNPAID && state != PAID) {
            throw new Fail("车辆已出发，无法取消");
        }
        String memberId = StubServer.str(o, "memberId");
        if (state == PAID && (int) StubServer.num(o.get("payment")) == 3 && StubServer.num(o.get("total_amount")) > 0) {
            s.wallet.credit(memberId, StubServer.num(o.get("total_amount")), "城际订单退款");
        }
        for (Map<String, Object> leg : legs(o)) {
            for (Map<String, Object> seat : seatsOf(legShift(leg))) {
                if (StubServer.num(o.get("id")) == StubServer.num(seat.get("orderId"))) {
                    seat.put("orderId", null);
                }
            }
        }
        String couponId = StubServer.str(o, "coupon_id");
        if (couponId != null && !couponId.isEmpty()) {
            for (Map<String, Object> c : s.orders.coupons(memberId)) {
                if (key(c.get("id")).equals(key(couponId))) {
                    c.put("state_p", "1");
                }
            }
        }
        o.put("state", CANCELLED);
        return new Reply("取消成功", null);
    }

    /** Pays an order waiting for payment: from the balance at once, or Alipay's or WeChat's payment order. */
    private Object payDue(Map<String, Object> p) {
        Map<String, Object> o = orderOf(p.get("id"));
        if (state(o) != UNPAID) {
            throw new Fail("订单无需支付");
        }
        for (Map<String, Object> leg : legs(o)) {
            if (leaves(legShift(leg)) <= now()) {
                throw new Fail("该班次已发车");
            }
        }
        int payment = (int) StubServer.num(p.get("payment"));
        double total = StubServer.num(o.get("total_amount"));
        if (payment == 3) {
            s.wallet.pay(StubServer.str(o, "memberId"), total, "城际车票", invoiceable(o));
            paid(o, 3);
            return new Reply("支付成功", null);
        }
        return payOrder(StubServer.str(o, "order_no"), StubServer.str(o, "id"), payment, total, "城际车票");
    }

    /** The member's orders, newest first, a page at a time (ChengjiOrderListBean). */
    private Object orderList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (memberId.equals(StubServer.str(o, "memberId"))) {
                Map<String, Object> find = StubServer.asMap(detail(o).get("find"));
                Map<String, Object> row = new LinkedHashMap<>(find);
                row.put("belong_seat_list", Json.write(find.get("belong_seat_list")));
                row.remove("start_fen_list");
                row.remove("end_fen_list");
                rows.add(0, row);
            }
        }
        int size = (int) StubServer.num(p.get("size"));
        if (size <= 0) {
            return rows;
        }
        int from = Math.min(rows.size(), (Math.max(1, (int) StubServer.num(p.get("page"))) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ---- charters ------------------------------------------------------------------------

    private Map<String, Object> charterOf(Object id) {
        Map<String, Object> c = id == null ? null : charters.get(key(id));
        if (c == null) {
            throw new Fail("包车订单不存在");
        }
        return c;
    }

    private static void bothPoints(Map<String, Object> p) {
        if (StubServer.num(p.get("start_lat")) == 0 || StubServer.num(p.get("start_lng")) == 0) {
            throw new Fail("请选择出发地点");
        }
        if (StubServer.num(p.get("end_lat")) == 0 || StubServer.num(p.get("end_lng")) == 0) {
            throw new Fail("请选择目的地点");
        }
    }

    /** The estimate of a charter between the points (GuPriceBean): the base price and the kilometres. */
    private Object charterEstimate(Map<String, Object> p) {
        bothPoints(p);
        Map<String, Object> rules = StubServer.asMap(config.get("charter"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("price", yuan(StubServer.num(rules.get("base_price")) + round2(km(p, "start", "end") * StubServer.num(rules.get("km_price")))));
        return r;
    }

    /** A charter request (from, to, when, car type 1 seven seats or 2 five, contact); it waits for review. */
    private Object requestCharter(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        bothPoints(p);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("start_place", StubServer.need(p, "start_place", "请选择出发地点"));
        c.put("end_place", StubServer.need(p, "end_place", "请选择目的地点"));
        String when = StubServer.need(p, "fa_time", "请选择出发时间");
        Date leaves = null;
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                leaves = leaves != null ? leaves : new SimpleDateFormat(pattern).parse(when);
            } catch (ParseException e) {
                // the next pattern
            }
        }
        if (leaves == null || leaves.getTime() <= now()) {
            throw new Fail("出发时间须晚于现在");
        }
        int carType = (int) StubServer.num(p.get("car_type"));
        if (carType != 1 && carType != 2) {
            throw new Fail("请选择车型");
        }
        c.put("lian_name", StubServer.need(p, "lian_name", "请输入联系人名称"));
        c.put("lian_phone", StubServer.need(p, "lian_phone", "请输入手机号"));
        String id = s.newId("charter");
        c.put("id", Integer.parseInt(id));
        c.put("bao_no", "BC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + id);
        c.put("memberId", (int) StubServer.num(u.get("memberId")));
        c.put("state", REVIEWING);
        c.put("pay_state", 0);
        c.put("payment", 0);
        c.put("pay_time", "");
        c.put("price", "");
        c.put("ji_price", "");
        c.put("bao_price", "");
        c.put("car_type", String.valueOf(carType));
        for (String f : new String[]{"start_lat", "start_lng", "end_lat", "end_lng"}) {
            c.put(f, String.valueOf(StubServer.num(p.get(f))));
        }
        c.put("fa_time", when);
        c.put("addtime", stamp(now()));
        charters.put(id, c);
        return new Reply("提交成功，请等待审核", null);
    }

    /** The member's charters, newest first (BaocheBean). */
    private Object charterList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : charters.values()) {
            if (memberId.equals(StubServer.str(c, "memberId"))) {
                rows.add(0, new LinkedHashMap<>(c));
            }
        }
        return rows;
    }

    /** Pays an approved charter: from the balance at once, or Alipay's or WeChat's payment order. */
    private Object payCharter(Map<String, Object> p) {
        Map<String, Object> c = charterOf(p.get("id"));
        if ((int) StubServer.num(c.get("state")) != APPROVED) {
            throw new Fail("包车订单尚未通过审核");
        }
        if ((int) StubServer.num(c.get("pay_state")) != 0) {
            throw new Fail("包车订单已支付");
        }
        int payment = (int) StubServer.num(p.get("payment"));
        double price = StubServer.num(c.get("price"));
        if (payment != 3) {
            return payOrder(StubServer.str(c, "bao_no"), StubServer.str(c, "id"), payment, price, "包车费用");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", Integer.parseInt(s.newId("order")));
        order.put("order_number", c.get("bao_no"));
        order.put("type", TYPE);
        order.put("orders_total", price);
        order.put("start_address", c.get("start_place"));
        order.put("end_address", c.get("end_place"));
        order.put("addtime", c.get("addtime"));
        s.wallet.pay(StubServer.str(c, "memberId"), price, "包车费用", order);
        c.put("pay_state", 1);
        c.put("payment", 3);
        c.put("pay_time", stamp(now()));
        return new Reply("支付成功", null);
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
