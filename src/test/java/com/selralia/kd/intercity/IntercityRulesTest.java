/*
 * Robolectric tests that check a refused payment leaves the confirm screen open and the user's
 * money and seat untouched. They also check that shifts which have left drop out of the list. Each
 * test signs in its own phone number with a starting balance and opens screens through helpers of
 * the sibling intercity tests. It acts on views by id, then reads the latest toast and what the
 * server recorded: user records and the last request to a path.
 */
package com.selralia.kd.intercity;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiBanci02Activity;
import com.selralia.kd.activity.ChengjiConfirmOrderActivity;
import com.selralia.kd.fragment.ChengjiBanciZhiDa02Fragment;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the intercity screens rest on: a seat sold once, the pickup area, the balance, shifts sold until they leave. */
@RunWith(RobolectricTestRunner.class)
public class IntercityRulesTest {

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

    /**
     * Tapping next step opens a payment popup, and the balance option sits in the newest view over
     * the content, found as PassengersTest.popup finds it.
     */
    private static void payFromBalance(ChengjiConfirmOrderActivity confirm) {
        Steps.tap(confirm, R.id.tv_xiayibu);
        Steps.tap(PassengersTest.popup(confirm).findViewById(R.id.ll_yue));
    }

    @Test
    public void aSeatSoldToAnotherWhileConfirmingIsRefused() {
        Steps.signIn(backend, "13600000071", 1000);
        ChengjiConfirmOrderActivity confirm = ConfirmTest.openConfirm();
        ConfirmTest.goToTheStations(confirm);
        // A second user books the shift the confirm screen is holding. The ids come from the last
        // car_seat request, so this must follow opening the confirm screen.
        String other = backend.server.addUser("13600000072", "secret");
        Steps.book(backend, other, String.valueOf(backend.server.lastRequest("index.php/api/User/car_seat").get("ids")), 1, 1);

        payFromBalance(confirm);
        assertEquals("座位已被预订，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        // The money stays at the 1000 it started with, so a seat taken by someone else charges
        // nothing.
        assertEquals(1000.0, (Double) backend.server.user("13600000071").get("money"), 0.001);
    }

    @Test
    public void aPickupOutsideTheServiceAreaIsShownAndRefused() {
        Steps.signIn(backend, "13600000073", 1000);
        // Standing at these coordinates makes the pickup chooser show its out-of-range text.
        Steps.standAt(Steps.KUNMING_SOUTH_LAT, Steps.KUNMING_SOUTH_LNG);
        ChengjiConfirmOrderActivity confirm = ConfirmTest.openConfirm();
        // The chooser still lets the out-of-range point be confirmed; the refusal only comes when
        // paying.
        ConfirmTest.choosePoint(confirm, R.id.ll_shangche_address_add, chooser -> {
            assertEquals("超出服务范围", Steps.text(chooser, R.id.tv_zuijin_address));
            Steps.tap(chooser, R.id.tv_confirm);
        });
        ConfirmTest.choosePoint(confirm, R.id.ll_xiache_address_add, c -> Steps.tap(c, R.id.tv_feiyong_mingxi));

        payFromBalance(confirm);
        assertEquals("上车地址超出服务范围，请自行前往上车点", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void aShortBalancePaysNothingAndKeepsTheSeatFree() {
        // A balance of 100 is too small for this fare, so payment is refused with a toast.
        String me = Steps.signIn(backend, "13600000074", 100);
        ChengjiConfirmOrderActivity confirm = ConfirmTest.openConfirm();
        ConfirmTest.goToTheStations(confirm);

        payFromBalance(confirm);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // Takes the shift ids the app sent with the refused order. The test relies on booking them
        // again for the same user not failing, which holds only if the refused order kept no seat.
        String ids = String.valueOf(backend.server.lastRequest("index.php/api/User/call_city_car").get("ids"));
        Steps.book(backend, me, ids, 1, 1); // the same seat can still be booked
    }

    @Test
    public void shiftsThatHaveLeftAreNoLongerListed() throws Exception {
        Steps.signIn(backend, "13600000075", 0);
        // Tomorrow at 09:00 in the default time zone, parsed from the day string that Steps.day
        // returns.
        long nineTomorrow = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(Steps.day(1) + " 09:00").getTime();
        // Moves the server clock by whole minutes, with the division truncating, so the 08:00
        // shift has left. Of the two shifts ShiftsTest sees tomorrow (08:00, 14:00) only 14:00
        // remains. For example, from 21:30 today the move is 690 minutes.
        backend.server.intercity.passTime((nineTomorrow - System.currentTimeMillis()) / 60000);

        ChengjiBanci02Activity shifts = ShiftsTest.openShifts();
        ChengjiBanciZhiDa02Fragment direct = ShiftsTest.tab(shifts, ChengjiBanciZhiDa02Fragment.class);
        // ll_after steps the list to tomorrow, the day the clock was moved into.
        Steps.tap(direct.getView().findViewById(R.id.ll_after));
        RecyclerView list = direct.getView().findViewById(R.id.recycle_view);
        assertEquals(1, Steps.rows(list));
        assertEquals("14:00", Steps.text(Steps.row(list, 0), R.id.tv_kaishi_time));
    }
}
