/*
 * Checks the list of open hitch orders for the signed-in member. Opened with isIdentity false, it
 * lists the member's own trips; opened with true, it lists an owner's taken trips and routes.
 * Tapping a row starts the screen that follows that entry, with its id. Each test seeds the server
 * through backend.server.hitch before the activity is opened.
 */
package com.selralia.kd.hitch;

import android.content.Intent;
import android.widget.ListView;

import com.selralia.kd.R;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My open hitch orders (PendingOrderActivity), as passenger and as owner, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class PendingTest {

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
     * isIdentity picks the side: false for passenger, true for owner.
     */
    private PendingOrderActivity open(boolean owner) {
        return steps.open(PendingOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PendingOrderActivity.class)
                .putExtra("isIdentity", owner));
    }

    @Test
    public void aPassengerSeesTheTripsStillOpenAndFollowsOne() {
        String userId = steps.signIn("13700000031");
        String other = steps.member("13700000032");
        // Another member's trip is seeded as well, so the count of 1 below shows that only the
        // signed-in member's trips are listed.
        backend.server.hitch.addTrip(other, "翠湖公园", 25.0508, 102.7047, "长水机场", Steps.AIRPORT_LAT, Steps.AIRPORT_LNG, 60, 2);
        int trip = backend.server.hitch.addTrip(userId, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG, "长水机场",
                Steps.AIRPORT_LAT, Steps.AIRPORT_LNG, 30, 1);
        PendingOrderActivity pending = open(false);
        ListView list = (ListView) pending.findViewById(R.id.listview);

        // The adapter count includes header and footer views, so both are subtracted to count real
        // rows; the rows checked start at position 1.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("发布中", Steps.text(Steps.row(list, 1), R.id.tv_statu));
        assertEquals("东风广场", Steps.text(Steps.row(list, 1), R.id.tv_start_location));
        Steps.tapRow(list, 1);

        Intent follow = shadowOf(pending).getNextStartedActivity();
        assertEquals(TravelRouteActivity.class.getName(), follow.getComponent().getClassName());
        // The follow intent carries the trip id as id and type 0, against type 1 on the owner
        // side.
        assertEquals(trip, follow.getIntExtra("id", -1));
        assertEquals(0, follow.getIntExtra("type", -1));
    }

    @Test
    public void anOwnerSeesTheRouteAndTheTripTakenAndOpensThem() {
        String owner = steps.signIn("13700000033");
        backend.server.hitch.addOwner(owner, "张建华", "3", "云A12345");
        String passenger = steps.member("13700000034");
        int trip = backend.server.hitch.addTrip(passenger, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG, "长水机场",
                Steps.AIRPORT_LAT, Steps.AIRPORT_LNG, 30, 1);
        int route = backend.server.hitch.addRoute(owner, "翠湖公园", 25.0508, 102.7047, "长水机场", Steps.AIRPORT_LAT, Steps.AIRPORT_LNG, 40, 3);
        backend.server.hitch.takeIn(owner, route, trip);
        PendingOrderActivity pending = open(true);
        ListView list = (ListView) pending.findViewById(R.id.listview);

        // On the owner side, the taken trip (待出行) is listed at position 1 and the route still
        // searching (搜索中) at position 2.
        assertEquals("待出行", Steps.text(Steps.row(list, 1), R.id.tv_statu));
        assertEquals("搜索中", Steps.text(Steps.row(list, 2), R.id.tv_statu));
        Steps.tapRow(list, 1);
        Intent taken = shadowOf(pending).getNextStartedActivity();
        assertEquals(TravelDriverRouteActivity.class.getName(), taken.getComponent().getClassName());
        assertEquals(trip, taken.getIntExtra("id", -1));
        assertEquals(1, taken.getIntExtra("type", -1));
        Steps.tapRow(list, 2);
        Intent open = shadowOf(pending).getNextStartedActivity();
        assertEquals(OnTheWayActivity.class.getName(), open.getComponent().getClassName());
        // An open route starts OnTheWayActivity with its route id under priId instead of id.
        assertEquals(route, open.getIntExtra("priId", -1));
    }
}
