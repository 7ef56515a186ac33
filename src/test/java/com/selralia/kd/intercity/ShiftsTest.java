/*
 * Tests of the shift screen for one route, with the direct and transfer lists as fragments of a
 * single activity. openShifts and tab are shared with the other intercity tests to reach these
 * lists the same way. A tab starts on today and steps a day with before and after or jumps through
 * a calendar. Each change sends a request whose time field the tests read back from the server.
 * Tapping a row opens the seat picker with the shift ids and the stop names.
 */
package com.selralia.kd.intercity;

import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiBanci02Activity;
import com.selralia.kd.activity.ChengjiChooseSeatActivity;
import com.selralia.kd.beans.BanciNameBean;
import com.selralia.kd.fragment.ChengjiBanciZhiDa02Fragment;
import com.selralia.kd.fragment.ChengjiBanciZhongZhuan03Fragment;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Direct and transfer shifts for a day; the day steps back and forward or comes from the calendar. */
@RunWith(RobolectricTestRunner.class)
public class ShiftsTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void replies() {
        Steps.repliesOnMainLooper();
    }

    @After
    public void inline() {
        Steps.repliesInline();
    }

    /** The shifts screen as the tab opens it for 昆明西部客运站 to 大理站. */
    static ChengjiBanci02Activity openShifts() {
        // Route ids and display names go as extras; the start name shown on the tab comes from
        // qidian_address.
        Intent intent = Steps.intent(ChengjiBanci02Activity.class)
                .putExtra("start_kua_id", Steps.KUNMING_WEST).putExtra("end_kua_id", Steps.DALI)
                .putExtra("qidian_address", "昆明西部客运站").putExtra("zhongdian_address", "大理站");
        return Steps.open(ChengjiBanci02Activity.class, intent);
    }

    static <T extends Fragment> T tab(ChengjiBanci02Activity screen, Class<T> type) {
        // Returns the first attached fragment of the type, and fails the test if none is attached
        // yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Fragment f, int id) {
        return Steps.text(f.getView(), id);
    }

    private static void tap(Fragment f, int id) {
        Steps.tap(f.getView().findViewById(id));
    }

    private String askedDay(String path) {
        // Reads the time field of the last request to the path; String.valueOf turns a missing
        // field into "null".
        return String.valueOf(backend.server.lastRequest(path).get("time"));
    }

    @Test
    public void directShiftsByDayAndOnePickedForItsSeats() throws Exception {
        String me = Steps.signIn(backend, "13600000011", 0);
        ChengjiBanci02Activity screen = openShifts();
        ChengjiBanciZhiDa02Fragment direct = tab(screen, ChengjiBanciZhiDa02Fragment.class);
        assertEquals(Steps.day(0), text(direct, R.id.tv_date));
        assertEquals("昆明西部客运站", text(direct, R.id.tv_qidian));

        // ll_after moves to tomorrow and fetches again for that day.
        tap(direct, R.id.ll_after);
        assertEquals(Steps.day(1), text(direct, R.id.tv_date));
        assertEquals(Steps.day(1), askedDay("index.php/api/User/ban_ci_nonstop2"));
        RecyclerView list = direct.getView().findViewById(R.id.recycle_view);
        // Tomorrow has two direct shifts, 08:00 and 14:00.
        assertEquals(2, Steps.rows(list));
        View first = Steps.row(list, 0);
        assertEquals("08:00", Steps.text(first, R.id.tv_kaishi_time));
        assertEquals("07:30开始接送", Steps.text(first, R.id.tv_jiesong_time));
        assertEquals("4座", Steps.text(first, R.id.tv_shengyuzuowei));
        assertEquals("140.0", Steps.text(first, R.id.tv_zhida_price));

        // ll_before goes back to today; only the request is checked.
        tap(direct, R.id.ll_before);
        assertEquals(Steps.day(0), askedDay("index.php/api/User/ban_ci_nonstop2"));

        tap(direct, R.id.ll_calendar);
        // Picks three days ahead in the calendar, and both the label and the next request follow
        // it.
        Steps.pickDay((CalendarView) screen.findViewById(R.id.calendar_view), Steps.day(3));
        assertEquals(Steps.day(3), text(direct, R.id.tv_date));
        assertEquals(Steps.day(3), askedDay("index.php/api/User/ban_ci_nonstop2"));

        // The same RecyclerView now holds that day's shifts, and row 1 is the 14:00 one.
        Steps.tap(Steps.row(list, 1));
        Intent seats = Steps.started(screen, ChengjiChooseSeatActivity.class);
        BanciNameBean names = (BanciNameBean) seats.getSerializableExtra("banciNameBean");
        assertEquals(Arrays.asList("昆明西部客运站", "大理站"), names.getNameList());
        // The id sent must equal the server's id for the 14:00 shift on that day.
        assertEquals(Steps.shift(backend, me, Steps.KUNMING_WEST, Steps.DALI, Steps.day(3), "14:00"),
                seats.getStringExtra("ids"));
    }

    @Test
    public void transfersPairAFirstShiftWithTheNextOneFromTheChange() {
        Steps.signIn(backend, "13600000012", 0);
        ChengjiBanci02Activity screen = openShifts();
        ChengjiBanciZhongZhuan03Fragment transfer = tab(screen, ChengjiBanciZhongZhuan03Fragment.class);

        tap(transfer, R.id.ll_after);
        assertEquals(Steps.day(1), askedDay("index.php/api/User/ban_ci_transfer2"));
        RecyclerView list = transfer.getView().findViewById(R.id.recycle_view);
        // Tomorrow has three transfer pairs.
        assertEquals(3, Steps.rows(list));
        View first = Steps.row(list, 0);
        // The first pair changes at 楚雄站, leaving at 07:00, and its second leg leaves at 10:00.
        assertEquals("楚雄站", Steps.text(first, R.id.text_zhongzhuan_city));
        assertEquals("07:00", Steps.text(first, R.id.tv_kaishi_time));
        assertEquals("10:00", Steps.text(first, R.id.tv_kaishi_time02));
        assertEquals("10:00开始中转", Steps.text(first, R.id.tv_jiesong_time02));

        Steps.tap(first);
        Intent seats = Steps.started(screen, ChengjiChooseSeatActivity.class);
        // A transfer sends two comma-joined shift ids, one per leg, and three stop names.
        assertEquals(2, seats.getStringExtra("ids").split(",").length);
        BanciNameBean names = (BanciNameBean) seats.getSerializableExtra("banciNameBean");
        assertEquals(Arrays.asList("昆明西部客运站", "楚雄站", "大理站"), names.getNameList());
    }
}
