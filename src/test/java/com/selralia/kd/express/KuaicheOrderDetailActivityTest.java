package com.selralia.kd.express;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.selralia.kd.R;
import com.selralia.kd.activity.KuaicheOrderDetailActivity;
import com.selralia.kd.activity.PingjiaActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The express order screen, opened with the order's id as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class KuaicheOrderDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void utilcodeKnowsThisApplication() {
        // on a phone utilcode's own content provider hands it the application at start; the app's
        // manifest here has no merged provider, and the library keeps the first one it found
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Each state the server reports shows; the driver can be called; boarding is confirmed. */
    @Test
    public void followTheOrderCallTheDriverAndConfirmBoarding() {
        String orderId = Trips.call(Trips.signIn(backend, "13700000021", 0));
        // the home, started signed in, adds the member's push alias
        Trips.openTab();
        KuaicheOrderDetailActivity screen = Trips.openOrder(orderId);
        assertEquals("待接单", Trips.text(screen, R.id.tv_head));
        assertTrue(Trips.shown(screen, R.id.ll_dengdai_jiedan));

        // the driver takes it; the push tells the open screen
        backend.server.orders.accept(orderId);
        Backend.idleUntil(() -> "待上车".equals(Trips.text(screen, R.id.tv_head)));
        assertEquals("待上车", Trips.text(screen, R.id.tv_head));
        assertTrue(Trips.shown(screen, R.id.ll_siji_yijiedan));
        assertEquals("王师傅", Trips.text(screen, R.id.tv_siji_name));
        assertEquals("云A·K1234", Trips.text(screen, R.id.tv_chepai));

        backend.server.orders.arrive(orderId);
        Trips.poll();
        assertEquals(Orders.ARRIVED, Trips.order(orderId).state);
        assertTrue(Trips.shown(screen, R.id.ll_siji_yijiedan));
        Trips.tap(screen, R.id.ll_lianxi_siji);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        Trips.tap(screen, R.id.ll_queren_shangche);
        Trips.tap(screen, R.id.tv_confirm);
        assertEquals(orderId, backend.server.lastRequest("index.php/api/user/Confirm_car").get("orderId"));
        assertEquals("行程中", Trips.text(screen, R.id.tv_head));
        assertTrue(Trips.shown(screen, R.id.ll_xingchengzhong));

        backend.server.orders.finish(orderId);
        Backend.idleUntil(() -> "待支付".equals(Trips.text(screen, R.id.tv_head)));
        assertEquals("待支付", Trips.text(screen, R.id.tv_head));
        assertTrue(Trips.shown(screen, R.id.ll_jieshu));
        assertEquals("9.50元", Trips.text(screen, R.id.tv_money));
    }

    /** Before a driver takes it the order is cancelled for free. */
    @Test
    public void cancelForFreeBeforeADriverTakesIt() {
        String memberId = Trips.signIn(backend, "13700000022", 20);
        KuaicheOrderDetailActivity screen = Trips.openOrder(Trips.call(memberId));

        Trips.tap(screen, R.id.tv_quxiao);
        Trips.tap(screen, R.id.tv_confirm);

        assertEquals("已取消", Trips.text(screen, R.id.tv_head));
        assertTrue(Trips.shown(screen, R.id.ll_quxiao_yuyue));
        assertEquals(20.0, Trips.balance(backend, "13700000022"), 0.001);
    }

    /** Cancels the accepted order on screen, paying from the balance, or as this view of the pay popup says. */
    private KuaicheOrderDetailActivity cancelAccepted(String tel, double balance) {
        return cancelAccepted(tel, balance, R.id.ll_yue);
    }

    private KuaicheOrderDetailActivity cancelAccepted(String tel, double balance, int payment) {
        String orderId = Trips.call(Trips.signIn(backend, tel, balance));
        backend.server.orders.accept(orderId);
        KuaicheOrderDetailActivity screen = Trips.openOrder(orderId);
        Trips.tap(screen, R.id.ll_quxiao_dingdan);
        Trips.tap(screen, R.id.tv_confirm);
        Trips.tap(screen, payment);
        return screen;
    }

    /** Alipay answers on its own thread: waits for its answer, which is unpaid here. */
    private static void alipayAnswersUnpaid() throws InterruptedException {
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("alipay").isEmpty(); i++) {
            Thread.sleep(100);
            Backend.idle();
        }
        assertFalse(ShadowLog.getLogsForTag("alipay").isEmpty());
        assertNotEquals("9000", ShadowLog.getLogsForTag("alipay").get(0).msg);
    }

    /** Once a driver took it, cancelling pays the driver's compensation from the balance. */
    @Test
    public void cancelAfterAcceptancePaysFromTheBalance() {
        KuaicheOrderDetailActivity screen = cancelAccepted("13700000023", 20);

        assertEquals("3", String.valueOf(backend.server.lastRequest("index.php/api/Driver/cancel_orders_pay").get("payment")));
        assertEquals("已取消", Trips.text(screen, R.id.tv_head));
        assertEquals(15.0, Trips.balance(backend, "13700000023"), 0.001);
    }

    /** A paid cancel with too little balance is refused and the order goes on. */
    @Test
    public void aPaidCancelNeedsTheBalance() {
        KuaicheOrderDetailActivity screen = cancelAccepted("13700000024", 2);

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("待上车", Trips.text(screen, R.id.tv_head));
        assertEquals(2.0, Trips.balance(backend, "13700000024"), 0.001);
    }

    /** A paid cancel by Alipay opens Alipay (its own reply type); unpaid, the order goes on. */
    @Test
    public void aPaidCancelByAlipayOpensAlipay() throws InterruptedException {
        KuaicheOrderDetailActivity screen = cancelAccepted("13700000027", 0, R.id.ll_zhifubao);

        assertEquals("1", String.valueOf(backend.server.lastRequest("index.php/api/Driver/cancel_orders_pay").get("payment")));
        alipayAnswersUnpaid();
        assertEquals("待上车", Trips.text(screen, R.id.tv_head));
    }

    /** A finished order paid from the balance less a coupon, then the driver is rated. */
    @Test
    public void payFromTheBalanceWithACouponThenRate() {
        String orderId = Trips.finishedTrip(backend, Trips.signIn(backend, "13700000025", 20));
        KuaicheOrderDetailActivity screen = Trips.openOrder(orderId);
        assertEquals("2张优惠券可用", Trips.text(screen, R.id.tv_coupon));

        // 满20减5 does not reach a 9.50 fare; the coupon without a threshold does
        Trips.tap(screen, R.id.rl_coupon);
        Trips.tap(Trips.row((RecyclerView) screen.findViewById(R.id.recycle_view), 0));
        assertEquals("满20元才可以使用", ShadowToast.getTextOfLatestToast());
        Trips.tap(screen, R.id.rl_coupon);
        Trips.tap(Trips.row((RecyclerView) screen.findViewById(R.id.recycle_view), 1));
        assertEquals("6.50元", Trips.text(screen, R.id.tv_money));

        Trips.tap(screen, R.id.tv_pay_now);
        Trips.tap(screen, R.id.ll_yue);
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/taxi_pay");
        assertEquals("3", String.valueOf(sent.get("payment")));
        assertEquals(13.5, Trips.balance(backend, "13700000025"), 0.001);
        // one point a yuan paid
        assertEquals(6, ((Number) backend.server.user("13700000025").get("integral")).intValue());

        PingjiaActivity rating = Trips.openStarted(screen, PingjiaActivity.class);
        assertEquals(orderId, rating.getIntent().getStringExtra("orderId"));
        Trips.tap(rating, R.id.iv_four);
        Trips.tap(Trips.row((RecyclerView) rating.findViewById(R.id.recycle_view), 0));
        Trips.tap(rating, R.id.tv_pingjia);
        assertEquals(orderId, backend.server.lastRequest("index.php/api/user/ping_driver").get("orderId"));

        KuaicheOrderDetailActivity done = Trips.openOrder(orderId);
        assertEquals("已完成", Trips.text(done, R.id.tv_head));
        assertEquals("6.50元", Trips.text(done, R.id.tv_wan_total_money));
    }

    /** Alipay and WeChat answer unpaid here, and the order stays to pay. */
    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws InterruptedException {
        String orderId = Trips.finishedTrip(backend, Trips.signIn(backend, "13700000026", 0));
        KuaicheOrderDetailActivity screen = Trips.openOrder(orderId);

        Trips.tap(screen, R.id.tv_pay_now);
        Trips.tap(screen, R.id.ll_zhifubao);
        assertEquals("1", String.valueOf(backend.server.lastRequest("index.php/api/User/taxi_pay").get("payment")));
        alipayAnswersUnpaid();

        // the WeChat SDK fails to load under Robolectric (VerifyError): its reply is taken on the
        // main looper, as on a phone, where that failure stays inside the reply's handling
        Trips.repliesOnMainLooper();
        Trips.tap(screen, R.id.tv_pay_now);
        Trips.tap(screen, R.id.ll_weixin);
        Trips.repliesInline();
        assertEquals("2", String.valueOf(backend.server.lastRequest("index.php/api/User/taxi_pay").get("payment")));

        assertEquals("待支付", Trips.text(Trips.openOrder(orderId), R.id.tv_head));
        assertEquals(Orders.FINISHED, Trips.order(orderId).state);
    }
}
