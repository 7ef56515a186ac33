/*
 * Tests of the seat picker reached from the shift list, for a direct shift on a five-seat car and
 * a transfer with a car for each leg. openSeats goes through the shift screen, so the picker gets
 * the extras the list sends. Chosen seats appear in a list and a total. Next step opens the
 * confirm screen only when each leg has a seat, passing the money, the shift ids and the chosen
 * seats as serialised beans.
 */
package com.selralia.kd.intercity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiBanci02Activity;
import com.selralia.kd.activity.ChengjiChooseSeatActivity;
import com.selralia.kd.activity.ChengjiConfirmOrderActivity;
import com.selralia.kd.beans.XuanzuouBean;
import com.selralia.kd.fragment.ChengjiBanciZhiDa02Fragment;
import com.selralia.kd.fragment.ChengjiBanciZhongZhuan03Fragment;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seats on a 5- or 7-seat car, one car per leg; a seat another order took can't be chosen. */
@RunWith(RobolectricTestRunner.class)
public class SeatsTest {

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

    /** The seat screen of tomorrow's first shift in this tab, opened as the shift list opens it. */
    static ChengjiChooseSeatActivity openSeats(Class<? extends Fragment> tab) {
        // Steps the tab to tomorrow and taps its first row, 08:00 for the direct shifts ShiftsTest
        // lists.
        ChengjiBanci02Activity shifts = ShiftsTest.openShifts();
        Fragment list = ShiftsTest.tab(shifts, tab);
        Steps.tap(list.getView().findViewById(R.id.ll_after));
        Steps.tap(Steps.row((RecyclerView) list.getView().findViewById(R.id.recycle_view), 0));
        return Steps.openStarted(shifts, ChengjiChooseSeatActivity.class);
    }

    @Test
    public void aFiveSeatCarWhoseFrontSeatAnotherOrderTook() {
        String other = Steps.signIn(backend, "13600000021", 500);
        String shift = Steps.shift(backend, other, Steps.KUNMING_WEST, Steps.DALI, Steps.day(1), "08:00");
        // Another user's order on the same shift takes a seat before the second user signs in and
        // opens the picker.
        Steps.book(backend, other, shift, 0, 3);
        Steps.signIn(backend, "13600000022", 0);

        ChengjiChooseSeatActivity seats = openSeats(ChengjiBanciZhiDa02Fragment.class);
        assertTrue(Steps.shown(seats, R.id.ll_wuzuoche));
        // Builds the heading from a yyyy-MM-dd day, taking characters 5 to 6 as the month and the
        // rest from 8 on as the day.
        assertEquals("预约" + Steps.day(1).substring(5, 7) + "月" + Steps.day(1).substring(8) + "日 08:00", Steps.text(seats, R.id.tv_banci_time));
        assertEquals(R.drawable.pink_radius5_bg, Steps.background(seats, R.id.ll_wuzuoche_qianwei));
        assertEquals("优惠价：140.00", Steps.text(seats, R.id.tv_wuzuoche_houzuo_youhuijia));

        // Tapping the taken front seat leaves its pink background, so it can't be chosen.
        Steps.tap(seats, R.id.ll_wuzuoche_qianwei);
        assertEquals(R.drawable.pink_radius5_bg, Steps.background(seats, R.id.ll_wuzuoche_qianwei));
        Steps.tap(seats, R.id.ll_wuzuoche_houzuo);
        Steps.tap(seats, R.id.ll_wuzuoche_houyou);
        assertEquals(R.drawable.blue_radius5_bg, Steps.background(seats, R.id.ll_wuzuoche_houzuo));
        // Two rear seats at 140.00 each make the ¥280.0 total, which is also passed as the money
        // extra.
        assertEquals("¥280.0", Steps.text(seats, R.id.tv_zongji));
        RecyclerView chosen = seats.findViewById(R.id.recycle_view);
        assertEquals("后左", Steps.text(Steps.row(chosen, 0), R.id.tv_name));

        Steps.tap(seats, R.id.tv_xiayibu);
        Intent confirm = Steps.started(seats, ChengjiConfirmOrderActivity.class);
        assertEquals(280.0, confirm.getDoubleExtra("money", 0), 0.001);
        assertEquals(shift, confirm.getStringExtra("ids"));
        Map<String, Object> cars = Steps.seats(backend, other, shift);
        // The test expects the ids at positions 1 and 3 of car 0 in the server's seat map, in that
        // order.
        assertEquals(Arrays.asList(Steps.seatId(cars, 0, 1), Steps.seatId(cars, 0, 3)),
                ((XuanzuouBean) confirm.getSerializableExtra("oneSeatIds")).getmList());
    }

    @Test
    public void aTransferHasACarForEachLegAndNeedsASeatInBoth() {
        Steps.signIn(backend, "13600000023", 0);
        ChengjiChooseSeatActivity seats = openSeats(ChengjiBanciZhongZhuan03Fragment.class);
        assertTrue(Steps.shown(seats, R.id.ll_wuzuoche));
        assertTrue(Steps.shown(seats, R.id.ll_zhongchuanche));
        assertTrue(Steps.shown(seats, R.id.ll_zhongzhuanche_qizuoche));

        // A seat on the first leg alone is refused with a toast, and no screen is started.
        Steps.tap(seats, R.id.ll_wuzuoche_houzhong);
        Steps.tap(seats, R.id.tv_xiayibu);
        assertEquals("请先预约座位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(seats).getNextStartedActivity());

        Steps.tap(seats, R.id.ll_zhongzhuanche_qizuoche_zhongzuo);
        // With one seat on each leg the total becomes ¥145.0.
        assertEquals("¥145.0", Steps.text(seats, R.id.tv_zongji));
        Steps.tap(seats, R.id.tv_xiayibu);
        Intent confirm = Steps.started(seats, ChengjiConfirmOrderActivity.class);
        assertEquals(1, ((XuanzuouBean) confirm.getSerializableExtra("oneSeatIds")).getmList().size());
        assertEquals(1, ((XuanzuouBean) confirm.getSerializableExtra("twoSeatIds")).getmList().size());
        // Besides its id in twoSeatIds, the second leg's seat is passed by number in twoSeats; the
        // tapped middle seat goes as 2.
        assertEquals(Arrays.asList(2), ((XuanzuouBean) confirm.getSerializableExtra("twoSeats")).getmList());
    }
}
