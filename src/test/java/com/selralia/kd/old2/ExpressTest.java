/*
 * Robolectric tests of the express-car tab against the local server: the price estimate once both
 * places are picked, calling, a driver's grab pushed over the socket, cancelling through the title
 * bar's event, and calling again after nobody answered. Each test opens the tab through steps and
 * picks the two places. It then drives the server side directly, through grab or waited, to move
 * the tab into its next state.
 */
package com.selralia.kd.old2;

import android.view.View;

import com.selralia.kd.R;
import com.selralia.kd.custom.DriverHeadInfo;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.eventbus.CancelOrderEvent;
import com.selralia.kd.fragment.FastTrainFragment;
import com.selralia.kd.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 快车 (FastTrainFragment): estimate, call, the grab over the socket, cancel, calling again. */
@RunWith(RobolectricTestRunner.class)
public class ExpressTest {

    @Rule
    public Backend backend = new Backend();

    private Steps steps;

    @Before
    public void setUp() {
        steps = new Steps(backend);
    }

    @After
    public void tearDown() {
        steps.close();
    }

    /** The tab with both places picked (and so priced). */
    private FastTrainFragment pickedTab() {
        FastTrainFragment tab = steps.openTab(new FastTrainFragment());
        Steps.pick(tab, R.id.tv_start_location, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        Steps.pick(tab, R.id.tv_end_location, "翠湖公园", Steps.CUIHU_LAT, Steps.CUIHU_LNG);
        return tab;
    }

    @Test
    public void estimateCallTheDriverTakesItOverTheSocketThenCancel() {
        String userId = steps.signIn("13600000001", 0);
        FastTrainFragment tab = pickedTab();
        View view = tab.getView();

        // Picking both places asks calcExpress with the start given as longitude,latitude, and the
        // non-carpool and carpool prices come back as 9.50 and 7.60.
        assertEquals("102.7205,25.0389", backend.server.lastRequest("app/exprescarp/calcExpress").get("start"));
        assertEquals("约9.50元", Steps.text(view, R.id.tv_not_carpool_price));
        assertEquals("7.60元", Steps.text(view, R.id.tv_carpooling_price));
        steps.connect(userId);
        // After connect, await polls until tv_msg_1 shows its start text.
        Steps.await(() -> "从这里出发".equals(Steps.text(view, R.id.tv_msg_1)));

        Steps.tap(view.findViewById(R.id.btn_call));
        Map<String, Object> sent = backend.server.lastRequest("app/exprescarp/callExpress");
        // money is the non-carpool estimate of 9.5, and the call button hides once the order is
        // placed.
        assertEquals("9.5", sent.get("money"));
        assertEquals("东风广场", sent.get("startAdd"));
        assertEquals("翠湖公园", sent.get("endAdd"));
        assertFalse(Steps.shown(view, R.id.btn_call));

        String ordernum = (String) backend.server.oldOrders.current(userId).get("ordernum");
        // The grab on the server reaches the tab through the socket, and await then waits for the
        // driver header to become visible.
        backend.server.oldOrders.grab(ordernum);
        DriverHeadInfo driver = view.findViewById(R.id.driverHeadInfo);
        Steps.await(() -> driver.getVisibility() == View.VISIBLE);
        assertEquals("王建国 云A·K1234", Steps.text(driver, R.id.tv_driver_name));
        assertEquals("司机正在赶往预约地点", Steps.text(driver, R.id.tv_notice));

        // 取消 in the home's title bar
        EventBus.getDefault().post(new CancelOrderEvent());
        // The CancelOrderEvent is posted through EventBus, and idle lets the cancel reply be
        // handled; the order is then in state 8 and the tab is back to no destination.
        Backend.idle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, ((Number) backend.server.oldOrders.order(ordernum).get("state")).intValue());
        assertFalse(Steps.shown(view, R.id.driverHeadInfo));
        assertEquals("你要去哪儿", Steps.text(view, R.id.tv_end_location));
    }

    @Test
    public void nobodyAnswersAndTheMemberCallsAgain() {
        String userId = steps.signIn("13600000002", 0);
        FastTrainFragment tab = pickedTab();
        Steps.tap(tab.getView().findViewById(R.id.btn_call));
        String ordernum = (String) backend.server.oldOrders.current(userId).get("ordernum");

        // The order is marked as waited 130 on the server, and leaving and coming back to the tab
        // makes it ask whether to keep waiting.
        backend.server.oldOrders.waited(ordernum, 130);
        steps.leaveAndComeBack(tab);
        MessageDialog asked = (MessageDialog) tab.getParentFragmentManager().findFragmentByTag("MessageDialog");
        assertEquals("当前无空闲司机，是否继续等待？", Steps.text(asked.getView(), R.id.dialog_message));
        // Confirming sends repeatCall with the same ordernum and resets the order's ordertime to
        // within ten seconds of now.
        Steps.tap(asked.getView().findViewById(R.id.confirm_btn));

        assertEquals(ordernum, backend.server.lastRequest("app/express/repeatCall").get("ordernum"));
        long waitingSince = ((Number) backend.server.oldOrders.order(ordernum).get("ordertime")).longValue();
        assertTrue(System.currentTimeMillis() - waitingSince < 10000);
        EventBus.getDefault().post(new CancelOrderEvent());
        Backend.idle();
    }
}
