// Stand-in for the app's backend: the older version's hitch rides (顺风车) on request/Api.java's paths:
// car owners' certification with its photos, routes owners publish, trips passengers ask for with
// the fare counted here, matching them, taking a passenger in, arriving, cancelling either side,
// and complaints about any older order.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

/**
 * Trips are kept with the older API's other orders ({@link OldApp#orders}, so they show in the
 * journeys): a passenger's trip is orderType "1", states 0 发布中 (no owner yet), 1 待出行 (taken),
 * 2 出行中 (its time came), 3 待付款 (arrived), 6/7 paid, 8 cancelled (by the passenger, or nobody
 * took it before its time). An owner's route is orderType "7" (its orderId is the route's priId)
 * in state 0 while it takes passengers, 7 once its time came with passengers taken, 8 withdrawn or
 * unused; each passenger the owner takes in adds an orderType "7" row of the owner's ("rideOrderId":
 * the passenger's trip) that follows the trip's state. The paths take either id of a trip.
 *
 * <p>Fares from catalogue.json "hitch": start_price covers start_km of the straight line, then
 * km_price a kilometre, whatever the people; the member's biggest unused hitch voucher (type 2)
 * comes off. An owner's route takes the trips whose start and end lie within match_km of its own
 * and whose time is within match_hours of its time, for as many people as it has seats. Car types
 * come from "hitch" "car_types".
 *
 * <p>Owners: a member who sent the certification (saveRideMessage) with five photos uploaded here
 * is 审核中 (3) until {@link #review} passes (1) or fails (2) it. Messages the push service would
 * carry (an owner took the trip, arrived, either side cancelled) are kept per member:
 * {@link #pushes}. Tests move the clock with {@link #later}.
 */
public final class Hitch {
    private static final String TRIP = "1";
    private static final String OWNER = "7";

    private final StubServer s;
    /** Certifications by userId. */
    private final Map<String, Map<String, Object>> owners = new HashMap<>();
    private final List<Map<String, Object>> complaints = new ArrayList<>();
    /** What the push service would have delivered, by userId, oldest first. */
    private final Map<String, List<String>> pushes = new HashMap<>();
    /** How far the clock is ahead of the machine's, in milliseconds. */
    private long offset;

    Hitch(StubServer s) {
        this.s = s;
    }

    void register() {
        s.oldPath("app/cartype/getTypeList", p -> carTypes());
        s.oldPath("app/RideApp/saveRideMessage", this::certify);
        s.oldPath("app/RideApp/getRideMessage", this::home);

        s.oldPath("app/RideOrderApp/countMoneyFreeRide", p -> fare(userId(p), point(p, "start"), point(p, "end")));
        s.oldPath("app/RideOrderApp/saveRideOrder", this::askForTrip);
        s.oldPath("app/providePathApp/saveProvidePath", this::publishRoute);
        s.oldPath("app/RideOrderApp/rideOrderListForUser", p -> page(passengerList(userId(p)), p));
        s.oldPath("app/RideOrderApp/rideOrderListForDriver", p -> page(ownerList(userId(p)), p));
        s.oldPath("app/RideOrderApp/driverOrderList", this::matches);
        s.oldPath("app/RideOrderApp/getDriverAndOrder", p -> ownerView(trip(p)));
        s.oldPath("app/RideOrderApp/getUserAndOrder", p -> passengerView(trip(p)));
        s.oldPath("app/providePathApp/takeInOrder", this::takeIn);
        s.oldPath("app/providePathApp/endPoint", this::arrive);
        s.oldPath("app/RideOrderApp/cancelOrder", this::passengerCancel);
        s.oldPath("app/RideOrderApp/driverCancelOrder", this::ownerCancel);
        s.oldPath("app/providePathApp/updateProvidePathState", this::withdraw);
        s.oldPath("app/RideOrderApp/getOrderInfo", p -> orderInfo(trip(p)));
        s.oldPath("app/complaint/addComplaint", this::complain);
        StubServer.Handler details = s.oldRoute("app/userOrder/getOrderDetails");
        s.oldPath("app/userOrder/getOrderDetails", p -> TRIP.equals(StubServer.str(p, "orderType")) ? tripDetails(trip(p)) : details.handle(p));
    }

    // ---- for tests -----------------------------------------------------------------------

    /** The reviewer passes (1) or fails (2) the member's certification. */
    public void review(String userId, boolean pass) {
        synchronized (s) {
            Map<String, Object> owner = owners.get(userId);
            if (owner == null) {
                throw new IllegalStateException("no certification of " + userId);
            }
            owner.put("status", pass ? 1 : 2);
        }
    }

    /** A member certified as an owner of this car (a type of "hitch" "car_types") before. */
    public void addOwner(String userId, String name, String carTypeId, String carNum) {
        synchronized (s) {
            s.userById(userId);
            Map<String, Object> car = carType(carTypeId);
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("name", name);
            owner.put("carTypeId", carTypeId);
            owner.put("cartypename", "" + car.get("brandName") + car.get("typeName"));
            owner.put("carNum", carNum);
            owner.put("status", 1);
            owners.put(userId, owner);
        }
    }

    /** A passenger's trip asked for as the app does, leaving in this many minutes; its id. */
    public int addTrip(String userId, String from, double fromLat, double fromLng, String to, double toLat, double toLng,
                       int minutes, int people) {
        synchronized (s) {
            Map<String, Object> p = trip(userId, from, fromLat, fromLng, to, toLat, toLng, minutes);
            p.put("travelPNum", people);
            p.put("payMoney", fare(userId, new double[]{fromLat, fromLng}, new double[]{toLat, toLng}).get("payMoney"));
            Reply r = (Reply) askForTrip(p);
            return (int) StubServer.num(StubServer.asMap(r.data).get("id"));
        }
    }

    /** An owner's route published as the app does, leaving in this many minutes; its priId. */
    public int addRoute(String userId, String from, double fromLat, double fromLng, String to, double toLat, double toLng,
                        int minutes, int seats) {
        synchronized (s) {
            Map<String, Object> p = trip(userId, from, fromLat, fromLng, to, toLat, toLng, minutes);
            p.put("seatNum", seats);
            Reply r = (Reply) publishRoute(p);
            return (int) StubServer.num(StubServer.asMap(r.data).get("priId"));
        }
    }

    /** The owner takes the trip on the route, as the owner's app does (the passenger is told). */
    public void takeIn(String ownerId, int priId, int orderId) {
        synchronized (s) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("userId", ownerId);
            p.put("priId", priId);
            p.put("orderId", orderId);
            takeIn(p);
        }
    }

    /** The owner brings the passenger, as the owner's app does (the passenger is told). */
    public void arrive(int orderId) {
        synchronized (s) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("orderId", orderId);
            arrive(p);
        }
    }

    /** A copy of the older order row with this id (a trip, a route, or an owner's row of a trip). */
    public Map<String, Object> order(int orderId) {
        synchronized (s) {
            tick();
            Map<String, Object> o = row(orderId);
            return o == null ? null : new LinkedHashMap<>(o);
        }
    }

    private Map<String, Object> trip(String userId, String from, double fromLat, double fromLng, String to, double toLat, double toLng,
                                     int minutes) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userId", userId);
        p.put("travelTime", now() + minutes * 60000L);
        p.put("start", fromLng + "," + fromLat);
        p.put("end", toLng + "," + toLat);
        p.put("startaddress", from);
        p.put("endaddress", to);
        return p;
    }

    /** A copy of the member's certification (the fields sent, and "status"), or null. */
    public Map<String, Object> certification(String userId) {
        synchronized (s) {
            Map<String, Object> owner = owners.get(userId);
            return owner == null ? null : new LinkedHashMap<>(owner);
        }
    }

    /** The messages the push service would have delivered to the member, as JSON text, oldest first. */
    public List<String> pushes(String userId) {
        synchronized (s) {
            return new ArrayList<>(pushes.getOrDefault(userId, new ArrayList<>()));
        }
    }

    /** Copies of the complaints received, oldest first. */
    public List<Map<String, Object>> complaints() {
        synchronized (s) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : complaints) {
                list.add(new LinkedHashMap<>(c));
            }
            return list;
        }
    }

    /** Time goes on by this many minutes (trips set off, unanswered ones lapse). */
    public void later(int minutes) {
        synchronized (s) {
            offset += minutes * 60000L;
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    private long now() {
        return System.currentTimeMillis() + offset;
    }

    private Map<String, Object> hitch() {
        return StubServer.asMap(s.catalogue.get("hitch"));
    }

    private double hitch(String key) {
        return StubServer.num(hitch().get(key));
    }

    private String userId(Map<String, Object> p) {
        String userId = StubServer.str(p, "userId");
        s.userById(userId);
        return userId;
    }

    /** "longitude,latitude" as {lat, lon}. */
    private static double[] point(Map<String, Object> p, String key) {
        String message = "start".equals(key) ? "请选择起点" : "请选择终点";
        String v = StubServer.str(p, key);
        String[] parts = v == null ? new String[0] : v.split(",");
        if (parts.length != 2) {
            throw new Fail(message);
        }
        try {
            return new double[]{Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())};
        } catch (NumberFormatException e) {
            throw new Fail(message);
        }
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        return Orders.metres(lat1, lon1, lat2, lon2) / 1000;
    }

    private static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    private static int state(Map<String, Object> o) {
        return (int) StubServer.num(o.get("state"));
    }

    private static int id(Map<String, Object> o) {
        return (int) StubServer.num(o.get("orderId"));
    }

    private static String type(Map<String, Object> o) {
        return String.valueOf(o.get("orderType"));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, Object> p) {
        int size = (int) StubServer.num(p.get("rows"));
        if (size <= 0) {
            return rows;
        }
        int page = Math.max(1, (int) StubServer.num(p.get("page")));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The older order with this id, or null. */
    private Map<String, Object> row(Object orderId) {
        for (Map<String, Object> o : s.oldApp.orders) {
            if (StubServer.num(o.get("orderId")) == StubServer.num(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** A new older order of this member, the live row. */
    private Map<String, Object> addRow(String userId, String orderType, String startAdd, String endAdd, double money) {
        return row(s.oldApp.addOrder(userId, orderType, 0, startAdd, endAdd, money).get("orderId"));
    }

    /**
     * Time passes: a trip no owner took lapses at its time, a taken one sets off; a route ends
     * at its time.
     */
    private void tick() {
        long now = now();
        for (Map<String, Object> o : s.oldApp.orders) {
            long time = (long) StubServer.num(o.get("travelTime"));
            if (now < time) {
                continue;
            }
            if (TRIP.equals(type(o)) && state(o) == 0) {
                o.put("state", 8);
                giveVoucherBack(o);
            } else if (TRIP.equals(type(o)) && state(o) == 1) {
                setState(o, 2);
            } else if (isRoute(o) && state(o) == 0) {
                o.put("state", taken(o).isEmpty() ? 8 : 7);
            }
        }
    }

    private static boolean isRoute(Map<String, Object> o) {
        return OWNER.equals(type(o)) && o.get("rideOrderId") == null;
    }

    /** The passenger's trip a path names by either id (the trip's, or the owner's row of it). */
    private Map<String, Object> trip(Map<String, Object> p) {
        tick();
        Map<String, Object> o = row(StubServer.need(p, "orderId", "订单不存在"));
        if (o != null && OWNER.equals(type(o)) && o.get("rideOrderId") != null) {
            o = row(o.get("rideOrderId"));
        }
        if (o == null || !TRIP.equals(type(o))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The owner's row of this trip, or null. */
    private Map<String, Object> ownerRow(Map<String, Object> trip) {
        for (Map<String, Object> o : s.oldApp.orders) {
            if (OWNER.equals(type(o)) && o.get("rideOrderId") != null && StubServer.num(o.get("rideOrderId")) == id(trip)
                    && state(o) != 8) {
                return o;
            }
        }
        return null;
    }

    /** The trip's state, and its owner's row with it. */
    private void setState(Map<String, Object> trip, int state) {
        Map<String, Object> mine = ownerRow(trip);
        trip.put("state", state);
        if (mine != null) {
            mine.put("state", state);
        }
    }

    /** The trips taken on this route and not cancelled. */
    private List<Map<String, Object>> taken(Map<String, Object> route) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : s.oldApp.orders) {
            if (TRIP.equals(type(o)) && StubServer.num(o.get("priId")) == id(route) && state(o) != 8 && state(o) != 0) {
                list.add(o);
            }
        }
        return list;
    }

    private void push(Object userId, String method, Object con) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("method", method);
        m.put("code", 0);
        m.put("msg", "SUCCESS");
        m.put("con", con);
        pushes.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>()).add(Json.write(m));
    }

    private static Map<String, Object> msg(String text) {
        Map<String, Object> con = new LinkedHashMap<>();
        con.put("msg", text);
        return con;
    }

    /** The member's hitch trips that ended with an arrival, as passenger (userId) or owner (driverId). */
    private int tripsDone(String userId, String field) {
        int n = 0;
        for (Map<String, Object> o : s.oldApp.orders) {
            if (TRIP.equals(type(o)) && userId.equals(String.valueOf(o.get(field))) && state(o) >= 3 && state(o) != 8) {
                n++;
            }
        }
        return n;
    }

    private static String name(Map<String, Object> u) {
        String nick = StubServer.str(u, "nickName");
        if (nick != null && !nick.isEmpty()) {
            return nick;
        }
        String tel = String.valueOf(u.get("tel"));
        return tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
    }

    private Map<String, Object> carType(Object typeId) {
        for (Object o : (List<?>) hitch().get("car_types")) {
            Map<String, Object> t = StubServer.asMap(o);
            if (String.valueOf(t.get("typeId")).equals(String.valueOf(typeId))) {
                return t;
            }
        }
        return null;
    }

    // ---- owners --------------------------------------------------------------------------

    private Object carTypes() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<?>) hitch().get("car_types")) {
            list.add(new LinkedHashMap<>(StubServer.asMap(o)));
        }
        return list;
    }

    /** 0 not an owner, 1 owner, 2 failed, 3 being reviewed. */
    private int status(String userId) {
        Map<String, Object> owner = owners.get(userId);
        return owner == null ? 0 : (int) StubServer.num(owner.get("status"));
    }

    private static final String[][] PHOTOS = {{"drivingLicence", "驾驶证"}, {"vehicleLicense", "行驶证"},
            {"groupPhoto", "人车合影"}, {"idCardFront", "身份证正面"}, {"idCardBack", "身份证反面"}};

    /** The certification: name, licence (an ID number), car type, plate, five photos uploaded here. */
    private Object certify(Map<String, Object> p) {
        String userId = userId(p);
        if (status(userId) == 1) {
            throw new Fail("您已是平台车主");
        }
        if (status(userId) == 3) {
            throw new Fail("认证资料正在审核中");
        }
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("name", StubServer.need(p, "name", "请输入姓名"));
        String licence = StubServer.need(p, "driverCardId", "请输入驾驶证号");
        if (!licence.matches("\\d{17}[\\dXx]")) {
            throw new Fail("驾驶证号有误");
        }
        owner.put("driverCardId", licence);
        Map<String, Object> car = carType(StubServer.str(p, "carTypeId"));
        if (car == null) {
            throw new Fail("请选择车辆品牌型号");
        }
        owner.put("carTypeId", car.get("typeId"));
        owner.put("cartypename", "" + car.get("brandName") + car.get("typeName"));
        String plate = StubServer.need(p, "carNum", "请输入车牌号").toUpperCase();
        if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            throw new Fail("车牌号有误");
        }
        owner.put("carNum", plate);
        String served = "http://127.0.0.1:" + s.port() + "/";
        for (String[] photo : PHOTOS) {
            String url = StubServer.str(p, photo[0]);
            if (url == null || !url.startsWith(served) || !s.files.containsKey(url.substring(served.length()).toLowerCase())) {
                throw new Fail("请上传" + photo[1]);
            }
            owner.put(photo[0], url);
        }
        owner.put("status", 3);
        owner.put("addtime", StubServer.now());
        owners.put(userId, owner);
        return new Reply("提交成功，请等待审核", new LinkedHashMap<>());
    }

    /**
     * The hitch home for this identity (type 0 passenger, 1 owner): name, head, the orders still
     * open and status (the owner's for type 1; a passenger may always be one).
     */
    private Object home(Map<String, Object> p) {
        String userId = userId(p);
        tick();
        Map<String, Object> u = s.userById(userId);
        boolean owner = "1".equals(StubServer.str(p, "type"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", owner && status(userId) == 1 ? owners.get(userId).get("name") : u.get("nickName"));
        data.put("headUrl", u.get("image_head"));
        data.put("orderCount", owner ? ownerList(userId).size() : passengerList(userId).size());
        data.put("status", owner ? status(userId) : 1);
        return data;
    }

    // ---- trips and routes ----------------------------------------------------------------

    /** The fare between the points and the voucher that comes off it. */
    private Map<String, Object> fare(String userId, double[] start, double[] end) {
        double km = km(start[0], start[1], end[0], end[1]);
        double money = hitch("start_price") + Math.max(0, km - hitch("start_km")) * hitch("km_price");
        money = round(money, 2);
        Map<String, Object> voucher = voucher(userId);
        double deduc = voucher == null ? 0 : Math.min(money, StubServer.num(voucher.get("money")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("distance", round(km, 2));
        data.put("orderMoney", money);
        data.put("deducMoney", deduc);
        data.put("payMoney", round(money - deduc, 2));
        data.put("voucherId", voucher == null ? 0 : voucher.get("id"));
        return data;
    }

    /** The member's biggest unused hitch voucher not expired, or null. */
    private Map<String, Object> voucher(String userId) {
        Map<String, Object> best = null;
        for (Map<String, Object> v : s.oldApp.vouchers.getOrDefault(userId, new ArrayList<>())) {
            if (StubServer.num(v.get("state")) == 1 && StubServer.num(v.get("vouchertype")) == 2
                    && StubServer.num(v.get("expireTime")) > now()
                    && (best == null || StubServer.num(v.get("money")) > StubServer.num(best.get("money")))) {
                best = v;
            }
        }
        return best;
    }

    private void giveVoucherBack(Map<String, Object> trip) {
        for (Map<String, Object> v : s.oldApp.vouchers.getOrDefault(String.valueOf(trip.get("userId")), new ArrayList<>())) {
            if (StubServer.num(v.get("id")) == StubServer.num(trip.get("voucherId")) && StubServer.num(trip.get("voucherId")) > 0) {
                v.put("state", 1);
            }
        }
    }

    /** Time (milliseconds, to come) and the points of a trip or route put on the row. */
    private long when(Map<String, Object> p) {
        long time = (long) StubServer.num(StubServer.need(p, "travelTime", "请选择出发时间"));
        if (time <= now()) {
            throw new Fail("出发时间已过，请重新选择");
        }
        return time;
    }

    private static void place(Map<String, Object> o, long time, double[] start, double[] end) {
        o.put("travelTime", time);
        o.put("startlat", start[0]);
        o.put("startlon", start[1]);
        o.put("endlat", end[0]);
        o.put("endlon", end[1]);
    }

    private int people(Map<String, Object> p, String key, String message) {
        int n = (int) StubServer.num(p.get(key));
        if (n < 1 || n > hitch("max_people")) {
            throw new Fail(message);
        }
        return n;
    }

    /** A passenger's trip at the fare counted here (refused when the app shows another). */
    private Object askForTrip(Map<String, Object> p) {
        String userId = userId(p);
        tick();
        for (Map<String, Object> o : s.oldApp.orders) {
            if (TRIP.equals(type(o)) && userId.equals(o.get("userId")) && state(o) <= 2) {
                throw new Fail("您有未完成的顺风车行程");
            }
        }
        long time = when(p);
        int people = people(p, "travelPNum", "请选择人数");
        double[] start = point(p, "start");
        double[] end = point(p, "end");
        String startAdd = StubServer.need(p, "startaddress", "请选择起点");
        String endAdd = StubServer.need(p, "endaddress", "请选择终点");
        Map<String, Object> fare = fare(userId, start, end);
        if (Math.abs(StubServer.num(p.get("payMoney")) - StubServer.num(fare.get("payMoney"))) > 0.001) {
            throw new Fail("车费有变化，请重新选择起终点");
        }
        Map<String, Object> trip = addRow(userId, TRIP, startAdd, endAdd, StubServer.num(fare.get("payMoney")));
        place(trip, time, start, end);
        trip.put("orderMoney", fare.get("orderMoney"));
        trip.put("deducMoney", fare.get("deducMoney"));
        trip.put("paymoney", fare.get("payMoney"));
        trip.put("travelPNum", people);
        trip.put("voucherId", fare.get("voucherId"));
        if (StubServer.num(fare.get("voucherId")) > 0) {
            s.oldApp.useVoucher(userId, (int) StubServer.num(fare.get("voucherId")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id(trip));
        return new Reply("发布成功", data);
    }

    /** An owner's route with its seats; its priId is its row's orderId. */
    private Object publishRoute(Map<String, Object> p) {
        String userId = userId(p);
        if (status(userId) != 1) {
            throw new Fail("请先完成车主认证");
        }
        long time = when(p);
        int seats = people(p, "seatNum", "请选择座位数");
        double[] start = point(p, "start");
        double[] end = point(p, "end");
        Map<String, Object> route = addRow(userId, OWNER, StubServer.need(p, "startaddress", "请选择起点"),
                StubServer.need(p, "endaddress", "请选择终点"), 0);
        place(route, time, start, end);
        route.put("seatNum", seats);
        route.put("priId", id(route));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("priId", id(route));
        return new Reply("发布成功", data);
    }

    private static Map<String, Object> pendingRow(int id, Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("traveltime", o.get("travelTime"));
        v.put("state", o.get("state"));
        v.put("startaddress", o.get("startAdd"));
        v.put("endaddress", o.get("endAdd"));
        return v;
    }

    /** The passenger's trips still open (0 to 3), newest first. */
    private List<Map<String, Object>> passengerList(String userId) {
        tick();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : s.oldApp.orders) {
            if (TRIP.equals(type(o)) && userId.equals(o.get("userId")) && state(o) <= 3) {
                rows.add(0, pendingRow(id(o), o));
            }
        }
        return rows;
    }

    /** The owner's routes still taking passengers (id: the route) and trips taken still open (id: the trip). */
    private List<Map<String, Object>> ownerList(String userId) {
        tick();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : s.oldApp.orders) {
            if (!OWNER.equals(type(o)) || !userId.equals(o.get("userId")) || state(o) > 3) {
                continue;
            }
            if (isRoute(o)) {
                rows.add(0, pendingRow(id(o), o));
            } else {
                rows.add(0, pendingRow((int) StubServer.num(o.get("rideOrderId")), row(o.get("rideOrderId"))));
            }
        }
        return rows;
    }

    private Map<String, Object> route(Object priId, String userId) {
        Map<String, Object> route = row(priId);
        if (route == null || !isRoute(route) || (userId != null && !userId.equals(route.get("userId")))) {
            throw new Fail("行程不存在");
        }
        return route;
    }

    private int seatsLeft(Map<String, Object> route) {
        int left = (int) StubServer.num(route.get("seatNum"));
        for (Map<String, Object> o : taken(route)) {
            left -= (int) StubServer.num(o.get("travelPNum"));
        }
        return left;
    }

    private double fromRoute(Map<String, Object> route, Map<String, Object> trip) {
        return round(km(StubServer.num(route.get("startlat")), StubServer.num(route.get("startlon")),
                StubServer.num(trip.get("startlat")), StubServer.num(trip.get("startlon"))), 3);
    }

    /** How far the trip's ends lie from the route's, in km. */
    private double detour(Map<String, Object> route, Map<String, Object> trip) {
        return fromRoute(route, trip) + km(StubServer.num(route.get("endlat")), StubServer.num(route.get("endlon")),
                StubServer.num(trip.get("endlat")), StubServer.num(trip.get("endlon")));
    }

    /**
     * The passengers along the owner's route: open trips of others near both its ends, near its
     * time, that fit its seats; sort 0 least detour, 1 soonest, 2 nearest start, 3 dearest.
     */
    private Object matches(Map<String, Object> p) {
        String userId = userId(p);
        tick();
        Map<String, Object> route = route(StubServer.str(p, "priId"), userId);
        if (state(route) != 0) {
            throw new Fail("该行程已结束");
        }
        double near = hitch("match_km");
        long window = (long) (hitch("match_hours") * 3600000);
        int seats = seatsLeft(route);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : s.oldApp.orders) {
            if (!TRIP.equals(type(o)) || state(o) != 0 || userId.equals(o.get("userId"))
                    || StubServer.num(o.get("travelPNum")) > seats
                    || Math.abs(StubServer.num(o.get("travelTime")) - StubServer.num(route.get("travelTime"))) > window) {
                continue;
            }
            double toEnd = km(StubServer.num(route.get("endlat")), StubServer.num(route.get("endlon")),
                    StubServer.num(o.get("endlat")), StubServer.num(o.get("endlon")));
            if (fromRoute(route, o) <= near && toEnd <= near) {
                found.add(o);
            }
        }
        int sort = (int) StubServer.num(p.get("sort"));
        Comparator<Map<String, Object>> order = sort == 1 ? Comparator.comparingDouble(o -> StubServer.num(o.get("travelTime")))
                : sort == 2 ? Comparator.comparingDouble(o -> fromRoute(route, o))
                : sort == 3 ? Comparator.comparingDouble(o -> -StubServer.num(o.get("paymoney")))
                : Comparator.comparingDouble(o -> detour(route, o));
        found.sort(order);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : found) {
            Map<String, Object> u = s.userById(String.valueOf(o.get("userId")));
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("orderid", id(o));
            v.put("headUrl", u.get("image_head"));
            v.put("name", name(u));
            v.put("sex", "1".equals(u.get("sex")) ? 1 : 0);
            v.put("count", tripsDone(String.valueOf(o.get("userId")), "userId"));
            v.put("travelTime", o.get("travelTime"));
            v.put("startAdd", o.get("startAdd"));
            v.put("endAdd", o.get("endAdd"));
            v.put("travelPNum", o.get("travelPNum"));
            v.put("distance", fromRoute(route, o));
            v.put("paymoney", o.get("paymoney"));
            rows.add(v);
        }
        return page(rows, p);
    }

    private void putTrip(Map<String, Object> v, Map<String, Object> trip) {
        v.put("startTime", trip.get("travelTime"));
        v.put("curminlli", now());
        v.put("startaddress", trip.get("startAdd"));
        v.put("endaddress", trip.get("endAdd"));
        for (String f : "startlat startlon endlat endlon paymoney".split(" ")) {
            v.put(f, trip.get(f));
        }
    }

    /** The trip with its owner, as the passenger follows it (bean.HitchDriverInfo). */
    private Map<String, Object> ownerView(Map<String, Object> trip) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("orderId", id(trip));
        v.put("state", state(trip));
        putTrip(v, trip);
        Object driverId = trip.get("driverId");
        if (driverId != null) {
            String owner = String.valueOf(driverId);
            Map<String, Object> u = s.userById(owner);
            Map<String, Object> cert = owners.get(owner);
            v.put("driverId", Integer.parseInt(owner));
            v.put("headUrl", u.get("image_head"));
            v.put("phone", u.get("tel"));
            v.put("name", cert.get("name"));
            v.put("cartypename", cert.get("cartypename"));
            v.put("score", score(owner));
            v.put("ordernum", tripsDone(owner, "driverId"));
        }
        return v;
    }

    /** The owner's average rating from the trips rated, 5 without any. */
    private double score(String owner) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> o : s.oldApp.orders) {
            if (TRIP.equals(type(o)) && owner.equals(String.valueOf(o.get("driverId"))) && o.get("escore") != null) {
                sum += StubServer.num(o.get("escore"));
                n++;
            }
        }
        return n == 0 ? 5.0 : round(sum / n, 1);
    }

    /** The trip with its passenger, as an owner sees it (bean.HitchUserInfo). */
    private Map<String, Object> passengerView(Map<String, Object> trip) {
        String passenger = String.valueOf(trip.get("userId"));
        Map<String, Object> u = s.userById(passenger);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("userId", Integer.parseInt(passenger));
        v.put("headUrl", u.get("image_head"));
        v.put("phone", u.get("tel"));
        v.put("name", name(u));
        v.put("sex", "1".equals(u.get("sex")) ? 1 : 0);
        v.put("ordernum", tripsDone(passenger, "userId"));
        v.put("startNum", trip.get("travelPNum"));
        Object priId = trip.get("priId");
        v.put("distance", priId == null || StubServer.num(priId) == 0 ? 0 : fromRoute(row(priId), trip));
        putTrip(v, trip);
        return v;
    }

    /** The owner takes the trip on the route: it waits for its time; the passenger is told. */
    private Object takeIn(Map<String, Object> p) {
        String userId = userId(p);
        Map<String, Object> trip = trip(p);
        Map<String, Object> route = route(StubServer.str(p, "priId"), userId);
        if (state(route) != 0) {
            throw new Fail("该行程已结束");
        }
        if (userId.equals(trip.get("userId"))) {
            throw new Fail("不能接自己发布的订单");
        }
        if (state(trip) == 8) {
            throw new Fail("乘客已取消该订单");
        }
        if (state(trip) != 0) {
            throw new Fail("该订单已被其他车主接单");
        }
        if (StubServer.num(trip.get("travelPNum")) > seatsLeft(route)) {
            throw new Fail("座位不足");
        }
        trip.put("driverId", userId);
        trip.put("priId", id(route));
        trip.put("state", 1);
        Map<String, Object> mine = addRow(userId, OWNER, String.valueOf(trip.get("startAdd")), String.valueOf(trip.get("endAdd")),
                StubServer.num(trip.get("paymoney")));
        mine.put("state", 1);
        mine.put("travelTime", trip.get("travelTime"));
        mine.put("priId", id(route));
        mine.put("rideOrderId", id(trip));
        push(trip.get("userId"), "RIDEORDER_USER_PLUSH", ownerView(trip));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("startTime", trip.get("travelTime"));
        data.put("curmilli", now());
        return new Reply("接单成功", data);
    }

    /** The owner brought the passenger: the trip waits for payment; the passenger is told. */
    private Object arrive(Map<String, Object> p) {
        Map<String, Object> trip = trip(p);
        if (state(trip) == 1) {
            throw new Fail("还未到达出发时间，不能完成送达");
        }
        if (state(trip) != 2) {
            throw new Fail("该订单不在行程中");
        }
        setState(trip, 3);
        push(trip.get("userId"), "ENDPOINT_USER_PLUSH", ownerView(trip));
        return new Reply("已送达", new LinkedHashMap<>());
    }

    /** The passenger calls the trip off before it sets off; its owner is told. */
    private Object passengerCancel(Map<String, Object> p) {
        Map<String, Object> trip = trip(p);
        if (state(trip) == 8) {
            throw new Fail("订单已取消");
        }
        if (state(trip) > 1) {
            throw new Fail("行程已开始，不能取消");
        }
        Map<String, Object> mine = ownerRow(trip);
        trip.put("state", 8);
        giveVoucherBack(trip);
        if (mine != null) {
            mine.put("state", 8);
            push(mine.get("userId"), "USER_CANCEL_RIDE__PLUSH", msg("乘客已取消" + trip.get("startAdd") + "到" + trip.get("endAdd") + "的行程"));
        }
        return new Reply("取消成功", new LinkedHashMap<>());
    }

    /** The owner drops a trip before it sets off: it is open to other owners again; the passenger is told. */
    private Object ownerCancel(Map<String, Object> p) {
        Map<String, Object> trip = trip(p);
        if (state(trip) != 1) {
            throw new Fail(state(trip) == 8 ? "订单已取消" : "行程已开始，不能取消");
        }
        ownerRow(trip).put("state", 8);
        trip.put("state", 0);
        trip.remove("driverId");
        trip.put("priId", 0);
        push(trip.get("userId"), "DRIVER_CANCEL_RIDE__PLUSH", msg("车主已取消行程，您的需求已重新发布"));
        return new Reply("取消成功", new LinkedHashMap<>());
    }

    /** The owner withdraws a route; passengers already taken keep their trips. */
    private Object withdraw(Map<String, Object> p) {
        tick();
        Map<String, Object> route = route(StubServer.need(p, "priId", "行程不存在"), null);
        if (state(route) != 0) {
            throw new Fail("该行程已结束");
        }
        route.put("state", 8);
        return new Reply("已取消发布", new LinkedHashMap<>());
    }

    /** orderState as the detail screens read it: 5 to pay, 6 paid, 7 rated, else the trip's. */
    private static int detailState(Map<String, Object> trip) {
        return state(trip) == 3 ? 5 : state(trip);
    }

    /** A trip after arrival on the owner's side (bean.HitchOrderDetail). */
    private Object orderInfo(Map<String, Object> trip) {
        String owner = String.valueOf(trip.get("driverId"));
        if (trip.get("driverId") == null) {
            throw new Fail("订单不存在");
        }
        Map<String, Object> u = s.userById(owner);
        Map<String, Object> cert = owners.get(owner);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("ordernum", trip.get("ordernum"));
        v.put("userId", Integer.parseInt(String.valueOf(trip.get("userId"))));
        v.put("driverId", Integer.parseInt(owner));
        v.put("dname", cert.get("name"));
        v.put("dphone", u.get("tel"));
        v.put("headUrl", u.get("image_head"));
        v.put("sex", "1".equals(u.get("sex")) ? 1 : 0);
        v.put("cartypename", cert.get("cartypename"));
        v.put("carnum", cert.get("carNum"));
        v.put("gordernum", String.valueOf(tripsDone(owner, "driverId")));
        v.put("subject", "顺风车订单");
        v.put("orderState", detailState(trip));
        v.put("totalFee", trip.get("paymoney"));
        v.put("score", StubServer.num(trip.get("escore")));
        v.put("evaluate", trip.getOrDefault("content", ""));
        return v;
    }

    /** A trip as the passenger's order detail reads it (bean.OrderDetail). */
    private Object tripDetails(Map<String, Object> trip) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("orderId", id(trip));
        v.put("ordernum", trip.get("ordernum"));
        v.put("orderType", 1);
        v.put("orderState", detailState(trip));
        v.put("totalFee", trip.get("paymoney"));
        v.put("ordermoney", trip.get("orderMoney"));
        v.put("deducmoney", trip.get("deducMoney"));
        v.put("escore", (int) StubServer.num(trip.get("escore")));
        v.put("content", trip.getOrDefault("content", ""));
        if (trip.get("driverId") != null) {
            String owner = String.valueOf(trip.get("driverId"));
            Map<String, Object> u = s.userById(owner);
            Map<String, Object> cert = owners.get(owner);
            v.put("driverId", Integer.parseInt(owner));
            v.put("dname", cert.get("name"));
            v.put("dphone", u.get("tel"));
            v.put("headUrl", u.get("image_head"));
            v.put("cartypename", cert.get("cartypename"));
            v.put("carnum", cert.get("carNum"));
            v.put("score", score(owner));
            v.put("gordernum", tripsDone(owner, "driverId"));
        }
        return v;
    }

    // ---- complaints ----------------------------------------------------------------------

    /** A complaint about an older order the member took part in, with one of the app's reasons. */
    private Object complain(Map<String, Object> p) {
        String userId = userId(p);
        tick();
        Map<String, Object> o = row(StubServer.need(p, "orderId", "订单不存在"));
        if (o != null && OWNER.equals(type(o)) && o.get("rideOrderId") != null) {
            o = row(o.get("rideOrderId"));
        }
        if (o == null || !(userId.equals(String.valueOf(o.get("userId"))) || userId.equals(String.valueOf(o.get("driverId"))))) {
            throw new Fail("订单不存在");
        }
        String content = StubServer.need(p, "content", "请选择投诉原因");
        String description = StubServer.str(p, "description") == null ? "" : StubServer.str(p, "description");
        if ("其他".equals(content) && description.trim().isEmpty()) {
            throw new Fail("请填写具体的内容");
        }
        if (description.length() > 200) {
            throw new Fail("投诉内容不能超过200字");
        }
        for (Map<String, Object> c : complaints) {
            if (userId.equals(c.get("userId")) && StubServer.num(c.get("orderId")) == id(o)) {
                throw new Fail("您已投诉过该订单，请耐心等待处理");
            }
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userId", userId);
        c.put("role", StubServer.str(p, "role"));
        c.put("coverId", StubServer.str(p, "coverId"));
        c.put("orderId", id(o));
        c.put("orderType", StubServer.str(p, "orderType"));
        c.put("content", content);
        c.put("description", description);
        c.put("addtime", StubServer.now());
        complaints.add(c);
        return new Reply("投诉成功，我们会尽快处理", new LinkedHashMap<>());
    }
}
