// Stand-in for the app's backend: freight (货运): the vehicle types and their prices, the estimate,
// placing, paying, following, confirming pickup of and cancelling a freight order.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Reply;

/**
 * Vehicle types, their load and prices and the freight drivers come from catalogue.json
 * ("freight"). A vehicle type (type_p, as the app numbers them: 1 for the first) costs its
 * start_price, which covers start_km, then km_price a kilometre over the straight line between the
 * points; goods heavier than its load_kg are refused.
 *
 * <p>An order is a map with the fields of beans.OrderdetailBean, kept by orderId, of service
 * "type" 5. It is paid before a driver takes it ("fu" {@link #UNPAID}, then {@link #PAID}): from
 * the balance through {@link Wallet#pay}; Alipay and WeChat only get their payment order (no
 * payment provider confirms it here). Its "state": {@link #WAITING}, {@link #ACCEPTED} (a driver
 * comes to load), {@link #IN_TRANSIT} (the member confirmed the goods were picked up),
 * {@link #DELIVERED} (to rate), {@link #RATED}, {@link #CANCELLED}. The member cancels for free
 * until the goods are picked up, and gets back what the balance paid. The driver's side has no app
 * here: {@link #accept} and {@link #deliver} stand in for it (tests call them; a manual run can
 * through "stand-in/freight/accept|deliver" with "orderId").
 *
 * <p>Detail, cancel, pickup and payment share their paths with the city orders: a freight order's
 * id is answered here, any other goes on to the handler registered before.
 */
public final class Freight {
    public static final int WAITING = 0;
    public static final int ACCEPTED = 1;
    public static final int IN_TRANSIT = 3;
    public static final int DELIVERED = 7;
    public static final int RATED = 8;
    public static final int CANCELLED = 9;
    public static final int UNPAID = 1;
    public static final int PAID = 2;
    /** The service of freight orders ("type"). */
    static final int FREIGHT = 5;

    private final StubServer s;
    private final List<Map<String, Object>> carTypes = new ArrayList<>();
    /** Orders by orderId. */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Freight drivers by driverId, with where they are and the order they serve. */
    private final Map<String, Map<String, Object>> drivers = new LinkedHashMap<>();

    Freight(StubServer s) {
        this.s = s;
        Map<String, Object> freight = StubServer.asMap(s.catalogue.get("freight"));
        for (Object o : (List<?>) freight.get("car_types")) {
            carTypes.add(StubServer.asMap(o));
        }
        for (Object o : (List<?>) freight.get("drivers")) {
            Map<String, Object> d = new LinkedHashMap<>(StubServer.asMap(o));
            d.put("orderId", null);
            drivers.put(key(d.get("driverId")), d);
        }
    }

    void register() {
        s.mainPath("index.php/api/User/sel_huo_type", p -> types());
        s.mainPath("index.php/api/Driving/huo_car_price", this::estimate);
        s.mainPath("index.php/api/Driving/call_freight", this::call);
        shared("index.php/api/User/order_details", p -> view(order(p)));
        shared("index.php/api/User/cancel_orders", this::cancel);
        shared("index.php/api/user/Confirm_car", this::pickedUp);
        shared("index.php/api/User/taxi_pay", this::pay);

        s.mainPath("stand-in/freight/accept", p -> accept(StubServer.need(p, "orderId", "订单不存在")));
        s.mainPath("stand-in/freight/deliver", p -> deliver(StubServer.need(p, "orderId", "订单不存在")));
    }

    /** This path answers freight orders here and hands any other order to the handler it had. */
    private void shared(String path, Handler mine) {
        Handler others = s.mainRoute(path);
        s.mainPath(path, p -> {
            if (orders.containsKey(key(p.get("orderId"))) || others == null) {
                return mine.handle(p);
            }
            return others.handle(p);
        });
    }

    // ---- the driver's side ---------------------------------------------------------------

    /** The nearest free driver of the order's vehicle type takes the paid order; returns the order. */
    public Map<String, Object> accept(String orderId) {
        synchronized (s) {
            Map<String, Object> o = order(orderId);
            if (num(o, "fu") != PAID) {
                throw new Fail("订单未支付");
            }
            inState(o, "订单已被接单或已结束", WAITING);
            Map<String, Object> best = null;
            for (Map<String, Object> d : drivers.values()) {
                if (d.get("orderId") == null && num(d, "huo_type") == num(o, "type_p")
                        && (best == null || metres(d, o, "start") < metres(best, o, "start"))) {
                    best = d;
                }
            }
            if (best == null) {
                throw new Fail("附近暂无该车型的空闲司机");
            }
            best.put("orderId", o.get("orderId"));
            o.put("driver_user_id", num(best, "driverId"));
            o.put("driver_accept_time", StubServer.now());
            o.put("state", ACCEPTED);
            s.push.orderChanged(o.get("memberId"), FREIGHT, orderId, "司机已接单");
            return view(o);
        }
    }

    /** The driver hands the goods over at the receiver's address: the order waits for the rating. */
    public Map<String, Object> deliver(String orderId) {
        synchronized (s) {
            Map<String, Object> o = order(orderId);
            inState(o, "货物未取或订单已结束", IN_TRANSIT);
            Map<String, Object> d = drivers.get(key(o.get("driver_user_id")));
            d.put("lat", o.get("end_lat"));
            d.put("lng", o.get("end_lng"));
            d.put("orderId", null);
            d.put("jiedan_num", num(d, "jiedan_num") + 1);
            o.put("w_time", StubServer.now());
            o.put("state", DELIVERED);
            s.push.orderChanged(o.get("memberId"), FREIGHT, orderId, "货物已送达");
            return view(o);
        }
    }

    // ---- vehicle types and the estimate ---------------------------------------------------

    /** The vehicle types in the app's order (HuoyunCarBean; intercity's ChexingBean reads id and name). */
    private Object types() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : carTypes) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", t.get("id"));
            row.put("type", t.get("id"));
            row.put("name", t.get("name"));
            row.put("img", t.get("img"));
            list.add(row);
        }
        return list;
    }

    private Map<String, Object> carType(Object typeP) {
        for (Map<String, Object> t : carTypes) {
            if (key(t.get("id")).equals(key(typeP))) {
                return t;
            }
        }
        throw new Fail("请选择车型");
    }

    /** The weight sent in kilograms, refused when missing, not a number, not above 0 or over the vehicle's load. */
    private static double weight(Map<String, Object> p, Map<String, Object> carType) {
        String text = StubServer.need(p, "weight", "请输入货物重量");
        double kg;
        try {
            kg = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Fail("货物重量应为数字");
        }
        if (kg <= 0) {
            throw new Fail("货物重量应大于0");
        }
        if (kg > StubServer.num(carType.get("load_kg"))) {
            throw new Fail(carType.get("name") + "最多载重" + key(carType.get("load_kg")) + "公斤，请换大一些的车型");
        }
        return kg;
    }

    /** Refuses a trip without both points. */
    private static void points(Map<String, Object> p) {
        if (StubServer.num(p.get("start_lat")) == 0 || StubServer.num(p.get("start_lng")) == 0) {
            throw new Fail("请选择发货地址");
        }
        if (StubServer.num(p.get("end_lat")) == 0 || StubServer.num(p.get("end_lng")) == 0) {
            throw new Fail("请选择收货地址");
        }
    }

    /** The estimate for the points and vehicle type (HuoyunPriceYuguBean): start price, price over start_km, total, km. */
    private static Map<String, Object> price(Map<String, Object> p, Map<String, Object> carType) {
        double km = Orders.metres(StubServer.num(p.get("start_lat")), StubServer.num(p.get("start_lng")),
                StubServer.num(p.get("end_lat")), StubServer.num(p.get("end_lng"))) / 1000;
        double start = StubServer.num(carType.get("start_price"));
        double exceed = round2(Math.max(0, km - StubServer.num(carType.get("start_km"))) * StubServer.num(carType.get("km_price")));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("price", round2(start + exceed));
        r.put("juli", Math.round(km * 10) / 10.0);
        r.put("start_price", start);
        r.put("exceed_price", exceed);
        return r;
    }

    private Object estimate(Map<String, Object> p) {
        Map<String, Object> carType = carType(p.get("type"));
        points(p);
        weight(p, carType);
        return price(p, carType);
    }

    // ---- placing and following ------------------------------------------------------------

    /**
     * Places the order for now (yu_type 1) or for a later time (2, yuyue_time), unpaid, at the
     * server's own estimate. Answers the order (OrderdetailBean).
     */
    private Object call(Map<String, Object> p) {
        Map<String, Object> u = s.userById(StubServer.str(p, "memberId"));
        Map<String, Object> carType = carType(p.get("type_p"));
        points(p);
        String start = StubServer.need(p, "start_address", "请完善发货信息");
        StubServer.need(p, "start_lian_tel", "请填写发货人电话");
        String end = StubServer.need(p, "end_address", "请完善收货信息");
        StubServer.need(p, "end_lian_tel", "请填写收货人电话");
        double kg = weight(p, carType);
        int yuType = (int) StubServer.num(p.get("yu_type"));
        String yuyueTime = "";
        if (yuType == 2) {
            yuyueTime = StubServer.need(p, "yuyue_time", "请选择用车时间");
            if (!later(yuyueTime)) {
                throw new Fail("用车时间须晚于现在");
            }
        } else if (yuType != 1) {
            throw new Fail("请选择用车方式");
        }
        Map<String, Object> fare = price(p, carType);

        Map<String, Object> o = new LinkedHashMap<>();
        String id = s.newId("order");
        o.put("orderId", Integer.parseInt(id));
        o.put("order_number", "HY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("memberId", (int) StubServer.num(u.get("memberId")));
        o.put("tel", u.get("tel"));
        o.put("nickName", u.get("nickName"));
        o.put("type", FREIGHT);
        o.put("type_p", key(carType.get("id")));
        o.put("state", WAITING);
        o.put("fu", UNPAID);
        o.put("addtime", StubServer.now());
        o.put("yu_type", yuType);
        o.put("yuyue_time", yuyueTime);
        o.put("yugu_time", yuyueTime);
        o.put("start_address", start);
        o.put("end_address", end);
        for (String f : ("start_lat start_lng end_lat end_lng lat lng start_address_xiang end_address_xiang"
                + " start_lian_name start_lian_tel end_lian_name end_lian_tel remakks remakks2").split(" ")) {
            o.put(f, StubServer.str(p, f));
        }
        o.put("weight", key(kg));
        o.put("orders_total", fare.get("price"));
        o.put("yugu_price", String.format("%.2f", (Double) fare.get("price")));
        o.put("yugu_juli", String.valueOf(fare.get("juli")));
        o.put("start_price", String.valueOf(fare.get("start_price")));
        o.put("pay_method", 0);
        o.put("pay_time", "");
        o.put("coupon_id", 0);
        o.put("coupon_price", "0");
        o.put("cancel_price", "0");
        orders.put(id, o);
        return new Reply("下单成功", view(o));
    }

    private static boolean later(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).after(new Date());
        } catch (ParseException e) {
            throw new Fail("用车时间格式有误");
        }
    }

    private Map<String, Object> order(Map<String, Object> p) {
        return order(StubServer.str(p, "orderId"));
    }

    private Map<String, Object> order(String orderId) {
        Map<String, Object> o = orderId == null ? null : orders.get(key(orderId));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The order as OrderdetailBean reads it, with its driver once one took it; a delivered order once rated is done. */
    private Map<String, Object> view(Map<String, Object> o) {
        if (num(o, "state") == DELIVERED && s.shared.ratings.containsKey(key(o.get("orderId")))) {
            o.put("state", RATED);
        }
        Map<String, Object> v = new LinkedHashMap<>(o);
        Map<String, Object> d = o.get("driver_user_id") == null ? null : drivers.get(key(o.get("driver_user_id")));
        if (d != null) {
            Map<String, Object> driver = new LinkedHashMap<>();
            for (String f : "nickName star car_brand tel jiedan_num car_img_45 image_head lat lng carnumber car_color sex".split(" ")) {
                driver.put(f, d.get(f));
            }
            v.put("driver", driver);
            v.put("star", d.get("star"));
            v.put("jiedan_num", d.get("jiedan_num"));
        }
        return v;
    }

    /** The member's freight orders, newest first, as OrderdetailBean reads them (my orders). */
    List<Map<String, Object>> ofMember(String memberId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (key(o.get("memberId")).equals(key(memberId))) {
                list.add(0, view(o));
            }
        }
        return list;
    }

    // ---- the member's actions ------------------------------------------------------------

    /** Free until the goods are picked up; what the balance paid goes back to it. */
    private Object cancel(Map<String, Object> p) {
        Map<String, Object> o = order(p);
        inState(o, "货物已取，不能取消订单", WAITING, ACCEPTED);
        if (num(o, "fu") == PAID && num(o, "pay_method") == 3) {
            s.wallet.credit(key(o.get("memberId")), StubServer.num(o.get("orders_total")), "货运订单取消退款");
        }
        if (o.get("driver_user_id") != null) {
            drivers.get(key(o.get("driver_user_id"))).put("orderId", null);
        }
        o.put("state", CANCELLED);
        return new Reply("已取消订单", null);
    }

    /** The member confirms the driver picked the goods up: the driver is at the sender's address. */
    private Object pickedUp(Map<String, Object> p) {
        Map<String, Object> o = order(p);
        inState(o, "司机未接单或货物已取", ACCEPTED);
        Map<String, Object> d = drivers.get(key(o.get("driver_user_id")));
        d.put("lat", o.get("start_lat"));
        d.put("lng", o.get("start_lng"));
        o.put("confirm_car_time", StubServer.now());
        o.put("state", IN_TRANSIT);
        return new Reply("已确认取货", null);
    }

    /**
     * Pays the placed order (payment 1 Alipay, 2 WeChat, 3 balance). From the balance it is paid at
     * once and waits for a driver; Alipay and WeChat answer their payment order and it stays unpaid.
     */
    private Object pay(Map<String, Object> p) {
        Map<String, Object> o = order(p);
        if (num(o, "fu") != UNPAID || num(o, "state") != WAITING) {
            throw new Fail("订单不是待支付状态");
        }
        double total = StubServer.num(o.get("orders_total"));
        int payment = (int) StubServer.num(p.get("payment"));
        if (payment == 3) {
            s.wallet.pay(key(o.get("memberId")), total, "货运订单支付", new LinkedHashMap<>(o));
            o.put("fu", PAID);
            o.put("pay_method", 3);
            o.put("pay_time", StubServer.now());
            return new Reply("支付成功", null);
        }
        if (payment != 1 && payment != 2) {
            throw new Fail("请选择支付方式");
        }
        // the payment order the provider's app would be handed; nothing confirms it here
        Map<String, Object> accounts = StubServer.asMap(s.catalogue.get("pay_accounts"));
        String tradeNo = o.get("order_number") + "P" + s.newId("order_payment");
        String amount = String.format("%.2f", total);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", key(o.get("orderId")));
        if (payment == 1) {
            String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"货运订单\"}";
            data.put("return", "app_id=" + accounts.get("alipay_app_id") + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign=" + Integer.toHexString(tradeNo.hashCode()));
        } else {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.put("partnerid", accounts.get("wechat_partner_id"));
            data.put("prepayid", "wx" + tradeNo);
            data.put("noncestr", Integer.toHexString((tradeNo + amount).hashCode()));
            data.put("timestamp", timestamp);
            data.put("sign", Integer.toHexString((tradeNo + timestamp).hashCode()).toUpperCase());
        }
        return data;
    }

    // ---- helpers -------------------------------------------------------------------------

    private static void inState(Map<String, Object> o, String refusal, int... states) {
        for (int st : states) {
            if (st == num(o, "state")) {
                return;
            }
        }
        throw new Fail(refusal);
    }

    private static int num(Map<String, Object> m, String field) {
        return (int) StubServer.num(m.get(field));
    }

    private static double metres(Map<String, Object> driver, Map<String, Object> o, String point) {
        return Orders.metres(StubServer.num(driver.get("lat")), StubServer.num(driver.get("lng")),
                StubServer.num(o.get(point + "_lat")), StubServer.num(o.get(point + "_lng")));
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A number as a key or text without a needless ".0": 12, 12.0 and "12" give "12"; 12.5 gives "12.5". */
    private static String key(Object v) {
        String k = String.valueOf(v).trim();
        try {
            double d = Double.parseDouble(k);
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        } catch (NumberFormatException e) {
            return k;
        }
    }
}
