/*
 * Drives the 专车 tab in a bare host. It picks both ends, checks the default style and price, books
 * for another passenger, and sees the call request carry that passenger. Then the server's grab
 * reaches the tab over the socket and the order is cancelled. forSomeoneElse opens the booking
 * screen through the style row. Steps.answer feeds the booking screen's result back to the tab, as
 * the system would. A further test lets a picked car style set the fare that the call sends.
 */
package com.selralia.kd.old2;

import com.selralia.kd.bean.CarStyle;

import android.content.Intent;

import android.app.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selralia.kd.R;
import com.selralia.kd.activity.BookingForOthersActivity;
import com.selralia.kd.custom.DriverHeadInfo;
import com.selralia.kd.fragment.SpecialCarFragment;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.view.TwoTextLinearView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 专车 (SpecialCarFragment): styles and price, for another passenger, the grab over the socket, cancel. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCarTest {

    /**
     * Each test instance gets its own Backend, so the users, orders and socket port do not carry
     * over between tests.
     */
    @Rule
    public Backend backend = new Backend();

    private Steps steps;

    @Before
    public void setUp() {
        // Built per test because it points the app's API and socket properties at this Backend's
        // ports.
        steps = new Steps(backend);
    }

    @After
    public void tearDown() {
        // Ends the screens and the socket service and clears the properties set in setUp.
        steps.close();
    }

    /** The tab's 替他人叫车 opens the booking screen; returns it with its request. */
    private ShadowActivity.IntentForResult forSomeoneElse(SpecialCarFragment tab) {
        // The style row appears only after the extra options are expanded. Its second child opens
        // the booking-for-others screen.
        Steps.tap(tab.getView().findViewById(R.id.action_show_more));
        TwoTextLinearView style = tab.getView().findViewById(R.id.ttlv_style);
        Steps.tap(style.getChildAt(1));
        return Steps.started(tab);
    }

    @Test
    public void aSpecialCarForAnotherPassengerIsTakenOverTheSocketThenCancelled() {
        String userId = steps.signIn("13600000011", 0);
        SpecialCarFragment tab = steps.openTab(new SpecialCarFragment());
        View view = tab.getView();
        Steps.pick(tab, R.id.tv_start_location, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        Steps.pick(tab, R.id.tv_end_location, "翠湖公园", Steps.CUIHU_LAT, Steps.CUIHU_LNG);
        assertEquals("经济型", Steps.text(view, R.id.tv_call_car_style));
        // The default style's estimate for this route is 14.00, and the call later sends it as
        // "14.0".
        assertEquals("约14.00元", Steps.text(view, R.id.tv_price));

        ShadowActivity.IntentForResult request = forSomeoneElse(tab);
        BookingForOthersActivity booking = steps.open(BookingForOthersActivity.class, request.intent);
        ((EditText) booking.findViewById(R.id.et_name)).setText("李四");
        ((EditText) booking.findViewById(R.id.et_phone)).setText("13700001111");
        Steps.tap(booking.findViewById(R.id.right_btn));
        // Hands the booking screen's own result code and intent to the tab, which then shows the
        // passenger's name in the style row.
        Steps.answer(tab, request, booking);
        TwoTextLinearView style = view.findViewById(R.id.ttlv_style);
        assertEquals("李四", ((android.widget.TextView) style.getChildAt(1)).getText().toString());

        Steps.tap(view.findViewById(R.id.btn_call));
        // The call request is read from the server's log of requests, so the fields the app
        // actually sent are checked.
        Map<String, Object> sent = backend.server.lastRequest("app/expert/user/callExpertCars3");
        assertEquals("2", sent.get("callType"));
        assertEquals("李四", sent.get("otherName"));
        assertEquals("13700001111", sent.get("otherPhone"));
        assertEquals("1", sent.get("isOk"));
        assertEquals("14.0", sent.get("money"));

        // Here the socket is connected after the call, but before the grab, because the grab's
        // push needs the user to be online.
        steps.connect(userId);
        String ordernum = (String) backend.server.oldOrders.current(userId).get("ordernum");
        backend.server.oldOrders.grab(ordernum);
        DriverHeadInfo driver = view.findViewById(R.id.driverHeadInfo);
        // The driver card appears only once the grab message from the socket thread has run on the
        // main looper, so the test polls for it.
        Steps.await(() -> driver.getVisibility() == View.VISIBLE);
        assertEquals("王建国 云A·K1234", Steps.text(driver, R.id.tv_driver_name));
        assertEquals("白色 大众 朗逸", Steps.text(driver, R.id.tv_car_style));

        Steps.tap(driver.findViewById(R.id.tv_cancle_order));
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否取消订单？", shadowOf(asked).getMessage().toString());
        // Confirming the dialog cancels on the server, which records state 8, and the driver card
        // is hidden again.
        Steps.tap(asked.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, ((Number) backend.server.oldOrders.order(ordernum).get("state")).intValue());
        assertFalse(Steps.shown(view, R.id.driverHeadInfo));
    }

    @Test
    public void aWrongPhoneForTheOtherPassengerIsRefusedOnTheSpot() {
        steps.signIn("13600000012", 0);
        SpecialCarFragment tab = steps.openTab(new SpecialCarFragment());
        ShadowActivity.IntentForResult request = forSomeoneElse(tab);
        BookingForOthersActivity booking = steps.open(BookingForOthersActivity.class, request.intent);
        ((EditText) booking.findViewById(R.id.et_name)).setText("李四");
        ((EditText) booking.findViewById(R.id.et_phone)).setText("1370000");
        Steps.tap(booking.findViewById(R.id.right_btn));

        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // The screen stays open and sets no result, so the tab is never handed the bad number.
        assertFalse(booking.isFinishing());
        assertNull(shadowOf(booking).getResultIntent());
    }

    /** The style picked from the list sets the fare that is sent with the call. */
    @Test
    public void aPickedStyleSendsItsOwnFare() {
        steps.signIn("13600000013", 0);
        SpecialCarFragment tab = steps.openTab(new SpecialCarFragment());
        Steps.pick(tab, R.id.tv_start_location, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        Steps.pick(tab, R.id.tv_end_location, "翠湖公园", Steps.CUIHU_LAT, Steps.CUIHU_LNG);
        // Tapping the style starts the list screen, with the styles passed in its "data" extra.
        Steps.tap(tab.getView().findViewById(R.id.tv_call_car_style));
        ShadowActivity.IntentForResult request = Steps.started(tab);
        // The second style in that list is chosen, to differ from the default asserted in the
        // first test.
        CarStyle comfort = request.intent.<CarStyle>getParcelableArrayListExtra("data").get(1);
        // Returns RESULT_OK with the chosen style, as the list screen would.
        shadowOf(tab.getActivity()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", comfort));
        Backend.idle();

        Steps.tap(tab.getView().findViewById(R.id.btn_call));
        Map<String, Object> sent = backend.server.lastRequest("app/expert/user/callExpertCars3");
        // The call must send the chosen style's type as carcataId and its price as money, not the
        // default style's values.
        assertEquals(String.valueOf(comfort.getType()), sent.get("carcataId"));
        assertEquals(String.valueOf(comfort.getPrice()), sent.get("money"));
    }
}
