package com.selralia.kd.old1;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selralia.kd.R;
import com.selralia.kd.activity.MyJourneyActivity;
import com.selralia.kd.ridemodule.activity.OnTheWayActivity;
import com.selralia.kd.ridemodule.activity.TravelRouteActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older journeys (MyJourneyActivity, all trips): hitch trips and routes among them, opened or called off from their row. */
@RunWith(RobolectricTestRunner.class)
public class JourneysTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void oldApi() {
        Steps.pointOldApi(backend);
    }

    @After
    public void clear() {
        Steps.clearOldApi();
    }

    @Test
    public void hitchTripsAndRoutesAreListedOpenedAndCalledOff() {
        String userId = Steps.signIn(backend, "13500000031");
        backend.server.hitch.addOwner(userId, "张建华", "3", "云A12345");
        int route = backend.server.hitch.addRoute(userId, "翠湖公园", 25.0508, 102.7047, "长水机场", 25.1019, 102.9292, 40, 3);
        int trip = backend.server.hitch.addTrip(userId, "东风广场", 25.0389, 102.7205, "长水机场", 25.1019, 102.9292, 30, 1);
        MyJourneyActivity journeys = Steps.open(MyJourneyActivity.class);
        ListView list = (ListView) journeys.findViewById(R.id.listview);

        // The trip, seeded last, sits at position 1 and the route at 2; the trip starts
        // TravelRouteActivity with extra id, the route OnTheWayActivity with extra priId.
        View newest = Steps.row(list, 1);
        assertEquals("发布中", Steps.text(newest, R.id.tv_statu));
        assertEquals("东风广场", Steps.text(newest, R.id.tv_start_location));
        Steps.tapRow(list, 1);
        Intent follow = shadowOf(journeys).getNextStartedActivity();
        assertEquals(TravelRouteActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(trip, follow.getIntExtra("id", -1));
        Steps.tapRow(list, 2);
        Intent open = shadowOf(journeys).getNextStartedActivity();
        assertEquals(OnTheWayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(route, open.getIntExtra("priId", -1));

        Steps.tap(Steps.row(list, 1).findViewById(R.id.tv_cancel));

        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Cancelling sets the trip's server-side state to 8 and leaves one item, the route.
        assertEquals(8, backend.server.hitch.order(trip).get("state"));
        assertEquals(1, Steps.items(list));
    }
}
