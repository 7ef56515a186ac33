/*
 * Plays a hitch trip's life through the owner and passenger screens against the test backend. The
 * trip, route and owner are seeded directly on the server. Steps opens screens by intent, follows
 * the intents they start, and posts the server's last push to EventBus as the receiver would. Time
 * is moved on with later(31) so a 30-minute trip reaches its departure. Each test checks the
 * order's state and the pushes each side received.
 */
package com.selralia.kd.hitch;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selralia.kd.R;
import com.selralia.kd.activity.OrderDetail2Activity;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.ridemodule.activity.HitchDriverOrderInfoActivity;
import com.selralia.kd.ridemodule.activity.OnTheWayActivity;
import com.selralia.kd.ridemodule.activity.PendingOrderActivity;
import com.selralia.kd.ridemodule.activity.TravelDriverRouteActivity;
import com.selralia.kd.ridemodule.activity.TravelRouteActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A trip's route: the owner finds a passenger along the route, takes them in and brings them
 * there; the passenger follows it; either side cancels before it sets off.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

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

    /**
     * Seeds a passenger trip from Dongfeng square to the airport, the given minutes ahead; every
     * test passes 30. The returned id is also the order id that order(...) looks up.
     */
    private int trip(String passenger, int minutes) {
        return backend.server.hitch.addTrip(passenger, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG, "长水机场",
                Steps.AIRPORT_LAT, Steps.AIRPORT_LNG, minutes, 1);
    }

    /**
     * Registers the member as an owner before adding the route. The returned priId is what the
     * owner screens are opened with.
     */
    private int route(String owner) {
        backend.server.hitch.addOwner(owner, "张建华", "3", "云A12345");
        return backend.server.hitch.addRoute(owner, "翠湖公园", 25.0508, 102.7047, "长水机场", Steps.AIRPORT_LAT, Steps.AIRPORT_LNG, 40, 3);
    }

    /**
     * The tests pass type 0 for a trip no owner has taken yet and 1 for one already taken in.
     */
    private TravelRouteActivity follow(int trip, int type) {
        return steps.open(TravelRouteActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelRouteActivity.class)
                .putExtra("id", trip).putExtra("type", type));
    }

    /**
     * Finds the dialog by its fragment tag, checks its message and taps confirm. A dialog that is
     * not showing makes findFragmentByTag return null, and the test fails there.
     */
    private static void confirm(androidx.fragment.app.FragmentActivity screen, String message) {
        MessageDialog dialog = (MessageDialog) screen.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        assertEquals(message, Steps.text(dialog.getView(), R.id.dialog_message));
        Steps.tap(dialog.getView().findViewById(R.id.confirm_btn));
    }

    @Test
    public void anOwnerTakesAPassengerAlongTheRouteAndBringsThemThere() {
        // The passenger is only registered; the owner is the one signed in, so the app acts as the
        // owner.
        String passenger = steps.member("13800000001");
        int trip = trip(passenger, 30);
        String owner = steps.signIn("13700000041");
        int priId = route(owner);
        OnTheWayActivity onTheWay = steps.open(OnTheWayActivity.class, new Intent(RuntimeEnvironment.getApplication(), OnTheWayActivity.class)
                .putExtra("priId", priId).putExtra("timeStr", "今天 10:00").putExtra("startAdd", "翠湖公园").putExtra("endAdd", "长水机场"));
        ListView passengers = (ListView) onTheWay.findViewById(R.id.listview);
        // Position 1 is the first passenger: the list counts its pull header at 0.
        View row = Steps.row(passengers, 1);
        // The passenger's phone is shown masked: 13800000001 becomes 138****0001.
        assertEquals("138****0001", Steps.text(row, R.id.tv_name));
        assertEquals("1人", Steps.text(row, R.id.tv_people_count));
        assertEquals(String.format("%.2f元", (double) backend.server.hitch.order(trip).get("paymoney")), Steps.text(row, R.id.icon_price));

        Steps.tapRow(passengers, 1);
        // follow asserts that the started intent names this screen, then opens it with that same
        // intent, extras included.
        TravelDriverRouteActivity taking = steps.follow(onTheWay, TravelDriverRouteActivity.class);
        assertEquals("确认同行", Steps.text(taking, R.id.tv_action));
        Steps.tap(taking, R.id.tv_action);

        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("送达乘客", Steps.text(taking, R.id.tv_action));
        assertEquals("待出行", Steps.text(taking, R.id.title_txt));
        // Taking the passenger in moves the order to state 1 and pushes the take-in message to the
        // passenger.
        assertEquals(1, backend.server.hitch.order(trip).get("state"));
        assertTrue(backend.server.hitch.pushes(passenger).get(0).contains("RIDEORDER_USER_PLUSH"));

        // the trip's time comes; the owner finds it under way among the open orders
        backend.server.hitch.later(31);
        // The owner's open orders are reached with isIdentity true, after later(31) has carried
        // the clock past the trip's 30 minutes.
        PendingOrderActivity pending = steps.open(PendingOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PendingOrderActivity.class)
                .putExtra("isIdentity", true));
        ListView open = (ListView) pending.findViewById(R.id.listview);
        assertEquals("出行中", Steps.text(Steps.row(open, 1), R.id.tv_statu));
        Steps.tapRow(open, 1);
        TravelDriverRouteActivity driving = steps.follow(pending, TravelDriverRouteActivity.class);
        assertEquals("出行中", Steps.text(driving, R.id.title_txt));
        // Delivering asks for confirmation first; only the dialog's confirm button sends it.
        Steps.tap(driving, R.id.tv_action);
        confirm(driving, "是否确认已将乘客送达到预定目的地");

        assertEquals("已送达", ShadowToast.getTextOfLatestToast());
        // After delivery the owner lands on the order info screen, where the amount is the
        // server's paymoney at two decimals.
        HitchDriverOrderInfoActivity info = steps.follow(driving, HitchDriverOrderInfoActivity.class);
        assertEquals("张师傅", Steps.text(info, R.id.tv_name));
        assertEquals("订单状态：未支付", Steps.text(info, R.id.tv_order_state));
        assertEquals(String.format("%.2f", (double) backend.server.hitch.order(trip).get("paymoney")), Steps.text(info, R.id.tv_amount));
    }

    @Test
    public void thePassengerWaitsSeesTheOwnerWhoTookItAndArrives() {
        String passenger = steps.signIn("13700000042");
        int trip = trip(passenger, 30);
        TravelRouteActivity route = follow(trip, 0);
        assertEquals("等待应答", Steps.text(route, R.id.title_txt));
        // Only the prefix is checked, since the remaining time depends on the clock.
        assertTrue(Steps.text(route, R.id.remaining_time).startsWith("剩余时间 "));

        String owner = steps.member("13700000043");
        // The take-in happens on the server. deliverLastPush then posts the push to the open
        // screen, which refreshes without being reopened.
        backend.server.hitch.takeIn(owner, route(owner), trip);
        steps.deliverLastPush(passenger);

        assertEquals("待出行", Steps.text(route, R.id.title_txt));
        assertEquals(View.VISIBLE, route.findViewById(R.id.driverHeadInfo).getVisibility());
        assertEquals("张建华", Steps.text(route, R.id.tv_driver_name));
        assertEquals("丰田卡罗拉", Steps.text(route, R.id.tv_car_style));

        // The clock is moved past departure before arrival is recorded, and the arrival push makes
        // the screen hand over to the order detail.
        backend.server.hitch.later(31);
        backend.server.hitch.arrive(trip);
        steps.deliverLastPush(passenger);

        Intent detail = shadowOf(route).getNextStartedActivity();
        assertEquals(OrderDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(trip, detail.getIntExtra("orderId", -1));
        assertEquals("1", detail.getStringExtra("orderType"));
        // The route screen finishes itself once it has started the order detail.
        assertTrue(route.isFinishing());
    }

    @Test
    public void thePassengerCancelsATakenTripAndTheOwnerIsTold() {
        String passenger = steps.signIn("13700000044");
        int trip = trip(passenger, 30);
        String owner = steps.member("13700000045");
        backend.server.hitch.takeIn(owner, route(owner), trip);
        // Type 1, because the trip was already taken in before the screen opened.
        TravelRouteActivity route = follow(trip, 1);
        assertEquals("待出行", Steps.text(route, R.id.title_txt));

        Steps.tap(route, R.id.right_btn);
        confirm(route, "您是否确定要取消？");

        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(route.isFinishing());
        // A passenger's cancel leaves the order in state 8. The owner is told through their latest
        // push.
        assertEquals(8, backend.server.hitch.order(trip).get("state"));
        List<String> told = backend.server.hitch.pushes(owner);
        assertTrue(told.get(told.size() - 1).contains("USER_CANCEL_RIDE__PLUSH"));
    }

    @Test
    public void theOwnerDropsATakenTripAndItIsOpenToOthersAgain() {
        String passenger = steps.member("13700000046");
        int trip = trip(passenger, 30);
        String owner = steps.signIn("13700000047");
        int priId = route(owner);
        backend.server.hitch.takeIn(owner, priId, trip);
        // Opened as the owner, with a trip that was taken in by the server.
        TravelDriverRouteActivity route = steps.open(TravelDriverRouteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TravelDriverRouteActivity.class).putExtra("id", trip).putExtra("type", 1).putExtra("priId", trip));

        Steps.tap(route, R.id.tv_action);
        // The trip's 30 minutes have not passed, so delivery is refused in a dialog and no
        // endPoint request is sent.
        confirm(route, "还未到达出发时间，不能完成送达");
        assertNull(backend.server.lastRequest("app/providePathApp/endPoint"));
        Steps.tap(route, R.id.right_btn);
        confirm(route, "您是否确定要取消？");

        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The owner dropping the trip puts it back to state 0, open for others.
        assertEquals(0, backend.server.hitch.order(trip).get("state"));
        // Index 1 is the push after the one the take-in sent at index 0.
        assertTrue(backend.server.hitch.pushes(passenger).get(1).contains("DRIVER_CANCEL_RIDE__PLUSH"));
    }
}
