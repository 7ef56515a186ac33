/*
 * Robolectric tests for the driver-rating screens of a finished order, one for express orders and
 * one for rural orders. Each screen gets the order id and a driver bean as extras and shows a tag
 * list whose contents follow the chosen star count. On submit it posts star, content and orderId
 * to its own endpoint. The Backend rule's server records those requests, so a test reads back the
 * last one per path. Replies are moved onto the main looper before each test and put back inline
 * after it.
 */
package com.selralia.kd.shared;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.PingjiaActivity;
import com.selralia.kd.activity.PingjiaChengxiangActivity;
import com.selralia.kd.beans.ChengXiangBanciDetailBean;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating the driver of a finished order, as the order screens open it. */
@RunWith(RobolectricTestRunner.class)
public class PingjiaActivityTest {

    /**
     * JUnit creates a new test instance, and with it a new Backend, for each test method; the
     * screens' requests reach its server.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Must run before any screen opens, because these screens ask for data before their list
     * exists and need the reply to arrive afterwards on the main looper.
     */
    @Before
    public void repliesLater() {
        Steps.repliesOnMainLooper();
    }

    /**
     * Restores the default schedulers so later test classes that expect replies inside the call
     * are not affected.
     */
    @After
    public void repliesInline() {
        Steps.repliesInline();
    }

    /** As KuaicheOrderDetailActivity opens it once the order is finished (state 7). */
    private PingjiaActivity open(String orderId) {
        // The express screen takes this bean as the "driverBean" extra; its tel is the number the
        // call test expects to be dialled.
        OrderdetailBean.DriverBean driver = new OrderdetailBean.DriverBean();
        driver.nickName = "张三";
        driver.star = "4.9";
        driver.jiedan_num = 120;
        driver.carnumber = "云A12345";
        driver.tel = "13900000007";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingjiaActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("driverBean", driver);
        return Steps.open(PingjiaActivity.class, intent);
    }

    /**
     * Reads a tag's title from the row at that position, laid out through Steps.row so its view
     * holder exists.
     */
    private static String tag(RecyclerView tags, int position) {
        return ((TextView) Steps.row(tags, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void starsAndATagAreSentAsTheRating() {
        PingjiaActivity screen = open("31");
        RecyclerView tags = screen.findViewById(R.id.recycle_view);
        // The screen shows the driver's surname followed by 师傅 rather than the full nickname.
        assertEquals("张师傅", Steps.text(screen, R.id.tv_siji_name));
        // Before any star is tapped, the list holds the low-rating tags.
        assertEquals("服务态度差", tag(tags, 0));

        // Tapping the fourth star swaps the list's contents, so a tag's position depends on the
        // star count chosen.
        Steps.tap(screen, R.id.iv_four);
        assertEquals("服务热情", tag(tags, 0));
        // Position 2 of the four-star list is the tag expected below as content.
        Steps.tap(Steps.row(tags, 2));
        Steps.tap(screen, R.id.tv_pingjia);

        Map<String, Object> sent = backend.server.lastRequest("index.php/api/user/ping_driver");
        // The star count arrives as a number (Long), while orderId stays a string.
        assertEquals(4L, sent.get("star"));
        assertEquals("路线熟悉", sent.get("content"));
        assertEquals("31", sent.get("orderId"));
        // The toast and the finish come only after the reply, which the idle inside Steps.tap
        // delivers.
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noTagChosenSendsNothing() {
        // Five stars but no tag: the screen must stop before sending, so nothing is recorded for
        // the path and the screen stays open.
        PingjiaActivity screen = open("32");
        Steps.tap(screen, R.id.iv_five);
        Steps.tap(screen, R.id.tv_pingjia);

        assertEquals("请选择评价内容", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("index.php/api/user/ping_driver"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anOrderIsRatedOnlyOnce() {
        // The first rating of order 33 succeeds and finishes its screen. A second screen for the
        // same order then has its submission refused with a toast and stays open.
        PingjiaActivity first = open("33");
        Steps.tap(Steps.row(first.findViewById(R.id.recycle_view), 0));
        Steps.tap(first, R.id.tv_pingjia);
        assertTrue(first.isFinishing());

        PingjiaActivity again = open("33");
        Steps.tap(Steps.row(again.findViewById(R.id.recycle_view), 1));
        Steps.tap(again, R.id.tv_pingjia);

        assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void theCallIconDialsTheDriver() {
        PingjiaActivity screen = open("34");
        Steps.tap(screen, R.id.iv_call);

        // ACTION_DIAL opens the dialer with the driver's number filled in but does not place the
        // call itself.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000007"), dial.getData());
    }

    @Test
    public void aRuralOrderIsRatedOnTheRuralPath() {
        // The rural screen has its own bean type, whose DriverBean is an inner class, so it can
        // only be created from an enclosing order instance.
        ChengXiangBanciDetailBean order = new ChengXiangBanciDetailBean();
        ChengXiangBanciDetailBean.DriverBean driver = order.new DriverBean();
        driver.nickName = "王五";
        driver.order_count = 8;
        driver.tel = "13900000008";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingjiaChengxiangActivity.class)
                .putExtra("orderId", "41")
                .putExtra("driverBean", driver);
        PingjiaChengxiangActivity screen = Steps.open(PingjiaChengxiangActivity.class, intent);

        Steps.tap(screen, R.id.iv_three);
        Steps.tap(Steps.row(screen.findViewById(R.id.recycle_view), 1));
        Steps.tap(screen, R.id.tv_pingjia);

        // Rural ratings go to the Town path instead of the user path, with the same star, content
        // and orderId fields.
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/Town/ping_driver");
        assertEquals(3L, sent.get("star"));
        assertEquals("准时到达", sent.get("content"));
        assertEquals("41", sent.get("orderId"));
        assertTrue(screen.isFinishing());
    }
}
