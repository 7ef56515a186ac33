package com.selralia.kd.taxi;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChuzucheDetailActivity;
import com.selralia.kd.activity.ChuzucheOrderDetailActivity;
import com.selralia.kd.fragment.ChuzucheFragment;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The taxi tab (MainActivity's third tab), hosted bare. */
@RunWith(RobolectricTestRunner.class)
public class ChuzucheFragmentTest {

    /**
     * Gives each test backend.server, whose recorded requests the tests read back and whose orders
     * they seed and move along.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Signs in with a balance of 0 and stands at the Dongfeng square before opening the tab.
     */
    private ChuzucheFragment openTabAtDongfeng(String tel) {
        Rides.signIn(backend, tel, 0);
        Rides.standAt(Rides.DONGFENG_LAT, Rides.DONGFENG_LNG);
        // Index 2 is the third tab of MainActivity, the taxi tab.
        return Rides.openTab(2, ChuzucheFragment.class);
    }

    /** The last taxi the tab drew on the map (the map draws nothing here, its markers keep their place). */
    private static Marker lastTaxi(ChuzucheFragment tab) throws ReflectiveOperationException {
        // The private field carMark is read by reflection because the map draws nothing under
        // Robolectric; the marker still keeps the last position it was given.
        java.lang.reflect.Field car = ChuzucheFragment.class.getDeclaredField("carMark");
        car.setAccessible(true);
        return (Marker) car.get(tab);
    }

    /** The pickup from the phone's position, nearby taxis on the map, the destination from the picker, then a taxi called now. */
    @Test
    public void setThePointsSeeNearbyTaxisAndCallNow() throws ReflectiveOperationException {
        String memberId = Rides.signIn(backend, "13710000001", 0);
        Rides.standAt(Rides.DONGFENG_LAT, Rides.DONGFENG_LNG);
        ChuzucheFragment tab = Rides.openTab(2, ChuzucheFragment.class);

        assertEquals("东风东路与白塔路交叉口东风广场", Rides.text(tab.getView(), R.id.tv_qidian));
        assertEquals(memberId, backend.server.lastRequest("index.php/api/User/near_driver").get("memberId"));
        assertEquals(25.0330, lastTaxi(tab).getPosition().latitude, 1e-6);

        Rides.chooseDestination(tab, "翠湖公园", Rides.CUIHU_LAT, Rides.CUIHU_LNG);
        assertEquals("翠湖公园", Rides.text(tab.getView(), R.id.tv_zhongdian));
        // Choosing the destination starts the call screen; openStarted opens the activity from
        // that started intent.
        ChuzucheDetailActivity call = Rides.openStarted(tab.getActivity(), ChuzucheDetailActivity.class);
        assertEquals("出租车", Rides.text(call, R.id.tv_head));
        Rides.tapGuarded(call.findViewById(R.id.tv_jiaoche));

        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/cal_taxi");
        // String.valueOf lets the check pass whether yu_type was sent as a number or a string.
        assertEquals("1", String.valueOf(sent.get("yu_type")));
        assertEquals("东风东路与白塔路交叉口东风广场", sent.get("start_address"));
        assertEquals("翠湖公园", sent.get("end_address"));
        assertTrue(call.isFinishing());
        ChuzucheOrderDetailActivity order = Rides.openStarted(call, ChuzucheOrderDetailActivity.class);
        assertEquals("待接单", Rides.text(order, R.id.tv_head));
        assertTrue(Rides.shown(order, R.id.ll_dengdai_jiedan));
        assertEquals(1, Rides.order(order.getIntent().getStringExtra("orderId")).type);
    }

    /** Reserved for a time picked in the popup, for two passengers; without a time first, nothing opens. */
    @Test
    public void reservedForAChosenTime() {
        ChuzucheFragment tab = openTabAtDongfeng("13710000002");
        // This switches the tab to booking ahead, so a destination alone only warns and starts
        // nothing.
        Rides.tap(tab.getView().findViewById(R.id.tv_yuyue));
        Rides.chooseDestination(tab, "翠湖公园", Rides.CUIHU_LAT, Rides.CUIHU_LNG);
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());

        Rides.tap(tab.getView().findViewById(R.id.ll_yuyue));
        // The intent started after the time is picked carries yu_type 2 and the picked time, which
        // is kept to check what the call screen sends.
        Rides.reserveTomorrow(tab.getActivity());
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("yu_type", 0));
        String time = intent.getStringExtra("yuyueTime");
        ChuzucheDetailActivity call = Rides.open(ChuzucheDetailActivity.class, intent);
        assertTrue(Rides.shown(call, R.id.rl_yuyue_time));
        Rides.tap(call, R.id.rl_chengche_num);
        // the count wheel turned to its second entry
        ((WheelView) call.findViewById(R.id.wheel)).setCurrentItem(1);
        Rides.confirm(call);
        assertEquals("2人", Rides.text(call, R.id.tv_chengche_num));
        Rides.tapGuarded(call.findViewById(R.id.tv_jiaoche));

        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/cal_taxi");
        assertEquals("2", String.valueOf(sent.get("yu_type")));
        assertEquals(time, sent.get("yuyue_time"));
        assertEquals("2", String.valueOf(sent.get("people")));
        ChuzucheOrderDetailActivity order = Rides.openStarted(call, ChuzucheOrderDetailActivity.class);
        assertEquals("预约：" + time, Rides.text(order, R.id.tv_quxiao_yuyue_time));
    }

    /** A taxi order under way shows on the tab and opens its detail; a designated driver's does not show there. */
    @Test
    public void aRunningTaxiOrderIsResumedFromTheTab() {
        String memberId = Rides.signIn(backend, "13710000003", 0);
        String orderId = Rides.callTaxi(memberId, false);
        backend.server.orders.accept(orderId);
        // Both orders are accepted, so both are under way when the tab opens.
        backend.server.orders.accept(Rides.callDaijia(memberId));
        Rides.standAt(Rides.DONGFENG_LAT, Rides.DONGFENG_LNG);
        ChuzucheFragment tab = Rides.openTab(2, ChuzucheFragment.class);

        RecyclerView running = tab.getView().findViewById(R.id.recycle_view);
        // Only one row shows: the designated driver's running order is left out of the taxi tab's
        // list.
        assertEquals(1, running.getAdapter().getItemCount());
        View row = Rides.row(running, 0);
        Rides.tap(row);
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ChuzucheOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }
}
