// Stand-in for the app's backend: the city orders (express car; taxi and designated driver reuse
// them): nearby drivers, the fare estimate, placing, following, changing, cancelling and paying an
// order, the fare so far, the member's coupons for an order, and the running orders.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * An order is a map with the fields of beans.OrderdetailBean, kept by orderId; its "type" is the
 * service (2 express; the fare rules of catalogue.json "city_fares" are keyed by it) and "state" one
 * of {@link #WAITING}, {@link #ACCEPTED}, {@link #ARRIVED}, {@link #ON_BOARD}, {@link #FINISHED},
 * {@link #PAID} (to rate), {@link #RATED} and {@link #CANCELLED}. The member moves it by the app's
 * paths (call, cancel, confirm boarding, change the destination, pay); the driver's side has no app
 * here, so {@link #accept}, {@link #arrive} and {@link #finish} stand in for it (tests call them,
 * and a manual run can through the paths "stand-in/driver/accept|arrive|finish" with "orderId").
 *
 * <p>Fares: distance is the straight line between the points (as the map search stand-in draws the
 * route), time is that distance at 30 km/h; a fare option (kuai_type) costs its start price, which
 * covers start_km, then km_price a kilometre and minute_price a minute; carpooling (is_pin 1) costs
 * pin_discount of it for each passenger, never more than alone. Cancelling costs nothing until a
 * driver accepts (a designated driver's order: until the trip starts), then cancel_fee. Paying from the balance goes through {@link Wallet#pay}; Alipay
 * and WeChat only get their payment order (no payment provider confirms it here). A coupon (given
 * to each member from catalogue "new_member_coupons" when first asked for) takes its price off an
 * order of its type_car that costs at least its min_price.
 */
public final class Orders {
    public static final int WAITING = 0;
    public static final int ACCEPTED = 1;
    public static final int ARRIVED = 2;
    public static final int ON_BOARD = 3;
    public static final int FINISHED = 5;
    public static final int PAID = 7;
    public static final int RATED = 8;
    public static final int CANCELLED = 9;

    /** Average speed in town, metres a second (30 km/h), as the map search stand-in drives. */
    private static final double SPEED = 30000.0 / 3600.0;
    /** The service of express orders ("type"). */
    static final int EXPRESS = 2;

    private final StubServer s;
    /** Orders by orderId. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Drivers (catalogue "drivers") by driverId, with where they are and the order they serve. */
    private final Map<String, Map<String, Object>> drivers = new LinkedHashMap<>();
    /** Coupons by memberId (CouponBean fields). */
    private final Map<String, List<Map<String, Object>>> coupons = new LinkedHashMap<>();

    Orders(StubServer s) {
        this.s = s;
        for (Object o : (List<?>) s.catalogue.get("drivers")) {
            Map<String, Object> d = new LinkedHashMap<>(StubServer.asMap(o));
            d.put("orderId", null);
            drivers.put(StubServer.str(d, "driverId"), d);
        }
    }

    void register() {
        s.mainPath("index.php/api/User/near_driver_kuai", p -> nearby(p, EXPRESS));
        s.mainPath("index.php/api/User/kuai_car_price2", p -> estimate(p, EXPRESS));
        s.mainPath("index.php/api/User/cal_kuai_car", p -> call(p, EXPRESS));
        s.mainPath("index.php/api/User/order_details", this::detail);
        s.mainPath("index.php/api/User/cancel_orders", this::cancelFree);
        s.mainPath("index.php/api/Driver/cancel_orders_pay", this::cancelPaid);
        s.mainPath("index.php/api/user/Confirm_car", this::confirmBoarding);
        s.mainPath("index.php/api/User/first_take_car", this::getOffEarly);
        s.mainPath("index.php/api/User/save_end_address", this::changeDestination);
        s.mainPath("index.php/api/user/gu_price", this::fareSoFar);
        s.mainPath("index.php/api/Coupon/me_coupon_buy", this::couponsForOrder);
        s.mainPath("index.php/api/User/taxi_pay", this::pay);
        s.mainPath("index.php/api/Index/dai_order_list", this::running);

        s.mainPath("stand-in/driver/accept", p -> accept(StubServer.need(p, "orderId", "订单不存在")));
        s.mainPath("stand-in/driver/arrive", p -> arrive(StubServer.need(p, "orderId", "订单不存在")));
        s.mainPath("stand-in/driver/finish", p -> finish(StubServer.need(p, "orderId", "订单不存在")));
    }

    // ---- the driver's side ---------------------------------------------------------------

    /** The nearest free driver of the order's service takes the waiting order; returns the order. */
    public Map<String, Object> accept(String orderId) {
        synchronized (s) {
            Map<String, Object> o = order(orderId);
            inState(o, "订单已被接单或已结束", WAITING);
            Map<String, Object> best = null;
            for (Map<String, Object> d : drivers.values()) {
                if (d.get("orderId") == null && StubServer.num(d.get("service")) == StubServer.num(o.get("type"))
                        && (best == null || metres(d, o, "start") < metres(best, o, "start"))) {
                    best = d;
                }
            }
            if (best == null) {
                throw new Fail("附近暂无空闲司机");
            }
            best.put("orderId", o.get("orderId"));
            o.put("driver_user_id", (int) StubServer.num(best.get("driverId")));
            o.put("driver_accept_time", StubServer.now());
            o.put("state", ACCEPTED);
            s.push.orderChanged(o.get("memberId"), (int) StubServer.num(o.get("type")), orderId, "司机已接单");
            return view(o);
        }
    }

    /** The driver waits at the pickup. */
    public Map<String, Object> arrive(String orderId) {
        synchronized (s) {
            Map<String, Object> o = order(orderId);
            inState(o, "司机未接单或乘客已上车", ACCEPTED);
            moveDriver(o, "start");
            o.put("state", ARRIVED);
            s.push.orderChanged(o.get("memberId"), (int) StubServer.num(o.get("type")), orderId, "司机已到达上车点");
            return view(o);
        }
    }

    /** The driver ends the trip at the destination: the fare is set and the order waits for payment. */
    public Map<String, Object> finish(String orderId) {
        synchronized (s) {
            Map<String, Object> o = order(orderId);
            inState(o, "乘客未上车", ON_BOARD);
            moveDriver(o, "end");
            Map<String, Object> fare = fare(o);
            o.put("orders_total", fare.get("total_price"));
            o.put("xing_money", yuan(StubServer.num(fare.get("xing_money"))));
            o.put("time_long_price", yuan(StubServer.num(fare.get("hour_price"))));
            o.put("ji_money", fare.get("ji_price"));
            o.put("w_time", StubServer.now());
            o.put("state", FINISHED);
            s.push.orderChanged(o.get("memberId"), (int) StubServer.num(o.get("type")), orderId, "行程已结束");
            return view(o);
        }
    }

    // ---- estimate and call ---------------------------------------------------------------

    @SuppressWarnings("unchecked")
    Map<String, Object> rules(Object type) {
        Map<String, Object> all = StubServer.asMap(s.catalogue.get("city_fares"));
        Object r = all.get(String.valueOf((long) StubServer.num(type)));
        if (r == null) {
            throw new Fail("该服务暂未开通");
        }
        return (Map<String, Object>) r;
    }

    Map<String, Object> option(Map<String, Object> rules, Object kuaiType) {
        Map<String, Object> options = StubServer.asMap(rules.get("options"));
        Object opt = options.get(String.valueOf((long) StubServer.num(kuaiType)));
        if (opt == null) {
            throw new Fail("请选择车型");
        }
        return StubServer.asMap(opt);
    }

    /** Metres along the straight line between two points (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static double metres(Map<String, Object> driver, Map<String, Object> o, String point) {
        return metres(StubServer.num(driver.get("lat")), StubServer.num(driver.get("lng")),
                StubServer.num(o.get(point + "_lat")), StubServer.num(o.get(point + "_lng")));
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String yuan(double v) {
        return String.format("%.2f", v);
    }

    /** Fare parts of one option over this many metres: ji (start), xing (distance), hour (time). */
    static double[] parts(Map<String, Object> option, double metres) {
        double km = metres / 1000;
        double minutes = Math.ceil(metres / SPEED / 60);
        double ji = StubServer.num(option.get("start_price"));
        double xing = Math.max(0, km - StubServer.num(option.get("start_km"))) * StubServer.num(option.get("km_price"));
        double hour = minutes * StubServer.num(option.get("minute_price"));
        return new double[]{round2(ji), round2(xing), round2(hour)};
    }

    private static double alone(Map<String, Object> option, double metres) {
        double[] f = parts(option, metres);
        return round2(f[0] + f[1] + f[2]);
    }

    /** The carpool price for these passengers: pin_discount of the fare each, never more than alone. */
    private static double pooled(Map<String, Object> rules, double alone, int people) {
        return round2(Math.min(alone, alone * StubServer.num(rules.get("pin_discount")) * Math.max(1, people)));
    }

    private static double tripMetres(Map<String, Object> p) {
        return metres(StubServer.num(p.get("start_lat")), StubServer.num(p.get("start_lng")),
                StubServer.num(p.get("end_lat")), StubServer.num(p.get("end_lng")));
    }

    /** Both options alone and pooled for the trip sent (KuaicheNewPriceBean). */
    private Object estimate(Map<String, Object> p, int type) {
        Map<String, Object> rules = rules(type);
        points(p);
        double m = tripMetres(p);
        int people = Math.max(1, (int) StubServer.num(p.get("people")));
        Map<String, Object> one = option(rules, 1);
        Map<String, Object> two = option(rules, 2);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("no_pin_price1", alone(one, m));
        r.put("no_pin_price2", alone(two, m));
        r.put("pin_price1", pooled(rules, alone(one, m), people));
        r.put("pin_price2", pooled(rules, alone(two, m), people));
        r.put("start_price", yuan(StubServer.num(one.get("start_price"))));
        r.put("no_pin_start_price", yuan(StubServer.num(two.get("start_price"))));
        return r;
    }

    /** Refuses a trip without both points. */
    private static void points(Map<String, Object> p) {
        if (StubServer.num(p.get("start_lat")) == 0 || StubServer.num(p.get("start_lng")) == 0) {
            throw new Fail("请选择上车地点");
        }
        if (StubServer.num(p.get("end_lat")) == 0 || StubServer.num(p.get("end_lng")) == 0) {
            throw new Fail("请选择目的地");
        }
    }

    /** The estimate of the order as it stands (its option, carpool, passengers and points). */
    private double price(Map<String, Object> o) {
        Map<String, Object> rules = rules(o.get("type"));
        double alone = alone(option(rules, o.get("kuai_type")), tripMetres(o));
        return (int) StubServer.num(o.get("is_pin")) == 1
                ? pooled(rules, alone, (int) StubServer.num(o.get("people"))) : alone;
    }

    private void estimateInto(Map<String, Object> o) {
        double m = tripMetres(o);
        o.put("yugu_price", yuan(price(o)));
        o.put("yugu_juli", String.format("%.1f", m / 1000));
        o.put("yugu_time", String.valueOf((int) Math.ceil(m / SPEED / 60)));
    }

    /**
     * Places the order: now (yu_type 1), at a chosen later time (2, yuyue_time) or for another
     * passenger (3, dai_name and dai_tel). The estimate is the server's own, for the option,
     * carpool and passengers sent. Answers JiaocheBean.
     */
    Object call(Map<String, Object> p, int type) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        Map<String, Object> rules = rules(type);
        points(p);
        String start = StubServer.need(p, "start_address", "请选择上车地点");
        String end = StubServer.need(p, "end_address", "请选择目的地");
        int yuType = (int) StubServer.num(p.get("yu_type"));
        String yuyueTime = StubServer.str(p, "yuyue_time");
        if (yuType == 2) {
            Date when = parse(StubServer.need(p, "yuyue_time", "请选择预约时间"));
            if (when == null || !when.after(new Date())) {
                throw new Fail("预约时间须晚于现在");
            }
        } else if (yuType == 3) {
            StubServer.need(p, "dai_name", "请选择乘车人");
            StubServer.need(p, "dai_tel", "请选择乘车人");
        } else if (yuType != 1) {
            throw new Fail("请选择用车方式");
        }
        option(rules, p.get("kuai_type"));

        Map<String, Object> o = new LinkedHashMap<>();
        String id = s.newId("order");
        o.put("orderId", Integer.parseInt(id));
        o.put("order_number", "KC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("memberId", (int) StubServer.num(u.get("memberId")));
        o.put("tel", u.get("tel"));
        o.put("nickName", u.get("nickName"));
        o.put("type", type);
        o.put("state", WAITING);
        o.put("addtime", StubServer.now());
        o.put("yu_type", yuType);
        o.put("yuyue_time", yuType == 2 ? yuyueTime : "");
        o.put("dai_name", yuType == 3 ? StubServer.str(p, "dai_name") : "");
        o.put("dai_tel", yuType == 3 ? StubServer.str(p, "dai_tel") : "");
        o.put("start_address", start);
        o.put("end_address", end);
        for (String f : "start_lat start_lng end_lat end_lng lat lng".split(" ")) {
            o.put(f, StubServer.str(p, f));
        }
        o.put("city_name", StubServer.str(u, "city_name"));
        o.put("kuai_type", (int) StubServer.num(p.get("kuai_type")));
        o.put("is_pin", (int) StubServer.num(p.get("is_pin")) == 1 ? 1 : 2);
        o.put("people", Math.max(1, (int) StubServer.num(p.get("people"))));
        o.put("orders_total", 0.0);
        o.put("coupon_id", 0);
        o.put("coupon_price", "0");
        o.put("cancel_price", "0");
        o.put("pay_method", 0);
        o.put("pay_time", "");
        o.put("is_take_car", "0");
        o.put("wait_money", "");
        o.put("round_money", "");
        o.put("other_money", "");
        estimateInto(o);
        orders.put(id, o);
        return new Reply("下单成功", view(o));
    }

    private static Date parse(String time) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern).parse(time);
            } catch (java.text.ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    // ---- following -----------------------------------------------------------------------

    private Map<String, Object> order(String orderId) {
        Map<String, Object> o = orderId == null ? null : orders.get(key(orderId));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** An order id as a key: "12" whether it came as 12, 12.0 or "12". */
    private static String key(Object id) {
        String k = String.valueOf(id).trim();
        try {
            return String.valueOf((long) Double.parseDouble(k));
        } catch (NumberFormatException e) {
            return k;
        }
    }

    /** The member who placed this order. */
    Object memberOf(String orderId) {
        return order(orderId).get("memberId");
    }

    private static void inState(Map<String, Object> o, String refusal, int... states) {
        int state = (int) StubServer.num(o.get("state"));
        for (int st : states) {
            if (st == state) {
                return;
            }
        }
        throw new Fail(refusal);
    }

    private Map<String, Object> driverOf(Map<String, Object> o) {
        Object id = o.get("driver_user_id");
        return id == null ? null : drivers.get(key(id));
    }

    private void moveDriver(Map<String, Object> o, String point) {
        Map<String, Object> d = driverOf(o);
        d.put("lat", StubServer.str(o, point + "_lat"));
        d.put("lng", StubServer.str(o, point + "_lng"));
        if ("end".equals(point)) {
            d.put("orderId", null);
            d.put("jiedan_num", (int) StubServer.num(d.get("jiedan_num")) + 1);
        }
    }

    /** The order as OrderdetailBean reads it, with its driver once one took it; a paid order once rated is done. */
    private Map<String, Object> view(Map<String, Object> o) {
        if ((int) StubServer.num(o.get("state")) == PAID && s.shared.ratings.containsKey(key(o.get("orderId")))) {
            o.put("state", RATED);
        }
        Map<String, Object> v = new LinkedHashMap<>(o);
        Map<String, Object> d = driverOf(o);
        if (d != null) {
            Map<String, Object> driver = new LinkedHashMap<>();
            for (String f : "nickName star car_brand tel jiedan_num car_img_45 image_head car_direction lat lng carnumber car_color sex".split(" ")) {
                driver.put(f, d.get(f));
            }
            v.put("driver", driver);
            v.put("star", d.get("star"));
            v.put("jiedan_num", d.get("jiedan_num"));
        }
        return v;
    }

    private Object detail(Map<String, Object> p) {
        return view(order(StubServer.str(p, "orderId")));
    }

    /** Orders of the member that are under way (a driver took them) or wait for payment (RunningOrderBean). */
    private Object running(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        List<Map<String, Object>> kuai = new ArrayList<>();
        List<Map<String, Object>> zu = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            int state = (int) StubServer.num(o.get("state"));
            if (key(o.get("memberId")).equals(key(memberId)) && state >= ACCEPTED && state <= FINISHED) {
                int type = (int) StubServer.num(o.get("type"));
                if (type == EXPRESS || type == TaxiDaijia.TAXI) {
                    (type == EXPRESS ? kuai : zu).add(view(o));
                }
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("kuai", kuai);
        r.put("zu", zu);
        return r;
    }

    /** The member's orders of this service, newest first, as OrderdetailBean reads them (my orders). */
    List<Map<String, Object>> ofMember(String memberId, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (key(o.get("memberId")).equals(key(memberId)) && (int) StubServer.num(o.get("type")) == type) {
                list.add(0, view(o));
            }
        }
        return list;
    }

    /**
     * The member scanned the code of this driver of the service (my orders): an order from where
     * the driver is, taken by the driver at once and waiting for the member to board; it goes
     * where it starts until the member changes its destination. Refused for a driver of another
     * service and for a driver serving an order.
     */
    Map<String, Object> scanned(String memberId, String driverId, int type) {
        Map<String, Object> d = drivers.get(key(driverId));
        if (d == null || StubServer.num(d.get("service")) != type) {
            throw new Fail("二维码无效");
        }
        if (d.get("orderId") != null) {
            throw new Fail("司机正在服务中");
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("memberId", memberId);
        p.put("yu_type", 1);
        p.put("kuai_type", 1);
        p.put("is_pin", 2);
        p.put("people", 1);
        for (String point : new String[]{"start", "end"}) {
            p.put(point + "_lat", StubServer.str(d, "lat"));
            p.put(point + "_lng", StubServer.str(d, "lng"));
        }
        p.put("start_address", "扫码上车");
        p.put("end_address", "扫码上车");
        Map<String, Object> o = order(String.valueOf(((Map<?, ?>) ((Reply) call(p, type)).data).get("orderId")));
        o.put("end_address", "");
        d.put("orderId", o.get("orderId"));
        o.put("driver_user_id", (int) StubServer.num(d.get("driverId")));
        o.put("driver_accept_time", StubServer.now());
        o.put("state", ARRIVED);
        return view(o);
    }

    /** The fare parts of the trip as it stands (PriceGusuanBean). */
    private Map<String, Object> fare(Map<String, Object> o) {
        Map<String, Object> rules = rules(o.get("type"));
        double[] f = parts(option(rules, o.get("kuai_type")), tripMetres(o));
        double total = price(o);
        double share = total / Math.max(0.01, f[0] + f[1] + f[2]);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("total_price", total);
        r.put("xing_money", round2(f[1] * share));
        r.put("hour_price", round2(f[2] * share));
        r.put("ji_price", yuan(total - round2(f[1] * share) - round2(f[2] * share)));
        return r;
    }

    private Object fareSoFar(Map<String, Object> p) {
        return fare(order(StubServer.str(p, "orderId")));
    }

    // ---- the member's actions ------------------------------------------------------------

    private Object cancelFree(Map<String, Object> p) {
        Map<String, Object> o = order(StubServer.str(p, "orderId"));
        // the designated-driver screen has only this cancel: free until the trip starts
        boolean untilStart = (int) StubServer.num(o.get("type")) == TaxiDaijia.DAIJIA;
        if (!untilStart && ((int) StubServer.num(o.get("state")) == ACCEPTED || (int) StubServer.num(o.get("state")) == ARRIVED)) {
            throw new Fail("司机已接单，取消订单需支付补偿");
        }
        inState(o, "订单已结束，不能取消", WAITING, untilStart ? ACCEPTED : WAITING, untilStart ? ARRIVED : WAITING);
        Map<String, Object> d = driverOf(o);
        if (d != null) {
            d.put("orderId", null);
        }
        o.put("state", CANCELLED);
        return new Reply("已取消订单", null);
    }

    /** Cancelling after a driver took the order: the member pays cancel_fee (payment 1 Alipay, 2 WeChat, 3 balance). */
    private Object cancelPaid(Map<String, Object> p) {
        Map<String, Object> o = order(StubServer.str(p, "orderId"));
        if ((int) StubServer.num(o.get("state")) == WAITING) {
            throw new Fail("司机尚未接单，可免费取消");
        }
        inState(o, "订单不能取消", ACCEPTED, ARRIVED);
        double fee = StubServer.num(rules(o.get("type")).get("cancel_fee"));
        String memberId = key(o.get("memberId"));
        int payment = (int) StubServer.num(p.get("payment"));
        if (payment == 3) {
            Map<String, Object> paid = new LinkedHashMap<>(o);
            paid.put("orders_total", fee);
            s.wallet.pay(memberId, fee, "取消订单补偿", paid);
            cancelled(o, fee);
            return new Reply("已取消订单", null);
        }
        return payOrder(o, payment, fee, "取消订单补偿");
    }

    private void cancelled(Map<String, Object> o, double fee) {
        o.put("cancel_price", yuan(fee));
        o.put("cancel_order_no", "QX" + o.get("order_number"));
        o.put("state", CANCELLED);
        Map<String, Object> d = driverOf(o);
        if (d != null) {
            d.put("orderId", null);
        }
    }

    Object confirmBoarding(Map<String, Object> p) {
        Map<String, Object> o = order(StubServer.str(p, "orderId"));
        inState(o, "司机未接单或行程已开始", ACCEPTED, ARRIVED);
        moveDriver(o, "start");
        o.put("confirm_car_time", StubServer.now());
        o.put("state", ON_BOARD);
        return new Reply("已确认上车", null);
    }

    /** Asks the driver to end the trip early; the driver ends it with {@link #finish}. */
    private Object getOffEarly(Map<String, Object> p) {
        Map<String, Object> o = order(StubServer.str(p, "orderId"));
        inState(o, "行程未开始", ON_BOARD);
        o.put("is_take_car", "1");
        return view(o);
    }

    /** A new destination while the order runs: the estimate follows it. */
    private Object changeDestination(Map<String, Object> p) {
        Map<String, Object> o = order(StubServer.str(p, "orderId"));
        inState(o, "订单已结束，不能修改终点", WAITING, ACCEPTED, ARRIVED, ON_BOARD);
        String end = StubServer.need(p, "end_address", "请选择目的地");
        Map<String, Object> changed = new LinkedHashMap<>(o);
        changed.put("end_lat", StubServer.str(p, "end_lat"));
        changed.put("end_lng", StubServer.str(p, "end_lng"));
        points(changed);
        o.putAll(changed);
        o.put("end_address", end);
        estimateInto(o);
        return new Reply("修改成功", view(o));
    }

    // ---- coupons and payment -------------------------------------------------------------

    /** The member's coupons; the new-member coupons of the catalogue are given when first asked for. */
    List<Map<String, Object>> coupons(String memberId) {
        List<Map<String, Object>> mine = coupons.get(memberId);
        if (mine == null) {
            mine = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Object o : (List<?>) s.catalogue.get("new_member_coupons")) {
                Map<String, Object> c = new LinkedHashMap<>(StubServer.asMap(o));
                String id = s.newId("coupon");
                long days = (long) StubServer.num(c.remove("days"));
                c.put("id", id);
                c.put("coupon_id", Integer.parseInt(id));
                c.put("memberId", memberId);
                c.put("add_time", StubServer.now());
                c.put("end_time", f.format(new Date(System.currentTimeMillis() + days * 86400000L)));
                c.put("state_p", "1");
                c.put("type_p", "3");
                mine.add(c);
            }
            coupons.put(memberId, mine);
        }
        return mine;
    }

    /** The unused coupons for the order's service (PersonHaveCouponBean); the minimum spend is checked when paying. */
    private Object couponsForOrder(Map<String, Object> p) {
        Map<String, Object> o = order(StubServer.str(p, "orderId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : coupons(key(o.get("memberId")))) {
            if ("1".equals(c.get("state_p")) && couponService(c) == (int) StubServer.num(o.get("type"))) {
                list.add(new LinkedHashMap<>(c));
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("count", list.size());
        r.put("coupon_list", list);
        return r;
    }

    /** The order type a coupon's type_car serves: "1" taxi (1), "2" express (2), else that number. */
    private static int couponService(Map<String, Object> c) {
        return (int) StubServer.num(c.get("type_car"));
    }

    private Map<String, Object> coupon(Map<String, Object> o, String couponId) {
        for (Map<String, Object> c : coupons(key(o.get("memberId")))) {
            if (key(c.get("id")).equals(key(couponId))) {
                if (!"1".equals(c.get("state_p")) || couponService(c) != (int) StubServer.num(o.get("type"))) {
                    throw new Fail("该优惠券不可用");
                }
                if (StubServer.num(o.get("orders_total")) < StubServer.num(c.get("min_price"))) {
                    throw new Fail("满" + c.get("min_price") + "元才可以使用");
                }
                return c;
            }
        }
        throw new Fail("该优惠券不可用");
    }

    /**
     * Pays a finished order less the coupon sent (payment 1 Alipay, 2 WeChat, 3 balance). From the
     * balance the order is paid at once and waits for the member's rating; Alipay and WeChat answer
     * their payment order and the order stays unpaid.
     */
    private Object pay(Map<String, Object> p) {
        Map<String, Object> o = order(StubServer.str(p, "orderId"));
        inState(o, "订单不是待支付状态", FINISHED);
        String couponId = StubServer.str(p, "coupon_id");
        Map<String, Object> c = couponId == null || couponId.isEmpty() ? null : coupon(o, couponId);
        double total = StubServer.num(o.get("orders_total"));
        double off = c == null ? 0 : Math.min(total, StubServer.num(c.get("price")));
        double due = round2(total - off);
        int payment = (int) StubServer.num(p.get("payment"));
        if (payment != 3) {
            return payOrder(o, payment, due, "订单支付");
        }
        Map<String, Object> paid = new LinkedHashMap<>(o);
        paid.put("orders_total", due);
        if (due > 0) {
            s.wallet.pay(key(o.get("memberId")), due, "订单支付", paid);
        } else {
            s.wallet.paid(key(o.get("memberId")), paid);
        }
        if (c != null) {
            c.put("state_p", "2");
            o.put("coupon_id", (int) StubServer.num(c.get("id")));
            o.put("coupon_price", yuan(off));
        }
        o.put("pay_method", 3);
        o.put("pay_time", StubServer.now());
        o.put("state", PAID);
        return new Reply("支付成功", null);
    }

    /** Alipay's order string (payment 1, ZhifubaoPayBean) or WeChat's prepay fields (2, WeixinPayBean). */
    private Object payOrder(Map<String, Object> o, int payment, double amount, String subject) {
        if (payment != 1 && payment != 2) {
            throw new Fail("请选择支付方式");
        }
        Map<String, Object> accounts = StubServer.asMap(s.catalogue.get("pay_accounts"));
        String orderNo = o.get("order_number") + "P" + s.newId("order_payment");
        Map<String, Object> data = new LinkedHashMap<>();
        if (payment == 1) {
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + yuan(amount)
                    + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            data.put("return", "app_id=" + accounts.get("alipay_app_id")
                    + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(StubServer.now(), StandardCharsets.UTF_8) + "&version=1.0&sign="
                    + Integer.toHexString(orderNo.hashCode()));
        } else {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.put("partnerid", accounts.get("wechat_partner_id"));
            data.put("prepayid", "wx" + orderNo);
            data.put("noncestr", Integer.toHexString((orderNo + timestamp).hashCode()));
            data.put("timestamp", timestamp);
            data.put("sign", Integer.toHexString((orderNo + "sign").hashCode()).toUpperCase());
        }
        data.put("orderId", String.valueOf(o.get("orderId")));
        return data;
    }

    // ---- nearby drivers ------------------------------------------------------------------

    /** Free drivers of the service near the member's last position (all of them when it is unknown); FujinKuaicheBean. */
    Object nearby(Map<String, Object> p, int type) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        double lat = StubServer.num(u.get("lat"));
        double lng = StubServer.num(u.get("lng"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : drivers.values()) {
            if (d.get("orderId") != null || StubServer.num(d.get("service")) != type) {
                continue;
            }
            if (lat != 0 && lng != 0 && metres(lat, lng, StubServer.num(d.get("lat")), StubServer.num(d.get("lng"))) > 5000) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String f : "realname car_brand carnumber image_head sex tel nickName".split(" ")) {
                row.put(f, StubServer.str(d, f));
            }
            row.put("nickname", StubServer.str(d, "nickName"));
            row.put("lat", StubServer.str(d, "lat"));
            row.put("lng", StubServer.str(d, "lng"));
            row.put("car_direction", StubServer.str(d, "car_direction"));
            row.put("fr", StubServer.str(d, "star"));
            list.add(row);
        }
        return list;
    }
}
