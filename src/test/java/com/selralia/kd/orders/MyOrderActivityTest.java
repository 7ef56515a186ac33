/*
 * Checks MyOrderActivity's seven service tabs against the Backend rule's server. The test first
 * creates orders through the server's API with Steps.post. These are twelve cancelled express
 * orders, an intercity seat order, a town ride paid with payment 3, a taxi, a charter approved on
 * the server, a designated driver and a freight order. It then opens the screen and taps each tab.
 * For each, it checks the visible fragment's rows and the detail screen and id extra that the
 * first row starts. The express tab also covers paging: pull() sends real touch events through the
 * SmartRefreshLayout to load the next page or refresh.
 */
package com.selralia.kd.orders;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengXiangBanciDetailActivity;
import com.selralia.kd.activity.ChengjiBaocheDetailActivity;
import com.selralia.kd.activity.ChengjiOrderDetailActivity;
import com.selralia.kd.activity.ChuzucheOrderDetailActivity;
import com.selralia.kd.activity.DaijiaOrderDetailActivity;
import com.selralia.kd.activity.HuoyunOrderDetailActivity;
import com.selralia.kd.activity.KuaicheOrderDetailActivity;
import com.selralia.kd.activity.MyOrderActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders, from the drawer: each service's tab lists the member's orders and opens one. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * Coordinates shared by the trips below; the API takes latitude and longitude under separate
     * keys.
     */
    static final double DONGFENG_LAT = 25.0389, DONGFENG_LNG = 102.7205;
    static final double CUIHU_LAT = 25.0508, CUIHU_LNG = 102.7047;

    @Rule
    public Backend backend = new Backend();

    @Before
    public void replies() {
        // Replies are posted to the main looper, so each step must idle to see them. inline()
        // switches back after the test.
        Steps.repliesOnMainLooper();
    }

    @After
    public void inline() {
        Steps.repliesInline();
    }

    private static MyOrderActivity open() {
        return Steps.open(MyOrderActivity.class, Steps.intent(MyOrderActivity.class));
    }

    /** Taps the tab and returns its list. */
    private static RecyclerView tab(MyOrderActivity screen, int index) {
        CommonTabLayout tabs = screen.findViewById(R.id.tablayout);
        Steps.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        assertEquals(index, tabs.getCurrentTab());
        Fragment shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        return shown.getView().findViewById(R.id.recycle_view);
    }

    /** Taps the first row and returns the screen it started. */
    private static Intent openFirst(MyOrderActivity screen, RecyclerView list, Class<?> detail) {
        // Opens the first row and returns the intent it started, which must be for the given
        // detail class.
        Steps.tap(Steps.row(list, 0));
        return Steps.started(screen, detail);
    }

    /** A finger drawn down (refresh) or up (load more) over the list's pull-to-refresh layout. */
    private static void pull(RecyclerView list, boolean down) {
        // the last load's header or footer closes a moment after its reply
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The list's parent is the refresh layout. It is measured and laid out at 1080×1920 by
        // hand so the drag offsets fall inside a real height.
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        // A pull down starts at y=400 and moves by +100 eight times, to 1200. A pull up starts at
        // 1500 and ends at 700. Moves are 10 ms apart and the release comes at 100 ms.
        float from = down ? 400 : 1500;
        float step = down ? 100 : -100;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, from, 0));
        for (int i = 1; i <= 8; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 500, from + step * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, from + step * 8, 0));
        // Runs the refresh or load-more request and its reply on the main looper.
        Backend.idle();
    }

    /**
     * Tomorrow's date in the local zone as yyyy-MM-dd, then a space and the given time. An empty
     * time leaves a trailing space, which the caller trims.
     */
    private static String tomorrow(String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + time;
    }

    /**
     * Fields for an immediate trip between the two places above, shared by the express, taxi and
     * designated-driver orders.
     */
    private Map<String, Object> trip(String memberId) {
        return Steps.fields("memberId", memberId, "start_lat", DONGFENG_LAT, "start_lng", DONGFENG_LNG,
                "start_address", "东风广场", "end_lat", CUIHU_LAT, "end_lng", CUIHU_LNG, "end_address", "翠湖公园",
                "yuyue_time", "", "yu_type", 1, "lat", DONGFENG_LAT, "lng", DONGFENG_LNG, "kuai_type", 1, "people", 1, "is_pin", 2);
    }

    /**
     * Reads orderId from the reply. A numeric id becomes its integer text, so 17.0 becomes "17";
     * any other value is kept as its string.
     */
    private String orderId(String path, Map<String, Object> fields) {
        Object id = ((Map<?, ?>) Steps.post(backend, path, fields)).get("orderId");
        return id instanceof Number ? String.valueOf(((Number) id).intValue()) : String.valueOf(id);
    }

    /** Tomorrow's 07:00 昆明西部客运站 to 楚雄站, its rear left seat, at the stations, paid from the balance. */
    @SuppressWarnings("unchecked")
    private String intercityOrder(String memberId) {
        // Finds tomorrow's shifts between stations 1 and 4 and takes the first shift's id.
        Map<String, Object> shifts = (Map<String, Object>) Steps.post(backend, "index.php/api/User/ban_ci_nonstop2",
                Steps.fields("memberId", memberId, "start_kua_id", 1, "end_kua_id", 4, "time", tomorrow("").trim()));
        String shift = String.valueOf(((Number) ((List<Map<String, Object>>) shifts.get("list")).get(0).get("id")).intValue());
        Map<String, Object> seats = (Map<String, Object>) Steps.post(backend, "index.php/api/User/car_seat", Steps.fields("memberId", memberId, "ids", shift));
        // The seats sit inside the first car. Index 1 is the seat booked here, and the pick-up id
        // also comes from this reply.
        List<Map<String, Object>> car = (List<Map<String, Object>>) ((List<Map<String, Object>>) seats.get("car")).get(0).get("car");
        Map<String, Object> seat = Steps.fields("seat_id", String.valueOf(((Number) car.get(1).get("id")).intValue()), "seat_name", "后左",
                "seat_price", "", "total_price", "");
        return orderId("index.php/api/User/call_city_car", Steps.fields(
                "memberId", memberId, "people", 1, "seat_list", new Gson().toJson(Collections.singletonList(seat)),
                "start_price", "-2", "end_price", "-2", "cheng_address_id", String.valueOf(((Number) ((Map<String, Object>) seats.get("cheng")).get("id")).intValue()),
                "lian_address_id", "0", "total_price", 0, "remark", "", "ids", shift, "ban_ci_name", "昆明西部客运站-楚雄站",
                "start_address", "昆明西部客运站", "start_lat", 25.0427, "start_lng", 102.6456,
                "end_address", "楚雄站", "end_lat", 25.0102, "end_lng", 101.53, "payment", 3));
    }

    @Test
    public void eachTabListsItsOrdersAndOpensOne() {
        String me = Steps.signIn(backend, "13810000011", 500);
        String express = null;
        // Twelve express orders, each cancelled, make more than one page of ten. express ends as
        // the newest id, which a newest-first list shows on top.
        for (int i = 0; i < 12; i++) {
            express = orderId("index.php/api/User/cal_kuai_car", trip(me));
            Steps.post(backend, "index.php/api/User/cancel_orders", Steps.fields("orderId", express));
        }
        String intercity = intercityOrder(me);
        String ride = orderId("index.php/api/Town/addorder", Steps.fields("memberId", me, "shift_id", 11, "start_site", "大学城", "stop_site", "斗南"));
        Steps.post(backend, "index.php/api/Town/payorder", Steps.fields("orderId", ride, "payment", 3));
        String taxi = orderId("index.php/api/User/cal_taxi", trip(me));
        Map<String, Object> charter = Steps.fields("memberId", me, "start_place", "昆明", "end_place", "大理",
                "start_lat", DONGFENG_LAT, "start_lng", DONGFENG_LNG, "end_lat", 25.5894, "end_lng", 100.2527,
                "fa_time", tomorrow("09:00"), "car_type", 2, "lian_name", "张三", "lian_phone", "13810000011");
        Steps.post(backend, "index.php/api/User/bao_city_car", charter);
        // The charter reply's id is not read. The server approves charter 1, the id its row later
        // hands to the detail screen.
        backend.server.intercity.approveCharter("1");
        Map<String, Object> daijia = trip(me);
        // Designated driving takes a price on top of the shared trip fields.
        daijia.put("price", 10);
        String designated = orderId("index.php/api/Driving/call_driving_people", daijia);
        String freight = orderId("index.php/api/Driving/call_freight", Steps.fields("memberId", me,
                "start_lat", DONGFENG_LAT, "start_lng", DONGFENG_LNG, "start_address", "东风广场", "start_lian_name", "王芳",
                "start_lian_tel", "13800000011", "end_lat", CUIHU_LAT, "end_lng", CUIHU_LNG, "end_address", "翠湖公园",
                "end_lian_name", "李雷", "end_lian_tel", "13800000012", "weight", "500", "type_p", "2", "yu_type", "1", "yuyue_time", ""));

        MyOrderActivity screen = open();

        // 市内快车: ten a page, newest first; the rest when pulled up at the end; a pull down starts again
        RecyclerView list = tab(screen, 0);
        assertEquals(10, Steps.rows(list));
        assertEquals("已取消", Steps.text(Steps.row(list, 0), R.id.tv_order_status));
        assertEquals("翠湖公园", Steps.text(Steps.row(list, 0), R.id.tv_zhongdian));
        // Scrolling to the last row lets the upward pull reach the load-more footer.
        list.scrollToPosition(9);
        pull(list, false);
        assertEquals(12, Steps.rows(list));
        // The load-more request asked for page 2. JSON numbers are compared as doubles here.
        assertEquals(2.0, ((Number) backend.server.lastRequest("index.php/api/User/order_list").get("page")).doubleValue(), 0);
        list.scrollToPosition(0);
        // A pull down refreshes back to the first page of ten rows.
        pull(list, true);
        assertEquals(10, Steps.rows(list));
        assertEquals(express, openFirst(screen, list, KuaicheOrderDetailActivity.class).getStringExtra("orderId"));

        list = tab(screen, 1);
        assertEquals(1, Steps.rows(list));
        assertEquals(intercity, openFirst(screen, list, ChengjiOrderDetailActivity.class).getStringExtra("orderId"));

        list = tab(screen, 2);
        assertEquals(1, Steps.rows(list));
        // This detail screen takes its id under the lowercase key orderid.
        assertEquals(ride, openFirst(screen, list, ChengXiangBanciDetailActivity.class).getStringExtra("orderid"));

        list = tab(screen, 3);
        assertEquals(1, Steps.rows(list));
        assertEquals("待接单", Steps.text(Steps.row(list, 0), R.id.tv_order_status));
        assertEquals(taxi, openFirst(screen, list, ChuzucheOrderDetailActivity.class).getStringExtra("orderId"));

        list = tab(screen, 4);
        assertEquals(1, Steps.rows(list));
        // The charter detail screen takes the charter's id under the key id.
        assertEquals("1", openFirst(screen, list, ChengjiBaocheDetailActivity.class).getStringExtra("id"));

        list = tab(screen, 5);
        assertEquals(1, Steps.rows(list));
        assertEquals(designated, openFirst(screen, list, DaijiaOrderDetailActivity.class).getStringExtra("orderId"));

        list = tab(screen, 6);
        assertEquals(1, Steps.rows(list));
        assertEquals("待支付", Steps.text(Steps.row(list, 0), R.id.tv_order_status));
        assertEquals(freight, openFirst(screen, list, HuoyunOrderDetailActivity.class).getStringExtra("orderId"));
    }
}
