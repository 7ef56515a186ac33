/*
 * Opens KuaicheDetailActivity straight from an intent shaped like the one the express tab sends,
 * with a signed-in member. It checks the prices shown, the request recorded for cal_kuai_car and
 * the order screen that is started. openEstimate fixes the route between two Trips coordinates and
 * sets yu_type 1, the value the tab sends for a car called now.
 */
package com.selralia.kd.express;

import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.activity.KuaicheDetailActivity;
import com.selralia.kd.activity.KuaicheOrderDetailActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The estimate and call screen (市内快车), opened as the express tab opens it once the destination is picked. */
@RunWith(RobolectricTestRunner.class)
public class KuaicheDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    private KuaicheDetailActivity openEstimate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaicheDetailActivity.class)
                .putExtra("qidian_address", "东风广场")
                .putExtra("qidian_lat", Trips.DONGFENG_LAT)
                .putExtra("qidian_lng", Trips.DONGFENG_LNG)
                .putExtra("zhongdian_address", "翠湖公园")
                .putExtra("zhongdian_lat", Trips.CUIHU_LAT)
                .putExtra("zhongdian_lng", Trips.CUIHU_LNG)
                .putExtra("yu_type", 1);
        return Trips.open(KuaicheDetailActivity.class, intent);
    }

    /** The estimate of both options, then a car called now; the order detail opens waiting for a driver. */
    @Test
    public void estimateThenCallNowOpensTheOrder() {
        // signIn returns the member id; its last argument is the starting balance.
        String memberId = Trips.signIn(backend, "13700000011", 0);
        KuaicheDetailActivity screen = openEstimate();

        // 2.1 km: the start price and 5 minutes (快达 8 + 5 x 0.3, 舒适 12 + 5 x 0.5)
        assertEquals("9.5", Trips.text(screen, R.id.tv_kuaida_price));
        assertEquals("14.5", Trips.text(screen, R.id.tv_shushi_price));
        // Choosing this option decides the price sent below.
        Trips.tap(screen, R.id.ll_yuyue_kuaida);
        Trips.tapGuarded(screen.findViewById(R.id.tv_jiaoche));

        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/cal_kuai_car");
        assertEquals(memberId, sent.get("memberId"));
        assertEquals("1", String.valueOf(sent.get("yu_type")));
        // The price goes out as the same text the screen shows.
        assertEquals("9.5", sent.get("price"));
        assertTrue(screen.isFinishing());
        // The order screen is started from the estimate screen, which has already finished.
        KuaicheOrderDetailActivity order = Trips.openStarted(screen, KuaicheOrderDetailActivity.class);
        assertEquals("待接单", Trips.text(order, R.id.tv_head));
        assertTrue(Trips.shown(order, R.id.ll_dengdai_jiedan));
        assertEquals("翠湖公园", Trips.text(order, R.id.tv_zhongdian));
    }

    /** Carpooling shows and charges pin_discount of the fare. */
    @Test
    public void carpoolIsPricedAtItsDiscount() {
        Trips.signIn(backend, "13700000012", 0);
        KuaicheDetailActivity screen = openEstimate();

        Trips.tap(screen, R.id.iv_pingche_xuanze);
        // Both prices are 0.8 of the plain ones: 9.5 x 0.8 = 7.6 and 14.5 x 0.8 = 11.6.
        assertEquals("7.6", Trips.text(screen, R.id.tv_kuaida_price));
        assertEquals("11.6", Trips.text(screen, R.id.tv_shushi_price));
        Trips.tap(screen, R.id.ll_yuyue_shushi);
        Trips.tapGuarded(screen.findViewById(R.id.tv_jiaoche));

        // The order screen's intent carries the new order's id, which is used to read the server's
        // record.
        String orderId = shadowOf(screen).getNextStartedActivity().getStringExtra("orderId");
        assertEquals(1, Trips.order(orderId).is_pin);
        // The server keeps two decimals, "11.60", where the screen shows "11.6".
        assertEquals("11.60", Trips.order(orderId).yugu_price);
    }

    /** An option picked before carpool is switched on is called at its carpool price. */
    @Test
    public void carpoolAfterPickingAnOptionSendsItsNewPrice() {
        Trips.signIn(backend, "13700000013", 0);
        KuaicheDetailActivity screen = openEstimate();

        // The option is picked at its plain price, 14.5, before carpool is switched on.
        Trips.tap(screen, R.id.ll_yuyue_shushi);
        Trips.tap(screen, R.id.iv_pingche_xuanze);
        assertEquals("11.6", Trips.text(screen, R.id.tv_shushi_price));
        Trips.tapGuarded(screen.findViewById(R.id.tv_jiaoche));

        // The price sent follows the later toggle, not the price shown when the option was picked.
        assertEquals("11.6", backend.server.lastRequest("index.php/api/User/cal_kuai_car").get("price"));
    }
}
