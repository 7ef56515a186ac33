/*
 * Hosts the express tab on its own and follows a signed-in member, standing at a set position, to
 * the intents the tab starts. The helpers sign in, set the position and open the tab in that
 * order. They skip the place picker by handing the tab a result directly, and pick a reservation
 * time by tapping the wheel in the time popup. The tests then open the started screens from those
 * intents, follow them to the cal_kuai_car request and the order screen, and check what each
 * screen shows.
 */
package com.selralia.kd.express;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengcherenActivity;
import com.selralia.kd.activity.DidianActivity;
import com.selralia.kd.activity.KuaicheDetailActivity;
import com.selralia.kd.activity.KuaicheOrderDetailActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.fragment.KuaicheFragment;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The express tab (MainActivity's first tab), hosted bare. */
@RunWith(RobolectricTestRunner.class)
public class KuaicheFragmentTest {

    @Rule
    public Backend backend = new Backend();

    private KuaicheFragment openTabAtDongfeng(String tel) {
        // Signing in and setting the position come before the tab opens, because on loading it
        // fills the pickup and asks for nearby cars.
        Trips.signIn(backend, tel, 0);
        Trips.standAt(Trips.DONGFENG_LAT, Trips.DONGFENG_LNG);
        return Trips.openTab();
    }

    /** Picks the destination as the place picker hands it back; returns the estimate screen's intent the tab opens. */
    private Intent chooseDestination(KuaicheFragment tab, String address, double lat, double lng) {
        // Tapping the destination starts the place picker for a result.
        Trips.tapGuarded(tab.getView().findViewById(R.id.tv_zhongdian));
        ShadowActivity.IntentForResult picker = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        // Result code 200 and a place intent from Trips are delivered as if the picker had
        // returned; idling lets the tab handle them.
        shadowOf(tab.getActivity()).receiveResult(picker.intent, 200, Trips.place(address, lat, lng));
        Backend.idle();
        // Once the destination is set, the tab starts the estimate screen; this is that intent.
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    /** Reserved mode, then the time popup: the day after today at its first hour and minute. */
    private void reserveTomorrow(KuaicheFragment tab) {
        Activity host = tab.getActivity();
        // Switches the tab to reserved mode, then opens the time popup.
        Trips.tap(tab.getView().findViewById(R.id.tv_yuyue));
        Trips.tap(tab.getView().findViewById(R.id.tv_yuyue_time));
        WheelView days = host.findViewById(R.id.wheel_month_day);
        // Measuring and laying out give the wheel a real height, which the tap position below is
        // worked out from.
        days.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        days.layout(0, 0, days.getMeasuredWidth(), days.getMeasuredHeight());
        // a tap one row below the middle picks the next day
        float y = days.getHeight() / 2f + days.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A down and an up at the same point 50 ms apart count as a tap, not a drag.
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Confirming the time starts the estimate screen again, and the tests read that intent
        // next.
        Trips.tap(host.findViewById(R.id.tv_confirm));
    }

    /** The pickup comes from the phone's position, the destination from the place picker; nearby cars are asked for. */
    @Test
    public void pickupFromLocationDestinationFromThePickerAndNearbyCars() {
        KuaicheFragment tab = openTabAtDongfeng("13700000001");

        // The pickup text is the address found for the position set by standAt.
        assertEquals("东风东路与白塔路交叉口东风广场", Trips.text(tab.getView(), R.id.tv_qidian));
        // The nearby-cars request carries the signed-in member's id.
        assertEquals(BaseApp.getModel().getUser_id(), backend.server.lastRequest("index.php/api/User/near_driver_kuai").get("memberId"));

        Trips.tapGuarded(tab.getView().findViewById(R.id.tv_zhongdian));
        ShadowActivity.IntentForResult picker = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals(DidianActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Trips.info reads the picker intent's bundle: type 0, and the city to search in.
        assertEquals(0, Trips.info(picker.intent).getInt("type"));
        assertEquals("昆明市", Trips.info(picker.intent).getString("city"));

        // The real picker runs from the tab's own intent; typing a name and idling lets its search
        // fill the list.
        DidianActivity didian = Trips.open(DidianActivity.class, picker.intent);
        ((EditText) didian.findViewById(R.id.didian)).setText("翠湖");
        Backend.idle();
        Trips.tap(Trips.row((RecyclerView) didian.findViewById(R.id.dizhi), 0));
        // Hands the picker's own result code and intent back to the tab, as Android would when the
        // picker returns.
        shadowOf(tab.getActivity()).receiveResult(picker.intent, shadowOf(didian).getResultCode(), shadowOf(didian).getResultIntent());
        Backend.idle();

        assertEquals("翠湖公园", Trips.text(tab.getView(), R.id.tv_zhongdian));
        Intent estimate = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(KuaicheDetailActivity.class.getName(), estimate.getComponent().getClassName());
        // The coordinates are doubles, so they are compared within 1e-6.
        assertEquals(Trips.DONGFENG_LAT, estimate.getDoubleExtra("qidian_lat", 0), 1e-6);
        assertEquals(Trips.CUIHU_LNG, estimate.getDoubleExtra("zhongdian_lng", 0), 1e-6);
        assertEquals("翠湖公园", estimate.getStringExtra("zhongdian_address"));
        // Without reserving, yu_type is 1.
        assertEquals(1, estimate.getIntExtra("yu_type", 0));
    }

    /** A car reserved for a time picked in the popup. */
    @Test
    public void reservedForAChosenTime() {
        KuaicheFragment tab = openTabAtDongfeng("13700000002");
        chooseDestination(tab, "翠湖公园", Trips.CUIHU_LAT, Trips.CUIHU_LNG);
        reserveTomorrow(tab);

        Intent estimate = shadowOf(tab.getActivity()).getNextStartedActivity();
        // Reserved mode sends yu_type 2 together with the chosen time.
        assertEquals(2, estimate.getIntExtra("yu_type", 0));
        String time = estimate.getStringExtra("yuyueTime");
        // The first hour and minute give 00:00:00; the time itself serves as the failure message.
        assertTrue(time, time.endsWith(" 00:00:00"));
        KuaicheDetailActivity screen = Trips.open(KuaicheDetailActivity.class, estimate);
        assertTrue(Trips.shown(screen, R.id.rl_yuyue_time));
        Trips.tapGuarded(screen.findViewById(R.id.tv_jiaoche));

        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/cal_kuai_car");
        // The exact time string from the intent reaches the server.
        assertEquals(time, sent.get("yuyue_time"));
        assertEquals("2", String.valueOf(sent.get("yu_type")));
        KuaicheOrderDetailActivity order = Trips.openStarted(screen, KuaicheOrderDetailActivity.class);
        assertEquals("预约：" + time, Trips.text(order, R.id.tv_quxiao_yuyue_time));
    }

    /** A car called for another passenger, whose name and mobile come from ChengcherenActivity. */
    @Test
    public void calledForAnotherPassenger() {
        KuaicheFragment tab = openTabAtDongfeng("13700000003");
        // Switches to calling for someone else; the next tap opens ChengcherenActivity for a
        // result.
        Trips.tap(tab.getView().findViewById(R.id.tv_daijiao));
        Trips.tap(tab.getView().findViewById(R.id.tv_chengcheren));
        ShadowActivity.IntentForResult started = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        ChengcherenActivity rider = Trips.open(ChengcherenActivity.class, started.intent);
        ((EditText) rider.findViewById(R.id.et_name)).setText("李四");
        ((EditText) rider.findViewById(R.id.et_mobile)).setText("13600001111");
        Trips.tap(rider, R.id.tv_confirm);
        shadowOf(tab.getActivity()).receiveResult(started.intent, shadowOf(rider).getResultCode(), shadowOf(rider).getResultIntent());
        Backend.idle();
        // The tab shows the passenger's mobile once the result is handled.
        assertEquals("13600001111", Trips.text(tab.getView(), R.id.tv_chengcheren));

        KuaicheDetailActivity screen = Trips.open(KuaicheDetailActivity.class,
                chooseDestination(tab, "翠湖公园", Trips.CUIHU_LAT, Trips.CUIHU_LNG));
        Trips.tapGuarded(screen.findViewById(R.id.tv_jiaoche));

        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/cal_kuai_car");
        // Calling for another passenger sends yu_type 3 along with that name and mobile.
        assertEquals("3", String.valueOf(sent.get("yu_type")));
        assertEquals("李四", sent.get("dai_name"));
        assertEquals("13600001111", sent.get("dai_tel"));
        assertEquals(KuaicheOrderDetailActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A running order shows on the tab and opens its detail. */
    @Test
    public void aRunningOrderIsResumedFromTheTab() {
        String memberId = Trips.signIn(backend, "13700000004", 0);
        // The order is created and accepted on the server before the tab opens, so the tab finds
        // it while loading.
        String orderId = Trips.call(memberId);
        backend.server.orders.accept(orderId);
        Trips.standAt(Trips.DONGFENG_LAT, Trips.DONGFENG_LNG);
        KuaicheFragment tab = Trips.openTab();

        // The running order is the first row of the list.
        View row = Trips.row((RecyclerView) tab.getView().findViewById(R.id.recycle_view), 0);
        assertEquals("您有一笔订单正在进行中,点击查看", Trips.text(row, R.id.tv_name));
        Trips.tap(row);
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(KuaicheOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes the order id on to the detail screen.
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }

    /** A time picked before the destination opens the estimate without one: the server refuses to price or call it. */
    @Test
    public void noDestinationIsNeitherPricedNorCalled() {
        KuaicheFragment tab = openTabAtDongfeng("13700000005");
        // The time is picked with no destination chosen, yet the estimate screen still opens.
        reserveTomorrow(tab);

        KuaicheDetailActivity screen = Trips.open(KuaicheDetailActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity());
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        // No price is shown, since the server refused to price the trip.
        assertEquals("", Trips.text(screen, R.id.tv_kuaida_price));
        Trips.tapGuarded(screen.findViewById(R.id.tv_jiaoche));

        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        // Null means the call started no order screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
