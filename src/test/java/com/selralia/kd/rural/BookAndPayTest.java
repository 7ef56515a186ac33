package com.selralia.kd.rural;

import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengXiangBanciDetailActivity;
import com.selralia.kd.activity.ChengxiangLuxianActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Rural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book the shift's ride and pay it (balance; Alipay and WeChat answer unpaid). */
@RunWith(RobolectricTestRunner.class)
public class BookAndPayTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * payWith is the view id of a payment row. The returned id is read from the payorder request
     * the app sent, so it names the order the app tried to pay.
     */
    private String book(ChengxiangLuxianActivity route, int payWith) {
        Steps.tap(route, R.id.tv_pay_now);
        Map<String, Object> booked = backend.server.lastRequest("/index.php/api/Town/addorder");
        assertEquals("大学城", booked.get("start_site"));
        assertEquals("斗南", booked.get("stop_site"));
        // popup takes the last child of the screen's content, so the payment choice must be the
        // newest view laid over the route screen.
        Steps.tap(Steps.popup(route).findViewById(payWith));
        return String.valueOf(backend.server.lastRequest("/index.php/api/Town/payorder").get("orderId"));
    }

    @Test
    public void payFromTheBalanceAndTheOrderOpens() {
        Steps.signIn(backend, "13600001301", 50);
        ChengxiangLuxianActivity route = Steps.open(ChengxiangLuxianActivity.class, Steps.lineOne());
        String orderId = book(route, R.id.ll_yue);

        // The balance row sends payment 3; the second test pins Alipay to 1 and WeChat to 2.
        assertEquals(3.0, ((Number) backend.server.lastRequest("/index.php/api/Town/payorder").get("payment")).doubleValue(), 0);
        Intent detail = Steps.started(route, ChengXiangBanciDetailActivity.class);
        assertEquals(orderId, detail.getStringExtra("orderid"));
        assertTrue(route.isFinishing());
        assertEquals(Rural.WAITING, backend.server.rural.state(orderId));
        // The fare is 4.00, so a balance of 50 becomes 46.
        assertEquals(46.0, (Double) backend.server.user("13600001301").get("money"), 1e-9);
        assertEquals("待上车", Steps.text(Steps.open(ChengXiangBanciDetailActivity.class, detail), R.id.tv_order_state));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws InterruptedException {
        Steps.signIn(backend, "13600001302", 50);
        ChengxiangLuxianActivity route = Steps.open(ChengxiangLuxianActivity.class, Steps.lineOne());
        String byAlipay = book(route, R.id.ll_zhifubao);
        assertEquals(1.0, ((Number) backend.server.lastRequest("/index.php/api/Town/payorder").get("payment")).doubleValue(), 0);
        // Alipay answers on its own thread
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("alipay").isEmpty(); i++) {
            Thread.sleep(100);
            Backend.idle();
        }
        // The poll above allows up to 300 rounds of 100 ms, about 30 s. Whatever the SDK logs
        // first must differ from "9000", and the state checks below show the order stayed unpaid.
        assertNotEquals("9000", ShadowLog.getLogsForTag("alipay").get(0).msg);

        // the WeChat SDK fails to load under Robolectric: its reply is taken on the main looper, as
        // on a phone, where that failure stays inside the reply's handling
        Steps.repliesOnMainLooper();
        String byWechat = book(route, R.id.ll_weixin);
        // Inline delivery is put back as soon as the WeChat booking is done, so only that booking
        // runs with replies on the main looper.
        Steps.repliesInline();
        assertEquals(2.0, ((Number) backend.server.lastRequest("/index.php/api/Town/payorder").get("payment")).doubleValue(), 0);

        // Both bookings come from the same route screen, so distinct ids show that each tap
        // created a new order.
        assertNotEquals(byAlipay, byWechat);
        assertEquals(Rural.UNPAID, backend.server.rural.state(byAlipay));
        assertEquals(Rural.UNPAID, backend.server.rural.state(byWechat));
        assertNull(shadowOf(route).getNextStartedActivity());
        assertFalse(route.isFinishing());
        assertEquals(50.0, (Double) backend.server.user("13600001302").get("money"), 1e-9);
    }

    @Test
    public void tooLittleBalanceIsRefusedAndTheOrderStaysToPay() {
        Steps.signIn(backend, "13600001303", 3);
        ChengxiangLuxianActivity route = Steps.open(ChengxiangLuxianActivity.class, Steps.lineOne());
        String orderId = book(route, R.id.ll_yue);

        // A balance of 3 is below the 4.00 fare, so the payment is refused, the order stays unpaid
        // and the balance stays at 3.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(Rural.UNPAID, backend.server.rural.state(orderId));
        assertNull(shadowOf(route).getNextStartedActivity());
        assertEquals(3.0, (Double) backend.server.user("13600001303").get("money"), 1e-9);
    }
}
