/*
 * Drives the publish screen under Robolectric, in passenger mode and in owner mode, against the
 * test backend. Each test checks both what the screen shows and what the server recorded. The two
 * publishing tests sign a member in through Steps and open the screen with the isIdentity flag.
 * They then pick a time, a people count and two places through the shared picker helpers and tap
 * confirm. Last, they read the server's last request for an endpoint and the next activity the
 * screen started. The Backend rule is running before setUp builds Steps, and tearDown closes every
 * screen Steps opened.
 */
package com.selralia.kd.hitch;

import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.ridemodule.activity.OnTheWayActivity;
import com.selralia.kd.ridemodule.activity.ReleaseStrokeActivity;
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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Publishing (ReleaseStrokeActivity): a passenger's trip at the server's fare, an owner's route with seats. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * JUnit applies this rule around the Before and After methods, so the server is up when setUp
     * asks it for its port.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * A fresh Steps for each test holds the screens that test opened, so close can destroy exactly
     * those.
     */
    private Steps steps;

    @Before
    public void setUp() {
        steps = new Steps(backend);
    }

    /**
     * Destroys the screens this test opened and clears the API address property, so the next test
     * starts with nothing left over.
     */
    @After
    public void tearDown() {
        steps.close();
    }

    /**
     * The flag picks the flow. False runs the passenger flow, which asks the server for a fare;
     * true runs the owner flow, which shows a seats hint and skips the fare request.
     */
    private ReleaseStrokeActivity open(boolean owner) {
        return steps.open(ReleaseStrokeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReleaseStrokeActivity.class)
                .putExtra("isIdentity", owner));
    }

    @Test
    public void aPassengerPublishesATripAtTheFareCountedByTheServerLessAVoucher() {
        String userId = steps.signIn("13700000011");
        // The expiry is one day ahead (86400000 ms), so the voucher is still valid while the
        // screen loads. The checks below expect a 5.00 deduction from it.
        int voucher = backend.server.oldApp.addVoucher(userId, 2, 5, System.currentTimeMillis() + 86400000L);
        ReleaseStrokeActivity release = open(false);

        // Time and people come first, then the two places; the fare request is checked only after
        // both ends are set.
        Steps.pickTime(release);
        Steps.pickPeople(release);
        Steps.pick(release, R.id.from_place, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        Steps.pick(release, R.id.end_place, "长水机场", Steps.AIRPORT_LAT, Steps.AIRPORT_LNG);

        assertEquals("1人", Steps.text(release, R.id.select_personnel));
        // Coordinates go to the fare endpoint as longitude,latitude: DONGFENG_LNG 102.7205 then
        // DONGFENG_LAT 25.0389.
        assertEquals("102.7205,25.0389", backend.server.lastRequest("app/RideOrderApp/countMoneyFreeRide").get("start"));
        assertEquals("券已抵扣：5.00元", Steps.text(release, R.id.tv_vouchers));
        // The shown price is kept before confirming so it can be matched against the payMoney
        // actually sent.
        String price = Steps.text(release, R.id.tv_price);
        Steps.tap(release, R.id.confirm_release);

        Map<String, Object> sent = backend.server.lastRequest("app/RideOrderApp/saveRideOrder");
        // payMoney is sent as a string and formatted back into the label's pattern. For example,
        // "37.5" gives the same text as a label showing 37.50.
        assertEquals(price, String.format("行程车费：%.2f元", Double.parseDouble((String) sent.get("payMoney"))));
        Intent follow = shadowOf(release).getNextStartedActivity();
        assertEquals(TravelRouteActivity.class.getName(), follow.getComponent().getClassName());
        // Type 0 is what a trip still waiting for an owner is opened with.
        assertEquals(0, follow.getIntExtra("type", -1));
        Map<String, Object> trip = backend.server.hitch.order(follow.getIntExtra("id", -1));
        // The stored order keeps the full fare and the amount due apart. For example, an
        // orderMoney of 42.00 minus the 5 voucher must leave a paymoney of 37.00, within 0.001.
        assertEquals(0.0, (double) trip.get("orderMoney") - 5 - (double) trip.get("paymoney"), 0.001);
        assertEquals("长水机场", trip.get("endAdd"));
        assertEquals(voucher, ((Number) trip.get("voucherId")).intValue());
    }

    @Test
    public void anOwnerPublishesARouteWithItsSeats() {
        String userId = steps.signIn("13700000012");
        // The member is registered as an owner before the screen opens, so the screen starts in
        // owner mode with this account.
        backend.server.hitch.addOwner(userId, "张建华", "3", "云A12345");
        ReleaseStrokeActivity release = open(true);
        assertEquals("可提供座位数？", ((android.widget.TextView) release.findViewById(R.id.select_personnel)).getHint().toString());

        Steps.pickTime(release);
        Steps.pickPeople(release);
        Steps.pick(release, R.id.from_place, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        Steps.pick(release, R.id.end_place, "长水机场", Steps.AIRPORT_LAT, Steps.AIRPORT_LNG);
        Steps.tap(release, R.id.confirm_release);

        // An owner publishing a route never asks for a fare.
        assertNull(backend.server.lastRequest("app/RideOrderApp/countMoneyFreeRide"));
        // The people picker's first number, 1, is sent as the seat count.
        assertEquals("1", backend.server.lastRequest("app/providePathApp/saveProvidePath").get("seatNum"));
        Intent follow = shadowOf(release).getNextStartedActivity();
        assertEquals(OnTheWayActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("长水机场", follow.getStringExtra("endAdd"));
        // The started screen's priId must name an order the server stored under this owner's
        // userId.
        assertEquals(userId, backend.server.hitch.order(follow.getIntExtra("priId", -1)).get("userId"));
    }

    @Test
    public void publishingWithoutATimeIsStoppedOnTheScreen() {
        steps.signIn("13700000013");
        ReleaseStrokeActivity release = open(false);

        // Confirm is tapped with nothing picked, so the time check is the first one to fail.
        Steps.tap(release, R.id.confirm_release);

        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        // No save request reached the server, which shows the stop happened on the phone.
        assertNull(backend.server.lastRequest("app/RideOrderApp/saveRideOrder"));
    }
}
