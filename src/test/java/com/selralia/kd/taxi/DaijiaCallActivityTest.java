package com.selralia.kd.taxi;

import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.activity.DaijiaCallActivity;
import com.selralia.kd.activity.DaijiaOrderDetailActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The designated driver's estimate and call screen (代驾), opened as the tab opens it once both points are set. */
@RunWith(RobolectricTestRunner.class)
public class DaijiaCallActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The estimate (price from the server; distance and time on the map) and a designated driver called now. */
    @Test
    public void seeTheEstimateThenCallNow() {
        String memberId = Rides.signIn(backend, "13710000031", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaijiaCallActivity.class)
                .putExtra("qidian_address", "东风广场")
                .putExtra("qidian_lat", Rides.DONGFENG_LAT)
                .putExtra("qidian_lng", Rides.DONGFENG_LNG)
                .putExtra("zhongdian_address", "海埂公园")
                .putExtra("zhongdian_lat", Rides.HAIGENG_LAT)
                .putExtra("zhongdian_lng", Rides.HAIGENG_LNG)
                .putExtra("time", "2026-01-01 08:00:00")
                .putExtra("yu_type", 1);
        DaijiaCallActivity screen = Rides.open(DaijiaCallActivity.class, intent);

        // 10.1 km: 28 for 8 km, 2.1 km x 4
        assertEquals("36.39", Rides.text(screen, R.id.tv_yugu_money));
        assertEquals("东风广场", Rides.text(screen, R.id.tv_qidian));
        // the map's info window over the destination gets these (the map draws nothing here)
        assertTrue(ShadowLog.getLogsForTag("kd").stream().anyMatch(l -> l.msg.equals("全程约10公里，约行驶20分钟")));

        Rides.tap(screen, R.id.tv_hujiao);
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/Driving/call_driving_people");
        assertEquals(memberId, sent.get("memberId"));
        assertEquals("1", String.valueOf(sent.get("yu_type")));
        assertEquals("36.39", String.valueOf(sent.get("price")));
        assertTrue(screen.isFinishing());
        DaijiaOrderDetailActivity order = Rides.openStarted(screen, DaijiaOrderDetailActivity.class);
        assertEquals("待接单", Rides.text(order, R.id.tv_head));
        assertEquals("海埂公园", Rides.text(order, R.id.tv_dengdai_zhongdian));
        assertEquals(6, Rides.order(order.getIntent().getStringExtra("orderId")).type);
    }
}
