package com.selralia.kd.intercity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiBanci02Activity;
import com.selralia.kd.activity.ChengjiFangdianmianZhandianActivity;
import com.selralia.kd.activity.ChengjiQidianZhongdianActivity;
import com.selralia.kd.fragment.ChengjichengxiangFragment;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;

/** The intercity tab (MainActivity's, hosted bare): stations and routes. */
@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    /**
     * A JUnit rule; tests seed members and bookings through backend.server and read back the
     * fields it last received for a path.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void replies() {
        // Needed because the station screens ask for their data before their lists exist; posted
        // to the main looper, replies arrive only when the looper is idled after setup.
        Steps.repliesOnMainLooper();
    }

    @After
    public void inline() {
        // Calls AndroidSchedulers.reset() after each test, which Steps documents as undoing the
        // main-looper replies.
        Steps.repliesInline();
    }

    private static View view(ChengjichengxiangFragment tab, int id) {
        return tab.getView().findViewById(id);
    }

    private static String text(ChengjichengxiangFragment tab, int id) {
        return Steps.text(tab.getView(), id);
    }

    @Test
    public void startFromTheDoorToDoorListEndFromTheStationsItReachesThenSearch() {
        // A zero balance: Steps.signIn credits the wallet only when the balance is above zero.
        Steps.signIn(backend, "13600000001", 0);
        ChengjichengxiangFragment tab = Steps.tab();
        Activity host = tab.getActivity();

        // no end yet: the door-to-door list of every station, by city
        Steps.tap(view(tab, R.id.tv_qidian));
        ShadowActivity.IntentForResult toStart = Steps.startedForResult(host, ChengjiFangdianmianZhandianActivity.class);
        // Flag 0 marks the start picker and flag 1 the end picker; the default -1 makes a missing
        // extra fail.
        assertEquals(0, toStart.intent.getIntExtra("flag", -1));
        ChengjiFangdianmianZhandianActivity all = Steps.open(ChengjiFangdianmianZhandianActivity.class, toStart.intent);
        RecyclerView cities = all.findViewById(R.id.recycle_view);
        assertEquals(4, Steps.rows(cities));
        assertEquals("昆明市", Steps.text(Steps.row(cities, 0), R.id.tv_shi_name));
        // Taps child 0 of the first row's fl_layout tag container, which sets the picker's result;
        // returnResult then hands it to the host as the system would on finish, and idles so the
        // tab shows it.
        Steps.tapTag(cities, 0, 0, R.id.fl_layout);
        Steps.returnResult(host, toStart, all);
        assertEquals("昆明西部客运站", text(tab, R.id.tv_qidian));

        // a start chosen: only the stations reachable from it, narrowed by the first letter
        Steps.tap(view(tab, R.id.tv_zhongdian));
        ShadowActivity.IntentForResult toEnd = Steps.startedForResult(host, ChengjiQidianZhongdianActivity.class);
        assertEquals(1, toEnd.intent.getIntExtra("flag", -1));
        ChengjiQidianZhongdianActivity ends = Steps.open(ChengjiQidianZhongdianActivity.class, toEnd.intent);
        RecyclerView reachable = ends.findViewById(R.id.recycle_view);
        // Three cities are reachable from 昆明西部客运站 before any letter is picked; letter D narrows
        // them to one.
        assertEquals(3, Steps.rows(reachable));
        RecyclerView letters = ends.findViewById(R.id.recycle_view_zimu);
        Steps.tap(Steps.row(letters, 4)); // after the header "全部": A B C D
        assertEquals(1, Steps.rows(reachable));
        assertEquals("大理白族自治州", Steps.text(Steps.row(reachable, 0), R.id.tv_shi_name));
        Steps.tapTag(reachable, 0, 0, R.id.fl_layout);
        Steps.returnResult(host, toEnd, ends);
        assertEquals("大理站", text(tab, R.id.tv_zhongdian));
        // The end list was fetched for start station 1, which is KUNMING_WEST; String.valueOf
        // covers whatever type the recorded field has.
        assertEquals("1", String.valueOf(backend.server.lastRequest("/index.php/api/Index/kua_city_two_pi").get("zhan_id")));

        Steps.tap(view(tab, R.id.tv_chaxun_banci));
        Intent search = Steps.started(host, ChengjiBanci02Activity.class);
        assertEquals(Steps.KUNMING_WEST, search.getIntExtra("start_kua_id", 0));
        assertEquals(Steps.DALI, search.getIntExtra("end_kua_id", 0));
        assertEquals("昆明西部客运站", search.getStringExtra("qidian_address"));
        assertEquals("大理站", search.getStringExtra("zhongdian_address"));
    }

    @Test
    public void aRecommendedRouteAndAPastTripOpenTheirShifts() {
        String me = Steps.signIn(backend, "13600000002", 500);
        // Books seat 0 on tomorrow's 13:30 大理-to-丽江 shift before the tab opens, paying from the
        // 500 balance (method 3), so the history list has that one trip.
        Steps.book(backend, me, Steps.shift(backend, me, Steps.DALI, Steps.LIJIANG, Steps.day(1), "13:30"), 0, 3);
        ChengjichengxiangFragment tab = Steps.tab();

        RecyclerView recommended = tab.getView().findViewById(R.id.recycle_view_tuijian);
        assertEquals(3, Steps.rows(recommended));
        Steps.tap(Steps.row(recommended, 1));
        Intent route = Steps.started(tab.getActivity(), ChengjiBanci02Activity.class);
        assertEquals(Steps.KUNMING_WEST, route.getIntExtra("start_kua_id", 0));
        assertEquals(Steps.CHUXIONG, route.getIntExtra("end_kua_id", 0));
        assertEquals("楚雄站", route.getStringExtra("zhongdian_address"));

        RecyclerView past = tab.getView().findViewById(R.id.recycle_view_lishi);
        assertEquals(1, Steps.rows(past));
        assertEquals("丽江站", Steps.text(Steps.row(past, 0), R.id.tv_zhongdian));
        // Tapping a history row searches again between that trip's own start and end stations.
        Steps.tap(Steps.row(past, 0));
        Intent again = Steps.started(tab.getActivity(), ChengjiBanci02Activity.class);
        assertEquals(Steps.DALI, again.getIntExtra("start_kua_id", 0));
        assertEquals(Steps.LIJIANG, again.getIntExtra("end_kua_id", 0));
    }
}
