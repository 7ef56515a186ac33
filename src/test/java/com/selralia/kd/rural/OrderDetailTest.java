package com.selralia.kd.rural;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengXiangBanciDetailActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Rural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order detail: confirm boarding, or cancel and get the fare back. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Only the orderid extra is passed, the same key the route screen puts on the intent after
     * paying.
     */
    private static ChengXiangBanciDetailActivity open(String orderId) {
        return Steps.open(ChengXiangBanciDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChengXiangBanciDetailActivity.class).putExtra("orderid", orderId));
    }

    @Test
    public void confirmBoarding() {
        // paidRide pays the 4.00 fare from the balance of 50, leaving 46.
        String orderId = Steps.paidRide(backend, Steps.signIn(backend, "13600001401", 50));
        ChengXiangBanciDetailActivity detail = open(orderId);
        assertEquals("待上车", Steps.text(detail, R.id.tv_order_state));
        assertEquals("大学城", Steps.text(detail, R.id.tv_qidian));
        assertEquals("斗南", Steps.text(detail, R.id.tv_zhongdian));
        assertEquals("杨师傅", Steps.text(detail, R.id.tv_siji_name));
        RecyclerView stops = detail.findViewById(R.id.recycle_view);
        assertEquals(5, Steps.rows(stops));
        assertEquals("大学城", Steps.text(Steps.row(stops, 0), R.id.tv_zhan_name));

        Steps.tap(detail, R.id.tv_confirm_geton);
        assertEquals("上车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Rural.ON_BOARD, backend.server.rural.state(orderId));
        assertEquals("已上车", Steps.text(detail, R.id.tv_order_state));
        assertFalse(Steps.shown(detail, R.id.tv_confirm_geton));
        assertFalse(Steps.shown(detail, R.id.tv_cancel_order));
    }

    @Test
    public void cancelBeforeBoardingGivesTheFareBack() {
        String orderId = Steps.paidRide(backend, Steps.signIn(backend, "13600001402", 50));
        assertEquals(46.0, (Double) backend.server.user("13600001402").get("money"), 1e-9);
        ChengXiangBanciDetailActivity detail = open(orderId);
        Steps.tap(detail, R.id.tv_cancel_order);
        // Cancelling asks first, and the confirm button sits in the popup laid over the screen.
        Steps.tap(Steps.popup(detail).findViewById(R.id.tv_confirm));

        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(Rural.CANCELLED, backend.server.rural.state(orderId));
        // 46 plus the refunded 4.00 fare gives 50 again.
        assertEquals(50.0, (Double) backend.server.user("13600001402").get("money"), 1e-9);
    }

    @Test
    public void theBusArrivingIsPushedToTheOpenOrder() {
        String memberId = Steps.signIn(backend, "13600001403", 50);
        // Pushes are routed to this member, so the arrival below reaches the open screen with no
        // refresh.
        Backend.pushTo(memberId);
        String orderId = Steps.paidRide(backend, memberId);
        ChengXiangBanciDetailActivity detail = open(orderId);
        Steps.tap(detail, R.id.tv_confirm_geton);
        backend.server.rural.arrive(orderId);

        // The push is handled asynchronously, so the looper is idled until the state text changes
        // rather than just once.
        Backend.idleUntil(() -> "待评价".equals(Steps.text(detail, R.id.tv_order_state)));
        assertEquals("待评价", Steps.text(detail, R.id.tv_order_state));
        RecyclerView stops = detail.findViewById(R.id.recycle_view);
        // The bus marker moves to the third stop row and off the first.
        assertTrue(Steps.row(stops, 2).findViewById(R.id.iv_car).isShown());
        assertFalse(Steps.row(stops, 0).findViewById(R.id.iv_car).isShown());
    }
}
