/*
 * Drives the mid-trip destination change end to end: a member's order is placed and accepted, the
 * order screen starts the change screen for a result, a picked place yields a new estimate, and
 * confirming it sends the new destination to the server. The order screen then gets the result
 * back and shows the new end point.
 */
package com.selralia.kd.express;

import com.selralia.kd.R;
import com.selralia.kd.activity.DidianActivity;
import com.selralia.kd.activity.KuaicheOrderDetailActivity;
import com.selralia.kd.activity.UpdateZhongdianActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The destination changed while the order runs, from the order screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateZhongdianActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theNewDestinationAndItsPriceReachTheServer() {
        // Balance 0 is enough here, since changing the destination charges nothing at this stage.
        String orderId = Trips.call(Trips.signIn(backend, "13700000031", 0));
        backend.server.orders.accept(orderId);
        KuaicheOrderDetailActivity order = Trips.openOrder(orderId);

        // The guarded tap waits a second first, so the address row's one-tap-a-second limit lets
        // this tap through.
        Trips.tapGuarded(order.findViewById(R.id.ll_xiugai_address));
        Trips.tap(order, R.id.tv_confirm);
        // The change screen is started for a result with request code 100; the order screen later
        // needs that same intent back to match the reply.
        ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        UpdateZhongdianActivity change = Trips.open(UpdateZhongdianActivity.class, started.intent);
        assertEquals("东风广场", Trips.text(change, R.id.tv_qidian));

        Trips.tapGuarded(change.findViewById(R.id.tv_zhongdian));
        ShadowActivity.IntentForResult picker = shadowOf(change).getNextStartedActivityForResult();
        assertEquals(DidianActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker answers with result code 200, not RESULT_OK. The place's lat and lng travel
        // as strings, as Trips.place builds them.
        shadowOf(change).receiveResult(picker.intent, 200, Trips.place("大观公园", 25.0295, 102.6703));
        Backend.idle();
        // 5.17 km, 11 minutes: 快达 8 + 2.17 x 2 + 11 x 0.3, 舒适 12 + 2.17 x 2.8 + 11 x 0.5
        assertEquals("新的预估价：快达15.63元，舒适23.56元", Trips.text(change, R.id.tv_price));
        Trips.tap(change, R.id.tv_confirm);

        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/save_end_address");
        assertEquals("大观公园", sent.get("end_address"));
        assertEquals(25.0295, ((Number) sent.get("end_lat")).doubleValue(), 1e-6);
        // The 快达 figure on the screen is also what the server now holds as the order's estimate.
        assertEquals("15.63", Trips.order(orderId).yugu_price);
        assertTrue(change.isFinishing());
        // No data intent is passed back, so the destination shown afterwards is not carried by
        // this result.
        shadowOf(order).receiveResult(started.intent, shadowOf(change).getResultCode(), null);
        Backend.idle();
        assertEquals("大观公园", Trips.text(order, R.id.tv_zhongdian));
    }
}
