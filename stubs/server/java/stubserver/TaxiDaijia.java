// Stand-in for the app's backend: taxi (出租车) and designated-driver (代驾) orders: nearby taxis,
// the designated driver's estimate, and calling either. Following, cancelling, paying and rating
// them go through the city orders' paths (Orders), which keep these orders with the express ones.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Fail;

/**
 * Taxi orders have "type" 1 and designated-driver orders 6 (as the order list opens them); their
 * fare rules are catalogue "city_fares" 1 and 6, each with one option, and their drivers the
 * catalogue drivers of that "service". Neither is carpooled or called for another passenger. The
 * driver's side stands in as for express ({@link Orders#accept}, {@link Orders#finish}), and a
 * designated driver's trip starts with {@link #start}.
 */
public final class TaxiDaijia {
    static final int TAXI = 1;
    static final int DAIJIA = 6;

    private final StubServer s;

    TaxiDaijia(StubServer s) {
        this.s = s;
    }

    void register() {
        s.mainPath("index.php/api/User/near_driver", p -> s.orders.nearby(p, TAXI));
        s.mainPath("index.php/api/User/cal_taxi", p -> call(p, TAXI));
        s.mainPath("index.php/api/Driving/dai_car_price", this::daijiaEstimate);
        s.mainPath("index.php/api/Driving/call_driving_people", p -> call(p, DAIJIA));

        s.mainPath("stand-in/driver/start", p -> start(StubServer.need(p, "orderId", "订单不存在")));
    }

    /**
     * The designated driver sets off with the member (the member confirms no boarding on this
     * service); like {@link Orders#accept}, the driver's side, which has no app here.
     */
    public Object start(String orderId) {
        synchronized (s) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("orderId", orderId);
            Object started = s.orders.confirmBoarding(p);
            s.push.orderChanged(s.orders.memberOf(orderId), DAIJIA, orderId, "行程已开始");
            return started;
        }
    }

    /** Places the order (now or reserved) at the service's one fare option; answers JiaocheBean. */
    private Object call(Map<String, Object> p, int type) {
        int yuType = (int) StubServer.num(p.get("yu_type"));
        if (yuType != 1 && yuType != 2) {
            throw new Fail("请选择用车方式");
        }
        Map<String, Object> order = new LinkedHashMap<>(p);
        order.put("kuai_type", 1);
        order.put("is_pin", 2);
        return s.orders.call(order, type);
    }

    /**
     * The designated driver's estimate for the trip sent (DaijiaPriceYuguBean): the start price,
     * which covers start_km, the price of the kilometres beyond it, their sum, and the kilometres.
     */
    private Object daijiaEstimate(Map<String, Object> p) {
        if (StubServer.num(p.get("start_lat")) == 0 || StubServer.num(p.get("start_lng")) == 0) {
            throw new Fail("请选择上车地点");
        }
        if (StubServer.num(p.get("end_lat")) == 0 || StubServer.num(p.get("end_lng")) == 0) {
            throw new Fail("请选择目的地");
        }
        double metres = Orders.metres(StubServer.num(p.get("start_lat")), StubServer.num(p.get("start_lng")),
                StubServer.num(p.get("end_lat")), StubServer.num(p.get("end_lng")));
        double[] parts = Orders.parts(s.orders.option(s.orders.rules(DAIJIA), 1), metres);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("price", Math.round((parts[0] + parts[1] + parts[2]) * 100) / 100.0);
        r.put("start_price", parts[0]);
        r.put("exceed_price", Math.round((parts[1] + parts[2]) * 100) / 100.0);
        r.put("juli", Math.round(metres / 100) / 10.0);
        return r;
    }
}
