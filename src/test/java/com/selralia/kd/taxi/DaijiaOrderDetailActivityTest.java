package com.selralia.kd.taxi;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.DaijiaOrderDetailActivity;
import com.selralia.kd.activity.PingjiaActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The designated driver's order screen, opened with the order's id as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class DaijiaOrderDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static DaijiaOrderDetailActivity openOrder(String orderId) {
        return Rides.openOrder(DaijiaOrderDetailActivity.class, orderId);
    }

    /** The push tells the open screen that its order changed: it shows this state. */
    private static void pushed(DaijiaOrderDetailActivity screen, String state) {
        Backend.idleUntil(() -> state.equals(Rides.text(screen, R.id.tv_head)));
        assertEquals(state, Rides.text(screen, R.id.tv_head));
    }

    /** Follow the order to its fare, pay it from the balance, rate the driver; sharing then answers. */
    @Test
    public void followPayRateAndShare() {
        String memberId = Rides.signIn(backend, "13710000041", 50);
        Backend.pushTo(memberId);
        String orderId = Rides.callDaijia(memberId);
        DaijiaOrderDetailActivity screen = openOrder(orderId);
        assertEquals("待接单", Rides.text(screen, R.id.tv_head));
        assertEquals("东风广场", Rides.text(screen, R.id.tv_dengdai_qidian));

        backend.server.orders.accept(orderId);
        pushed(screen, "待上车");
        assertEquals("孙师傅", Rides.text(screen, R.id.tv_siji_name));
        assertEquals(R.mipmap.star1, shadowOf(((ImageView) screen.findViewById(R.id.iv_xing5)).getDrawable()).getCreatedFromResId());

        backend.server.taxiDaijia.start(orderId);
        pushed(screen, "行程中");
        // the 15 s poll shows the running price
        Rides.poll();
        assertEquals("36.39元", Rides.text(screen, R.id.tv_tiqian_money));
        backend.server.orders.finish(orderId);
        pushed(screen, "待支付");
        assertEquals("36.39元", Rides.text(screen, R.id.tv_money));

        Rides.tap(screen, R.id.tv_pay_now);
        Rides.tap(screen, R.id.ll_yue);
        assertEquals("3", String.valueOf(backend.server.lastRequest("index.php/api/User/taxi_pay").get("payment")));
        assertEquals(13.61, Rides.balance(backend, "13710000041"), 0.001);
        PingjiaActivity rating = Rides.openStarted(screen, PingjiaActivity.class);
        Rides.tap(rating, R.id.iv_four);
        Rides.tap(Rides.row((RecyclerView) rating.findViewById(R.id.recycle_view), 0));
        Rides.tap(rating, R.id.tv_pingjia);
        assertEquals(orderId, backend.server.lastRequest("index.php/api/user/ping_driver").get("orderId"));

        DaijiaOrderDetailActivity done = openOrder(orderId);
        assertEquals("已完成", Rides.text(done, R.id.tv_head));
        assertEquals("36.39元", Rides.text(done, R.id.tv_wan_total_money));
        // no WeChat or QQ app here: the share fails and earns no red packet
        Rides.tap(done, R.id.tv_share);
        Rides.tap(done, R.id.fx_weixin);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("index.php/api/packet/sharepacket"));
    }

    /** Before a driver takes it the order is cancelled for free. */
    @Test
    public void cancelForFreeBeforeADriverTakesIt() {
        DaijiaOrderDetailActivity screen = openOrder(Rides.callDaijia(Rides.signIn(backend, "13710000042", 0)));

        Rides.tap(screen, R.id.tv_quxiao);
        Rides.confirm(screen);

        assertEquals("已取消", Rides.text(screen, R.id.tv_head));
        assertTrue(Rides.shown(screen, R.id.ll_quxiao_yuyue));
    }

    /** This screen cancels only for free, which holds until the trip starts. */
    @Test
    public void anAcceptedOrderIsCancelledForFreeUntilTheTripStarts() {
        String orderId = Rides.callDaijia(Rides.signIn(backend, "13710000043", 20));
        backend.server.orders.accept(orderId);
        DaijiaOrderDetailActivity screen = openOrder(orderId);

        Rides.tap(screen, R.id.ll_quxiao_dingdan);
        Rides.confirm(screen);

        assertEquals("已取消", Rides.text(screen, R.id.tv_head));
        assertEquals(20.0, Rides.balance(backend, "13710000043"), 0.001);
    }

    /** An order the server does not answer for leaves the screen standing through the 15 s poll. */
    @Test
    public void anOrderThatDoesNotLoadSurvivesThePoll() {
        Rides.signIn(backend, "13710000044", 0);
        DaijiaOrderDetailActivity screen = openOrder("999999");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        Rides.poll();
        assertFalse(screen.isFinishing());
    }
}
