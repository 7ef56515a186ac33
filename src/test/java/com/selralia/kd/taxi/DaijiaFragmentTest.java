/*
 * Drives the designated-driver tab, hosted in MainActivity, through the Rides helpers against the
 * server that the Backend rule runs for each test. Each test signs in its own member and fixes the
 * phone at Dongfeng before the tab opens. It then reads what the tab starts from the activity's
 * queue of started intents. Choosing a destination drains the picker's start itself, so the next
 * intent read is the one the tab opened.
 */
package com.selralia.kd.taxi;

import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.activity.DaijiaCallActivity;
import com.selralia.kd.activity.DaijiaOrderDetailActivity;
import com.selralia.kd.fragment.DaijiaFragment;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The designated-driver tab (MainActivity's fourth tab), hosted bare. */
@RunWith(RobolectricTestRunner.class)
public class DaijiaFragmentTest {

    /**
     * Starts the server before each test and stops it after; the tests reach its records through
     * backend.server.
     */
    @Rule
    public Backend backend = new Backend();

    private DaijiaFragment openTabAtDongfeng(String tel) {
        // Balance 0 adds no wallet credit, so these members never pay from a balance.
        Rides.signIn(backend, tel, 0);
        // The fix must exist before the tab opens, because the tab fills the pickup address from
        // it at start.
        Rides.standAt(Rides.DONGFENG_LAT, Rides.DONGFENG_LNG);
        // Index 3 is the designated-driver tab of the home.
        return Rides.openTab(3, DaijiaFragment.class);
    }

    /** The pickup from the phone's position and the destination from the picker open the call screen for now. */
    @Test
    public void setThePointsToCallNow() {
        DaijiaFragment tab = openTabAtDongfeng("13710000021");
        assertEquals("东风东路与白塔路交叉口东风广场", Rides.text(tab.getView(), R.id.tv_qidian));

        // With the pickup already set, handing back the destination makes the tab start the call
        // screen at once.
        Rides.chooseDestination(tab, "海埂公园", Rides.HAIGENG_LAT, Rides.HAIGENG_LNG);

        Intent call = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(DaijiaCallActivity.class.getName(), call.getComponent().getClassName());
        // 1 marks a call for now; the reserved test below expects 2 for the same extra.
        assertEquals(1, call.getIntExtra("yu_type", 0));
        assertEquals("东风东路与白塔路交叉口东风广场", call.getStringExtra("qidian_address"));
        // The coordinates travel as doubles, so they are compared within 1e-6 and not exactly.
        assertEquals(Rides.DONGFENG_LAT, call.getDoubleExtra("qidian_lat", 0), 1e-6);
        assertEquals("海埂公园", call.getStringExtra("zhongdian_address"));
        assertEquals(Rides.HAIGENG_LNG, call.getDoubleExtra("zhongdian_lng", 0), 1e-6);
    }

    /** A designated driver reserved for a time picked in the popup. */
    @Test
    public void reservedForAChosenTime() {
        DaijiaFragment tab = openTabAtDongfeng("13710000022");
        Rides.chooseDestination(tab, "海埂公园", Rides.HAIGENG_LAT, Rides.HAIGENG_LNG);
        // Drops the call-now start that picking the destination caused, so the next intent read is
        // the reserved one.
        shadowOf(tab.getActivity()).getNextStartedActivity();
        // The first tap switches to reserved mode; the second opens the time popup, whose confirm
        // starts the call screen again.
        Rides.tap(tab.getView().findViewById(R.id.tv_yuyue));
        Rides.tap(tab.getView().findViewById(R.id.ll_yuyue));
        Rides.reserveTomorrow(tab.getActivity());

        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("yu_type", 0));
        String time = intent.getStringExtra("time");
        // The wheel's first hour and minute are zero, so the sent time ends in " 00:00:00"; the
        // time also serves as the assertion message.
        assertTrue(time, time.endsWith(" 00:00:00"));
        DaijiaCallActivity call = Rides.open(DaijiaCallActivity.class, intent);
        Rides.tap(call, R.id.tv_hujiao);

        // lastRequest gives the decoded parameters of the latest request to that path.
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/Driving/call_driving_people");
        // String.valueOf accepts either a number or a string as the decoded value.
        assertEquals("2", String.valueOf(sent.get("yu_type")));
        assertEquals(time, sent.get("yuyue_time"));
        DaijiaOrderDetailActivity order = Rides.openStarted(call, DaijiaOrderDetailActivity.class);
        assertEquals(time, Rides.text(order, R.id.tv_dengdai_yuyue_time));
    }

    /** Reserved mode with no time picked sends the time the tab opened at: the server refuses a time already past. */
    @Test
    public void aReservationWithoutAChosenTimeIsRefused() {
        DaijiaFragment tab = openTabAtDongfeng("13710000023");
        // Reserved mode is chosen before any time is picked, so choosing the destination opens the
        // call screen without a chosen time.
        Rides.tap(tab.getView().findViewById(R.id.tv_yuyue));
        Rides.chooseDestination(tab, "海埂公园", Rides.HAIGENG_LAT, Rides.HAIGENG_LNG);

        DaijiaCallActivity call = Rides.openStarted(tab.getActivity(), DaijiaCallActivity.class);
        Rides.tap(call, R.id.tv_hujiao);

        assertEquals("预约时间须晚于现在", ShadowToast.getTextOfLatestToast());
        // No order screen starts after the refusal.
        assertNull(shadowOf(call).getNextStartedActivity());
    }
}
