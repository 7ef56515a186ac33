/*
 * Robolectric tests of ChengjiCityChooseActivity and ChengjiBanciActivity against the Backend
 * server's data. The @Before places the phone in Kunming through Const's static fields, which the
 * city screen shows and uses for its first list. The shift tests go through shiftsTomorrow, which
 * signs in, opens the screen, moves it one day forward and checks both the date shown and the time
 * sent; groups and legs then read the nested lists. Requests are read back with lastRequest to
 * check the parameters the screens sent.
 */
package com.selralia.kd.rest;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiBanciActivity;
import com.selralia.kd.activity.ChengjiCityChooseActivity;
import com.selralia.kd.beans.CityBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.testing.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older intercity search: a city of the located province (or of another one), then the shifts
 * between two cities by day. Cities and shifts are those of catalogue.json "intercity".
 */
@RunWith(RobolectricTestRunner.class)
public class IntercitySearchTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void locatedInKunming() {
        // These are static fields, so they outlive one test; each test here gets them set again
        // before it runs.
        Const.cityProvince = "云南省";
        Const.cityName = "昆明市";
    }

    /**
     * Computed from the device clock on each call and formatted as yyyy-MM-dd, the same form the
     * screen shows and sends.
     */
    private static String tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * The city ids go in as int extras and the names as strings; cities(530100, "昆明市", 532300,
     * ...) gives the start and end of a Kunming trip.
     */
    private static Intent cities(int from, String fromName, int to, String toName) {
        return new Intent().putExtra("start_city_id", from).putExtra("end_city_id", to)
                .putExtra("qidian_address", fromName).putExtra("zhongdian_address", toName);
    }

    /** The shifts screen moved to tomorrow (no shift of it has left yet). */
    private ChengjiBanciActivity shiftsTomorrow(Intent intent) {
        Steps.signIn(backend, "13600002101");
        ChengjiBanciActivity shifts = Steps.open(ChengjiBanciActivity.class, intent);
        // One tap of ll_after must move the screen exactly one day, both in tv_date and in the
        // sel_banci request's time parameter.
        Steps.tap(shifts, R.id.ll_after);
        assertEquals(tomorrow(), Steps.text(shifts.getWindow().getDecorView(), R.id.tv_date));
        assertEquals(tomorrow(), backend.server.lastRequest("index.php/api/User/sel_banci").get("time"));
        return shifts;
    }

    /**
     * Each group row holds its own RecyclerView of legs; row lays out the outer list first so that
     * nested list exists to be read.
     */
    private static RecyclerView legs(RecyclerView groups, int group) {
        return Steps.row(groups, group).findViewById(R.id.recycle_view);
    }

    @Test
    public void pickACityOfTheLocatedProvinceBySearching() {
        ChengjiCityChooseActivity choose = Steps.open(ChengjiCityChooseActivity.class, new Intent());
        RecyclerView list = choose.findViewById(R.id.recycle_view);
        assertEquals("云南省", Steps.text(choose.getWindow().getDecorView(), R.id.city_adds));
        assertEquals("昆明市", Steps.text(choose.getWindow().getDecorView(), R.id.tv_position));
        // With no search text the list holds the located province's four cities, the located city
        // first.
        assertEquals(4, Steps.rows(list));
        assertEquals("昆明市", Steps.text(Steps.row(list, 0), R.id.tv_city));

        ((EditText) choose.findViewById(R.id.didian)).setText("大理");
        // Typing into didian sends an area_two search with the typed name, and the list narrows to
        // the one match.
        assertEquals("大理", backend.server.lastRequest("/index.php/api/Driver/area_two").get("name"));
        assertEquals(1, Steps.rows(list));
        Steps.tap(Steps.row(list, 0));

        // Picking a city returns result code 200 with the chosen CityBean under "cityBean" and
        // finishes the screen.
        assertEquals(200, shadowOf(choose).getResultCode());
        CityBean city = (CityBean) shadowOf(choose).getResultIntent().getSerializableExtra("cityBean");
        assertEquals("大理白族自治州", city.district);
        assertEquals(532900, city.district_id);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void anotherProvinceFromTheWheel() {
        ChengjiCityChooseActivity choose = Steps.open(ChengjiCityChooseActivity.class, new Intent());
        Steps.tap(choose, R.id.city_adds);
        View popup = Steps.popup(choose);
        Steps.nextOnWheel(popup.findViewById(R.id.wheel));
        Steps.tap(popup.findViewById(R.id.tv_confirm));

        assertEquals("贵州省", Steps.text(choose.getWindow().getDecorView(), R.id.city_adds));
        // The id is cast to Number and compared as a double with zero delta, so the check holds
        // whether the parsed request gives an integer or a double.
        assertEquals(520000.0, ((Number) backend.server.lastRequest("/index.php/api/Driver/area_two").get("id")).doubleValue(), 0);
        RecyclerView list = choose.findViewById(R.id.recycle_view);
        assertEquals(2, Steps.rows(list));
        assertEquals("贵阳市", Steps.text(Steps.row(list, 0), R.id.tv_city));
        assertEquals("遵义市", Steps.text(Steps.row(list, 1), R.id.tv_city));
    }

    @Test
    public void directShiftsBetweenTwoCitiesOnTheNextDay() {
        ChengjiBanciActivity shifts = shiftsTomorrow(cities(530100, "昆明市", 532300, "楚雄彝族自治州"));
        assertEquals("昆明市", Steps.text(shifts.getWindow().getDecorView(), R.id.tv_qidian));
        assertEquals(530100.0, ((Number) backend.server.lastRequest("index.php/api/User/sel_banci").get("start_city_id")).doubleValue(), 0);

        // 昆明西部客运站 → 楚雄站 four times a day, 昆明南站 → 彝人古镇 twice
        RecyclerView groups = shifts.findViewById(R.id.recycle_view);
        // Each group is one departure point's run of shifts: four rows in the first, two in the
        // second.
        assertEquals(2, Steps.rows(groups));
        RecyclerView first = legs(groups, 0);
        assertEquals(4, Steps.rows(first));
        View seven = Steps.row(first, 0);
        assertEquals("07:00", Steps.text(seven, R.id.tv_kaishi_time));
        assertEquals("张建国", Steps.text(seven, R.id.tv_name));
        assertEquals("06:30开始接送", Steps.text(seven, R.id.tv_jiesong_time));
        // The estimated arrival joins the chosen day with the shift's arrival time.
        assertEquals("预估到达:" + tomorrow() + " 09:30", Steps.text(seven, R.id.tv_yugu_daoda_time));
        assertEquals("4座", Steps.text(seven, R.id.tv_shengyuzuowei));
        // The price shows as a double's text, so 70 reads "70.0".
        assertEquals("70.0", Steps.text(seven, R.id.tv_zhida_price));
        assertEquals("17:00", Steps.text(Steps.row(first, 3), R.id.tv_kaishi_time));
        assertEquals(2, Steps.rows(legs(groups, 1)));
        assertEquals("08:30", Steps.text(Steps.row(legs(groups, 1), 0), R.id.tv_kaishi_time));
    }

    @Test
    public void shiftsWithAChangeComeAfterTheDirectOnes() {
        ChengjiBanciActivity shifts = shiftsTomorrow(cities(530100, "昆明市", 532900, "大理白族自治州"));

        // direct 昆明西部客运站 → 大理站 at 08:00 and 14:00; by 楚雄站 leaving 07:00, 09:00 and 13:00
        RecyclerView groups = shifts.findViewById(R.id.recycle_view);
        // Group 0 holds both direct departures as rows, while each trip with a change is its own
        // group of two legs, so one direct group plus three change trips gives 4.
        assertEquals(4, Steps.rows(groups));
        assertEquals(2, Steps.rows(legs(groups, 0)));
        RecyclerView change = legs(groups, 1);
        assertEquals(2, Steps.rows(change));
        assertEquals("07:00", Steps.text(Steps.row(change, 0), R.id.tv_kaishi_time));
        assertEquals("06:30开始接送", Steps.text(Steps.row(change, 0), R.id.tv_jiesong_time));
        assertEquals("10:00", Steps.text(Steps.row(change, 1), R.id.tv_kaishi_time));
        // The second leg's label says 开始中转 where the first says 开始接送, and the first leg shows the
        // ll_huancheng_line link.
        assertEquals("09:30开始中转", Steps.text(Steps.row(change, 1), R.id.tv_jiesong_time));
        assertEquals(View.VISIBLE, Steps.row(change, 0).findViewById(R.id.ll_huancheng_line).getVisibility());
    }

    @Test
    public void noShiftsBetweenCitiesWithoutALineShowsTheEmptyView() {
        ChengjiBanciActivity shifts = shiftsTomorrow(cities(530700, "丽江市", 532300, "楚雄彝族自治州"));
        RecyclerView groups = shifts.findViewById(R.id.recycle_view);
        // The adapter holds no data, yet its item count is 1 because that count includes the empty
        // view, so rows() alone cannot tell empty from one shift.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().size());
        assertEquals(1, Steps.rows(groups));
    }

    @Test
    public void withoutAStartCityTheServerRefuses() {
        Steps.signIn(backend, "13600002102");
        // Only the end city is given; the refusal shows as the toast checked next.
        Steps.open(ChengjiBanciActivity.class, new Intent().putExtra("end_city_id", 532300));
        assertEquals("请选择出发城市", ShadowToast.getTextOfLatestToast());
    }
}
