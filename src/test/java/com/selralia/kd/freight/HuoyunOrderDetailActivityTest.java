package com.selralia.kd.freight;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.HuowuInfoActivity;
import com.selralia.kd.activity.HuoyunOrderDetailActivity;
import com.selralia.kd.activity.PingjiaActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Freight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay, follow the order, confirm the goods were picked up, cancel, rate (order screen 货运). */
@RunWith(RobolectricTestRunner.class)
public class HuoyunOrderDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The order screen as the app opens it (from the cargo screen or the order list). */
    private static HuoyunOrderDetailActivity openOrder(String orderId) {
        // Carries only the orderId extra, so everything the screen shows, such as the price, has
        // to come from the server's copy of that order; the id must belong to an order already
        // placed.
        return Steps.open(HuoyunOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuoyunOrderDetailActivity.class).putExtra("orderId", orderId));
    }

    @Test
    public void paidFromTheBalanceTheOrderWaitsForADriver() {
        // A balance of 200 covers the 94.92 fare; cargoWithWeight walks the freight tab, types 500
        // kg and waits out the 500 ms estimate pause.
        Steps.signIn(backend, "13700000401", 200);
        HuowuInfoActivity cargo = Steps.cargoWithWeight("500");
        Steps.tap(cargo, R.id.tv_pay_now);
        Steps.tap(cargo, R.id.ll_yue);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 200 and the home's register red packet (5), less 94.92
        assertEquals(110.08, Steps.balance(backend, "13700000401"), 1e-9);
        assertTrue(cargo.isFinishing());
        // openStarted first asserts that the cargo screen's next started intent targets the order
        // screen, then opens it with that same intent and its orderId.
        HuoyunOrderDetailActivity order = Steps.openStarted(cargo, HuoyunOrderDetailActivity.class);
        assertTrue(Steps.shown(order, R.id.fl_daijiedan));
        assertFalse(Steps.shown(order, R.id.sc_next));
        assertEquals("东风东路与白塔路交叉口东风广场", Steps.text(order, R.id.tv_fahuodi0));
        assertEquals("李雷", Steps.text(order, R.id.tv_shouhuoren0));
        assertEquals(Freight.PAID, Steps.order("1").fu);
    }

    @Test
    public void followedThroughPickupAndDeliveryThenRated() {
        String memberId = Steps.signIn(backend, "13700000402", 200);
        // Points the server's pushes at this member, which is what lets accept and deliver below
        // reach the already open screen.
        Backend.pushTo(memberId);
        String orderId = Steps.placeOrder(memberId);
        HuoyunOrderDetailActivity order = openOrder(orderId);
        assertTrue(Steps.shown(order, R.id.tv_go_pay));
        // 94.92 is the price Steps.placeOrder sends, shown with a yen sign.
        assertEquals("¥94.92", Steps.text(order, R.id.tv_money));
        Steps.tap(order, R.id.tv_go_pay);
        Steps.tap(order, R.id.ll_yue);
        assertTrue(Steps.shown(order, R.id.fl_daijiedan));

        // the push tells the open screen
        backend.server.freight.accept(orderId);
        // The push arrives asynchronously, so the looper is run until the driver panel shows;
        // asserting straight after accept would race it.
        Backend.idleUntil(() -> Steps.shown(order, R.id.ll_driver_info));
        assertTrue(Steps.shown(order, R.id.ll_driver_info));
        assertEquals("周师傅", Steps.text(order, R.id.tv_siji_name));
        assertEquals("云A·H1022", Steps.text(order, R.id.tv_chepai));
        assertTrue(Steps.shown(order, R.id.ll_daiquhuo));
        assertFalse(Steps.shown(order, R.id.tv_go_pay));

        // Confirming pickup moves the server's order to IN_TRANSIT and hides the 待取货 panel.
        Steps.tap(order, R.id.tv_yiquhuo);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Steps.shown(order, R.id.ll_daiquhuo));
        assertEquals(Freight.IN_TRANSIT, Steps.order(orderId).state);

        backend.server.freight.deliver(orderId);
        Backend.idleUntil(() -> Steps.shown(order, R.id.tv_go_pingjia));
        Steps.tap(order, R.id.tv_go_pingjia);
        // Rating closes the order screen and starts PingjiaActivity with the same orderId.
        assertTrue(order.isFinishing());
        Intent rate = shadowOf(order).getNextStartedActivity();
        assertEquals(PingjiaActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(orderId, rate.getStringExtra("orderId"));

        // the rating screen asks for its tags before its list exists: replies come later, as on a phone
        Steps.repliesOnMainLooper();
        PingjiaActivity rating = Steps.open(PingjiaActivity.class, rate);
        assertEquals("周师傅", Steps.text(rating, R.id.tv_siji_name));
        RecyclerView tags = rating.findViewById(R.id.recycle_view);
        // A RecyclerView creates no rows until it is measured and laid out, so the tag list gets a
        // 1080×1920 frame; without it findViewHolderForAdapterPosition(0) would return null.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 1920);
        Steps.tap(tags.findViewHolderForAdapterPosition(0).itemView);
        Steps.tap(rating, R.id.tv_pingjia);
        // Steps.order fills its result array inside the call, so with replies still queued on the
        // main looper it would return null.
        Steps.repliesInline();
        assertEquals(orderId, backend.server.lastRequest("index.php/api/user/ping_driver").get("orderId"));
        assertEquals(Freight.RATED, Steps.order(orderId).state);
    }

    @Test
    public void cancelledWhileWaitingGivesTheBalanceBack() {
        String orderId = Steps.placeOrder(Steps.signIn(backend, "13700000403", 200));
        Steps.payFromBalance(orderId);
        // 200 − 94.92 = 105.08; no app home was opened in this test, so unlike the first test no
        // red packet of 5 was added.
        assertEquals(105.08, Steps.balance(backend, "13700000403"), 1e-9);
        HuoyunOrderDetailActivity order = openOrder(orderId);
        Steps.tap(order, R.id.tv_quxiao_dingdan);

        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Freight.CANCELLED, Steps.order(orderId).state);
        // Cancelling while waiting for a driver hands back the whole 94.92, so the balance is
        // exactly 200.0 again.
        assertEquals(200.0, Steps.balance(backend, "13700000403"), 1e-9);
    }

    /** Alipay and WeChat answer unpaid here: the order stays to pay. */
    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws InterruptedException {
        String orderId = Steps.placeOrder(Steps.signIn(backend, "13700000404", 0));
        HuoyunOrderDetailActivity order = openOrder(orderId);

        Steps.tap(order, R.id.tv_go_pay);
        Steps.tap(order, R.id.ll_zhifubao);
        // String.valueOf compares the recorded payment as text whatever type the request map
        // holds; 1 is sent for the Alipay choice and 2 for WeChat below.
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
        Steps.repliesOnMainLooper();
        Steps.tap(order, R.id.tv_go_pay);
        Steps.tap(order, R.id.ll_weixin);
        Steps.repliesInline();
        assertEquals("2", String.valueOf(backend.server.lastRequest("index.php/api/User/taxi_pay").get("payment")));

        // A freshly opened screen still offers to pay, showing that neither attempt changed the
        // server's order.
        assertTrue(Steps.shown(openOrder(orderId), R.id.tv_go_pay));
        assertEquals(Freight.UNPAID, Steps.order(orderId).fu);
    }

    /** Too little balance: the server refuses and the order stays to pay. */
    @Test
    public void notEnoughBalance() {
        String orderId = Steps.placeOrder(Steps.signIn(backend, "13700000405", 50));
        HuoyunOrderDetailActivity order = openOrder(orderId);
        Steps.tap(order, R.id.tv_go_pay);
        Steps.tap(order, R.id.ll_yue);

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(Steps.shown(order, R.id.tv_go_pay));
        // The refusal leaves the balance at exactly 50.0, below the 94.92 fare.
        assertEquals(50.0, Steps.balance(backend, "13700000405"), 1e-9);
    }
}
