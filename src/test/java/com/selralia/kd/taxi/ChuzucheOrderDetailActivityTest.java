package com.selralia.kd.taxi;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChuzucheOrderDetailActivity;
import com.selralia.kd.activity.PingjiaActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The taxi order screen (出租车), opened with the order's id as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChuzucheOrderDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static ChuzucheOrderDetailActivity openOrder(String orderId) {
        return Rides.openOrder(ChuzucheOrderDetailActivity.class, orderId);
    }

    /** Each state the server reports shows; boarding is confirmed; getting off early is asked; the fare is due. */
    @Test
    public void followTheStatesConfirmBoardingAndGetOffEarly() {
        String memberId = Rides.signIn(backend, "13710000011", 0);
        Backend.pushTo(memberId);
        String orderId = Rides.callTaxi(memberId, true);
        ChuzucheOrderDetailActivity screen = openOrder(orderId);
        assertEquals("待接单", Rides.text(screen, R.id.tv_head));
        assertTrue(Rides.shown(screen, R.id.ll_dengdai_jiedan));

        // the nearest free taxi takes it; the push tells the open screen
        backend.server.orders.accept(orderId);
        Backend.idleUntil(() -> "待上车".equals(Rides.text(screen, R.id.tv_head)));
        assertEquals("待上车", Rides.text(screen, R.id.tv_head));
        assertTrue(Rides.shown(screen, R.id.ll_siji_yijiedan));
        assertEquals("陈师傅", Rides.text(screen, R.id.tv_siji_name));
        assertEquals("云A·T2011", Rides.text(screen, R.id.tv_chepai));

        backend.server.orders.arrive(orderId);
        Rides.poll();
        assertEquals(Orders.ARRIVED, Rides.order(orderId).state);
        Rides.tap(screen, R.id.ll_queren_shangche);
        Rides.confirm(screen);
        assertEquals(orderId, backend.server.lastRequest("index.php/api/user/Confirm_car").get("orderId"));
        assertEquals("行程中", Rides.text(screen, R.id.tv_head));
        assertTrue(Rides.shown(screen, R.id.ll_xingchengzhong));

        Rides.tap(screen, R.id.tv_tiqian_xiache);
        Rides.confirm(screen);
        assertEquals("您的提前下车请求已发送给司机", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Rides.order(orderId).is_take_car);

        backend.server.orders.finish(orderId);
        Rides.poll();
        assertEquals("待支付", Rides.text(screen, R.id.tv_head));
        assertTrue(Rides.shown(screen, R.id.ll_jieshu));
        // 10.1 km: 8 for 3 km, 7.1 km x 1.8, 21 minutes x 0.35
        assertEquals("28.13元", Rides.text(screen, R.id.tv_money));
    }

    /** Before a taxi takes it the order is cancelled for free. */
    @Test
    public void cancelForFreeBeforeATaxiTakesIt() {
        ChuzucheOrderDetailActivity screen = openOrder(Rides.callTaxi(Rides.signIn(backend, "13710000012", 20), false));

        Rides.tap(screen, R.id.tv_quxiao);
        Rides.confirm(screen);

        assertEquals("已取消", Rides.text(screen, R.id.tv_head));
        assertTrue(Rides.shown(screen, R.id.ll_quxiao_yuyue));
        assertEquals(20.0, Rides.balance(backend, "13710000012"), 0.001);
    }

    /** Once a taxi took it, cancelling pays the driver's compensation from the balance. */
    @Test
    public void cancelAfterATaxiTookItPaysFromTheBalance() {
        String orderId = Rides.callTaxi(Rides.signIn(backend, "13710000013", 20), false);
        backend.server.orders.accept(orderId);
        ChuzucheOrderDetailActivity screen = openOrder(orderId);

        Rides.tap(screen, R.id.ll_quxiao_dingdan);
        Rides.confirm(screen);
        Rides.tap(screen, R.id.ll_yue);

        assertEquals("3", String.valueOf(backend.server.lastRequest("index.php/api/Driver/cancel_orders_pay").get("payment")));
        assertEquals("已取消", Rides.text(screen, R.id.tv_head));
        assertEquals(15.0, Rides.balance(backend, "13710000013"), 0.001);
    }

    /** A finished trip paid from the balance less the taxi coupon, then the driver is rated. */
    @Test
    public void payFromTheBalanceWithACouponThenRate() {
        String orderId = Rides.finishedTaxi(backend, Rides.signIn(backend, "13710000014", 50), true);
        ChuzucheOrderDetailActivity screen = openOrder(orderId);
        assertEquals("1张优惠券可用", Rides.text(screen, R.id.tv_coupon));

        Rides.tap(screen, R.id.rl_coupon);
        Rides.tap(Rides.row((RecyclerView) screen.findViewById(R.id.recycle_view), 0));
        assertEquals("23.13元", Rides.text(screen, R.id.tv_money));
        Rides.tap(screen, R.id.tv_pay_now);
        Rides.tap(screen, R.id.ll_yue);

        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/taxi_pay");
        assertEquals("3", String.valueOf(sent.get("payment")));
        assertEquals(26.87, Rides.balance(backend, "13710000014"), 0.001);
        PingjiaActivity rating = Rides.openStarted(screen, PingjiaActivity.class);
        assertEquals(orderId, rating.getIntent().getStringExtra("orderId"));
        Rides.tap(rating, R.id.iv_four);
        Rides.tap(Rides.row((RecyclerView) rating.findViewById(R.id.recycle_view), 0));
        Rides.tap(rating, R.id.tv_pingjia);
        assertEquals(orderId, backend.server.lastRequest("index.php/api/user/ping_driver").get("orderId"));

        ChuzucheOrderDetailActivity done = openOrder(orderId);
        assertEquals("已完成", Rides.text(done, R.id.tv_head));
        assertEquals("23.13元", Rides.text(done, R.id.tv_wan_total_money));
    }

    /** Alipay and WeChat answer unpaid here, and the order stays to pay. */
    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws InterruptedException {
        String orderId = Rides.finishedTaxi(backend, Rides.signIn(backend, "13710000015", 0), false);
        ChuzucheOrderDetailActivity screen = openOrder(orderId);

        Rides.tap(screen, R.id.tv_pay_now);
        Rides.tap(screen, R.id.ll_zhifubao);
        assertEquals("1", String.valueOf(backend.server.lastRequest("index.php/api/User/taxi_pay").get("payment")));
        // Alipay answers on its own thread
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("alipay").isEmpty(); i++) {
            Thread.sleep(100);
            Backend.idle();
        }
        assertFalse(ShadowLog.getLogsForTag("alipay").isEmpty());
        assertNotEquals("9000", ShadowLog.getLogsForTag("alipay").get(0).msg);

        // the WeChat SDK fails to load under Robolectric (VerifyError): its reply is taken on the
        // main looper, as on a phone, where that failure stays inside the reply's handling
        Rides.repliesOnMainLooper();
        Rides.tap(screen, R.id.tv_pay_now);
        Rides.tap(screen, R.id.ll_weixin);
        Rides.repliesInline();
        assertEquals("2", String.valueOf(backend.server.lastRequest("index.php/api/User/taxi_pay").get("payment")));

        assertEquals("待支付", Rides.text(openOrder(orderId), R.id.tv_head));
        assertEquals(Orders.FINISHED, Rides.order(orderId).state);
    }

    /** The taxi coupon takes 5 off 20 or more: a 9.75 fare keeps its price. */
    @Test
    public void theCouponNeedsItsMinimumSpend() {
        String orderId = Rides.finishedTaxi(backend, Rides.signIn(backend, "13710000016", 0), false);
        ChuzucheOrderDetailActivity screen = openOrder(orderId);

        Rides.tap(screen, R.id.rl_coupon);
        Rides.tap(Rides.row((RecyclerView) screen.findViewById(R.id.recycle_view), 0));

        assertEquals("满20元才可以使用", ShadowToast.getTextOfLatestToast());
        assertEquals("9.75元", Rides.text(screen, R.id.tv_money));
    }
}
