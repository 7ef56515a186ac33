/*
 * Robolectric tests of the designated-driver tab against the local server, once for an immediate
 * order and once for a booked one. A helper picks the tab's mode and both places, and the call
 * button then places the order. A driver grab made on the server reaches the tab over the socket
 * that steps.connect opens, after which the driver panel shows. The order's state and booked time
 * are finally read back from the server.
 */
package com.selralia.kd.old2;

import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.selralia.kd.R;
import com.selralia.kd.fragment.DesignatedDriverFragment;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 代驾 (DesignatedDriverFragment): now and booked, each taken over the socket. */
@RunWith(RobolectricTestRunner.class)
public class DesignatedDriverTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Created for each test around this test's backend and closed after each test.
     */
    private Steps steps;

    @Before
    public void setUp() {
        steps = new Steps(backend);
    }

    @After
    public void tearDown() {
        steps.close();
    }

    private DesignatedDriverFragment pickedTab(boolean booked) {
        DesignatedDriverFragment tab = steps.openTab(new DesignatedDriverFragment());
        if (booked) {
            // Segment 1 switches to the booked mode, which shows the appointment time row.
            Steps.chooseTab((SegmentTabLayout) tab.getView().findViewById(R.id.st_tab), 1);
        }
        Steps.pick(tab, R.id.tv_start_location, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        Steps.pick(tab, R.id.tv_end_location, "翠湖公园", Steps.CUIHU_LAT, Steps.CUIHU_LNG);
        return tab;
    }

    /** The driver takes the member's order; the tab shows who comes. */
    private void taken(String userId, View view) {
        // The socket is connected only once the order exists. The grab is then made on the server,
        // and await polls until the driver panel is shown.
        steps.connect(userId);
        backend.server.oldOrders.grab((String) backend.server.oldOrders.current(userId).get("ordernum"));
        Steps.await(() -> Steps.shown(view, R.id.ll_driver));
        assertEquals("孙海涛", Steps.text(view, R.id.tv_driver_name));
        assertEquals("司机正在赶往预约地点", Steps.text(view, R.id.tv_notice));
    }

    @Test
    public void aDriverNow() {
        String userId = steps.signIn("13600000031", 0);
        View view = pickedTab(false).getView();
        assertEquals("代驾费约28.00元", Steps.text(view, R.id.tv_generation_cost));

        Steps.tap(view.findViewById(R.id.btn_call));
        // The end point is sent with longitude first and latitude second.
        assertEquals("102.7047,25.0508", backend.server.lastRequest("app/generation/generateOrder").get("end"));
        taken(userId, view);
        assertEquals(1, ((Number) backend.server.oldOrders.current(userId).get("state")).intValue());
    }

    @Test
    public void aDriverBooked() {
        String userId = steps.signIn("13600000032", 0);
        View view = pickedTab(true).getView();
        assertTrue(Steps.shown(view, R.id.tv_appoint_time));
        assertTrue(Steps.text(view, R.id.tv_appoint_time).startsWith("今天"));

        Steps.tap(view.findViewById(R.id.btn_call));
        // travelTime arrives as a millisecond string, and the default booked time lies within a
        // minute of now.
        long travelTime = Long.parseLong((String) backend.server.lastRequest("app/generation/markSpeOrder").get("travelTime"));
        assertTrue(Math.abs(System.currentTimeMillis() - travelTime) < 60000);
        taken(userId, view);
        // A booked order ends in state 10, where the immediate one ends in 1, and the server keeps
        // the sent time under tralveTime.
        assertEquals(10, ((Number) backend.server.oldOrders.current(userId).get("state")).intValue());
        assertEquals(travelTime, ((Number) backend.server.oldOrders.current(userId).get("tralveTime")).longValue());
    }
}
