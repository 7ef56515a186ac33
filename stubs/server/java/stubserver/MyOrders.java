// Stand-in for the app's backend: my orders by service (express, taxi, designated driver and
// freight; intercity, rural and charter lists are their areas'), and scanning a driver's code.
package stubserver;

import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;

/**
 * The member's order list of a service ("car_type": 2 express, 1 taxi, 6 designated driver, 5
 * freight) comes newest first, "size" a page (10 unless sent), page "page" from 1. A driver's
 * code carries the service ("car_type": 1 taxi, 2 express, 3 intercity), the driver and the app
 * ("app_name"): a taxi or express code starts an order with that driver ({@link Orders}), an
 * intercity code lists the shifts of the driver's car on a day ({@link Intercity}). A code without
 * a driver or an app, or of a driver not found for its service, is refused.
 */
final class MyOrders {
    private final StubServer s;

    MyOrders(StubServer s) {
        this.s = s;
    }

    void register() {
        s.mainPath("index.php/api/User/order_list", this::orderList);
        s.mainPath("index.php/api/Driving/qrcode_kuai", this::scanCityCar);
        s.mainPath("index.php/api/Driving/sao_qrcode", this::scanIntercityCar);
    }

    private Object orderList(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        int type = (int) StubServer.num(p.get("car_type"));
        List<Map<String, Object>> all = type == Freight.FREIGHT ? s.freight.ofMember(memberId) : s.orders.ofMember(memberId, type);
        int size = p.get("size") == null ? 10 : Math.max(1, (int) StubServer.num(p.get("size")));
        int page = Math.max(1, (int) StubServer.num(p.get("page")));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private Object scanCityCar(Map<String, Object> p) {
        String memberId = StubServer.str(s.userById(StubServer.str(p, "memberId")), "memberId");
        String driverId = StubServer.need(p, "driverId", "二维码无效");
        StubServer.need(p, "app_name", "二维码无效");
        String carType = StubServer.need(p, "car_type", "二维码无效");
        if (carType.equals("1")) {
            return s.orders.scanned(memberId, driverId, TaxiDaijia.TAXI);
        } else if (carType.equals("2")) {
            return s.orders.scanned(memberId, driverId, Orders.EXPRESS);
        }
        throw new Fail("二维码无效");
    }

    private Object scanIntercityCar(Map<String, Object> p) {
        String driverId = StubServer.need(p, "driverId", "二维码无效");
        StubServer.need(p, "app_name", "二维码无效");
        if (!driverId.matches("\\d+")) {
            throw new Fail("二维码无效");
        }
        return s.intercity.driverShifts(driverId, p);
    }
}
