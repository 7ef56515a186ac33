/*
 * Robolectric tests that open the order detail screen for an order booked straight on the server.
 * They follow it through payment, cancellation, travel and rating. The server clock is moved with
 * passTime so one order shows different states. poll then runs the main looper so the open screen
 * notices the change. Checks read both the screen and the server: the user's money, the order's
 * find record, its legs and the last request to a path.
 */
package com.selralia.kd.intercity;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiOrderDetailActivity;
import com.selralia.kd.activity.PingjiaActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.Intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow an intercity order, pay what is due, cancel it, and rate its driver once it is done. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void replies() {
        Steps.repliesOnMainLooper();
    }

    @After
    public void inline() {
        Steps.repliesInline();
    }

    /** The order screen as the confirm screen and the order list open it. */
    static ChengjiOrderDetailActivity openOrder(String orderId) {
        // The order id is passed as the orderId extra, the only input this screen gets here.
        return Steps.open(ChengjiOrderDetailActivity.class, Steps.intent(ChengjiOrderDetailActivity.class).putExtra("orderId", orderId));
    }

    /** Minutes from now to that time of tomorrow. */
    private static long minutesToTomorrow(String hhmm) throws Exception {
        // Joins tomorrow's date with hh:mm and parses it in the default time zone.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(Steps.day(1) + " " + hhmm).getTime();
        // The division truncates, so the +1 makes the clock land at or just past the time. For
        // example, 629.5 minutes away gives 629 + 1 = 630.
        return (at - System.currentTimeMillis()) / 60000 + 1;
    }

    private static void poll() {
        // Advances the main looper by five seconds and runs what became due. The test relies on
        // this covering the screen's next refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private double balance(String tel) {
        // The server keeps money as a Double, so the cast is needed.
        return (Double) backend.server.user(tel).get("money");
    }

    @Test
    public void anUnpaidTripIsPaidFromTheBalanceThenCancelledAndRefunded() {
        String me = Steps.signIn(backend, "13600000051", 500);
        String orderId = Steps.book(backend, me, Steps.shift(backend, me, Steps.KUNMING_WEST, Steps.DALI, Steps.day(1), "08:00"), 1, 1);

        ChengjiOrderDetailActivity order = openOrder(orderId);
        assertEquals("待支付", Steps.text(order, R.id.tv_head));
        // The fare is 140.00, so paying from a balance of 500 leaves 360 and cancelling restores
        // 500, as checked below.
        assertEquals("需支付140.00元，去支付", Steps.text(order, R.id.tv_pay));
        assertEquals("昆明西部客运站", Steps.text(order, R.id.tv_qidian));
        RecyclerView riders = order.findViewById(R.id.recycle_view);
        assertEquals("13600000051（）", Steps.text(Steps.row(riders, 0), R.id.tv_desc));

        Steps.tap(order, R.id.ll_pay);
        Steps.tap(PassengersTest.popup(order).findViewById(R.id.ll_yue));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("待上车", Steps.text(order, R.id.tv_head));
        assertTrue(Steps.shown(order, R.id.ll_quxiao_dingdan));
        assertEquals(360.0, balance("13600000051"), 0.001);

        Steps.tap(order, R.id.ll_quxiao_dingdan);
        // Cancelling asks for confirmation in a popup; only its confirm sends the cancel.
        Steps.tap(PassengersTest.popup(order).findViewById(R.id.tv_confirm));
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
        assertEquals(500.0, balance("13600000051"), 0.001);
        assertEquals(Intercity.CANCELLED, find(orderId).get("order_state"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> find(String orderId) {
        // The server's order entry holds a find map with the order's own fields and a list of its
        // legs.
        return (Map<String, Object>) backend.server.intercity.order(orderId).get("find");
    }

    @SuppressWarnings("unchecked")
    private String leg(String orderId) {
        List<Map<String, Object>> legs = (List<Map<String, Object>>) backend.server.intercity.order(orderId).get("list");
        // Takes the first leg's orderId; the rating screen and the ping_driver request are
        // expected to carry this id.
        return String.valueOf(legs.get(0).get("orderId"));
    }

    @Test
    public void aPaidTripIsFollowedOnTheWayAndItsDriverRatedWhenItArrives() throws Exception {
        String me = Steps.signIn(backend, "13600000052", 500);
        String orderId = Steps.book(backend, me, Steps.shift(backend, me, Steps.KUNMING_WEST, Steps.DALI, Steps.day(1), "08:00"), 1, 3);
        // Moves the clock to 08:10 tomorrow, ten minutes after the 08:00 departure, so the order
        // shows as on the way.
        backend.server.intercity.passTime(minutesToTomorrow("08:10"));

        ChengjiOrderDetailActivity order = openOrder(orderId);
        assertEquals("行程中", Steps.text(order, R.id.tv_head));
        assertTrue(Steps.shown(order, R.id.ll_xingchenzhong));
        assertEquals("云A·D3403", Steps.text(order, R.id.tv_chepai_one));
        assertEquals("王红梅", Steps.text(order, R.id.tv_siji_name_one));

        // 270 more minutes, to 12:40, bring the trip to its end. After poll the screen starts the
        // rating screen and finishes itself.
        backend.server.intercity.passTime(270);
        poll();
        Intent rate = Steps.started(order, PingjiaActivity.class);
        assertEquals(leg(orderId), rate.getStringExtra("orderId"));
        assertTrue(order.isFinishing());

        PingjiaActivity pingjia = Steps.open(PingjiaActivity.class, rate);
        // Rates five stars, picks the first tag row, then submits.
        Steps.tap(pingjia, R.id.iv_five);
        Steps.tap(Steps.row((RecyclerView) pingjia.findViewById(R.id.recycle_view), 0));
        Steps.tap(pingjia, R.id.tv_pingjia);
        assertEquals(leg(orderId), backend.server.lastRequest("index.php/api/user/ping_driver").get("orderId"));

        // A fresh detail screen after rating shows the done state and stays open, unlike the one
        // that led to rating.
        ChengjiOrderDetailActivity again = openOrder(orderId);
        assertEquals("已完成", Steps.text(again, R.id.tv_head));
        assertTrue(!again.isFinishing());
    }
}
