/*
 * Walks a charter request through the charter form, the server's review and payment from the
 * balance, checking the screens against the server's own answers. Places come back from the picker
 * as activity results. The departure time is set by touching the date wheel in the popup. After
 * the form is sent, the test reads the member's charters, approves the charter on the server, then
 * opens the detail screen and pays with the balance. Replies are switched to the main looper
 * before each test and back after it.
 */
package com.selralia.kd.intercity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiBaocheActivity;
import com.selralia.kd.activity.ChengjiBaocheDetailActivity;
import com.selralia.kd.activity.ChengjiBaocheSuccessActivity;
import com.selralia.kd.activity.DidianActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Request a charter (from, to, time, car type), see it under review, pay it once approved. */
@RunWith(RobolectricTestRunner.class)
public class CharterTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void replies() {
        // Runs before each test; the After method below calls its counterpart.
        Steps.repliesOnMainLooper();
    }

    @After
    public void inline() {
        Steps.repliesInline();
    }

    /** Picks a place the way the place picker answers. */
    private static void pickPlace(ChengjiBaocheActivity form, int row, String address, double lat, double lng) {
        // Tapping the row starts the place picker for a result. The result is then handed back
        // with code 200, and the looper is idled so the form can update.
        Steps.tap(form, row);
        ShadowActivity.IntentForResult picker = Steps.startedForResult(form, DidianActivity.class);
        shadowOf(form).receiveResult(picker.intent, 200, Steps.place(address, lat, lng));
        Backend.idle();
    }

    /** The time popup: the day after today at its first hour and minute. */
    private static void leaveTomorrow(ChengjiBaocheActivity form) {
        Steps.tap(form, R.id.rl_chufa_shijian);
        View popup = PassengersTest.popup(form);
        // The wheel is measured 300 px wide with free height and laid out by hand. Until then
        // getHeight is 0 and the tap point below would be 0 as well.
        WheelView days = popup.findViewById(R.id.wheel_month_day);
        days.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        days.layout(0, 0, days.getMeasuredWidth(), days.getMeasuredHeight());
        // a tap one row below the middle picks the next day
        float y = days.getHeight() / 2f + days.getHeight() / 5f;
        // Down and up share one point and start time, 50 ms apart, with no movement between them.
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        Steps.tap(popup.findViewById(R.id.tv_confirm));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> myCharter(String memberId) {
        // Asks the server for the member's charters and requires exactly one, so each test needs a
        // member of its own.
        List<Map<String, Object>> list = (List<Map<String, Object>>) Steps.post(backend, "index.php/api/User/sel_city_bao",
                Steps.fields("memberId", memberId));
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void aCharterIsRequestedReviewedAndPaidFromTheBalance() {
        // The member starts with a balance of 2000, which the last check subtracts the price from.
        String me = Steps.signIn(backend, "13600000061", 2000);
        ChengjiBaocheActivity form = Steps.open(ChengjiBaocheActivity.class, Steps.intent(ChengjiBaocheActivity.class));
        pickPlace(form, R.id.rl_chufadi, "东风广场", 25.0389, 102.7205);
        pickPlace(form, R.id.rl_mudidi, "大理古城", 25.6947, 100.1637);
        assertEquals("大理古城", Steps.text(form, R.id.tv_mudidi));
        assertTrue(Steps.shown(form, R.id.rl_yugu));
        // The estimate is fetched straight from the server with the same coordinates, so the shown
        // price can be compared with it.
        Map<?, ?> estimate = (Map<?, ?>) Steps.post(backend, "index.php/api/coupon/bao_car_price", Steps.fields(
                "start_lat", 25.0389, "start_lng", 102.7205, "end_lat", 25.6947, "end_lng", 100.1637));
        assertEquals("¥" + estimate.get("price"), Steps.text(form, R.id.tv_money));

        ((EditText) form.findViewById(R.id.et_person_name)).setText("刘先生");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13600000069");
        // Sent before a time is picked, so the time check stops it.
        Steps.tap(form, R.id.tv_confirm);
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());

        leaveTomorrow(form);
        Steps.tap(form, R.id.rl_chexing);
        // Confirming the car popup without turning it takes its first entry.
        Steps.tap(PassengersTest.popup(form).findViewById(R.id.tv_confirm));
        assertEquals("5座车", Steps.text(form, R.id.tv_chexing));
        Steps.tap(form, R.id.tv_confirm);
        Steps.started(form, ChengjiBaocheSuccessActivity.class);
        assertTrue(form.isFinishing());

        Map<String, Object> charter = myCharter(me);
        // Numbers in the parsed reply are doubles, so state and pay_state are compared with 0.0
        // and 1.0.
        assertEquals(0.0, charter.get("state")); // under review
        assertEquals("2", charter.get("car_type"));
        assertTrue(String.valueOf(charter.get("fa_time")).startsWith(Steps.day(1)));

        String id = String.valueOf(((Number) charter.get("id")).intValue());
        // Approval happens on the server. The price is read afterwards, because the approved
        // charter is the one that carries it.
        backend.server.intercity.approveCharter(id);
        String price = String.valueOf(myCharter(me).get("price"));
        ChengjiBaocheDetailActivity pay = Steps.open(ChengjiBaocheDetailActivity.class,
                Steps.intent(ChengjiBaocheDetailActivity.class).putExtra("id", id));
        assertEquals("5座车", Steps.text(pay, R.id.tv_chexing));
        assertEquals("刘先生", Steps.text(pay, R.id.tv_person_name));
        assertEquals("¥" + price, Steps.text(pay, R.id.tv_total));

        Steps.tap(pay, R.id.tv_pay_now);
        Steps.tap(PassengersTest.popup(pay).findViewById(R.id.ll_yue));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(1.0, myCharter(me).get("pay_state"));
        // Paying from the balance takes exactly the approved price. For example, a price of 680
        // leaves 2000 - 680 = 1320.
        assertEquals(2000 - Double.parseDouble(price), (Double) backend.server.user("13600000061").get("money"), 0.001);
    }
}
