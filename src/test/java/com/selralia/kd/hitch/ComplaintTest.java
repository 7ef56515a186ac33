/*
 * Checks the complaint screen for a hitch trip. A helper seeds the server with a passenger's trip
 * and an owner with a route, has the owner take the trip in, and opens ComplaintsActivity with the
 * extras the trip's screen passes. One test picks a listed reason, adds words, and checks the
 * complaint the server stored. The other picks the last reason without words and checks that the
 * screen refuses before sending anything.
 */
package com.selralia.kd.hitch;

import android.content.Intent;
import android.widget.ListView;

import com.selralia.kd.R;
import com.selralia.kd.ridemodule.activity.ComplaintsActivity;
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
import static org.junit.Assert.assertTrue;

/** Complaints (ComplaintsActivity) about a hitch trip. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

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

    /** The passenger's trip, taken by an owner, with the complaint screen open on it as the trip's screen opens it. */
    private ComplaintsActivity complaintAbout(String passenger, String owner) {
        // The passenger's trip from 东风广场 to the airport; the returned id is passed as orderId
        // below.
        int trip = backend.server.hitch.addTrip(passenger, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG, "长水机场",
                Steps.AIRPORT_LAT, Steps.AIRPORT_LNG, 30, 1);
        backend.server.hitch.addOwner(owner, "张建华", "3", "云A12345");
        int route = backend.server.hitch.addRoute(owner, "翠湖公园", 25.0508, 102.7047, "长水机场", Steps.AIRPORT_LAT, Steps.AIRPORT_LNG, 40, 3);
        // Links the owner's route to the passenger's trip, so there is an owner to complain about.
        backend.server.hitch.takeIn(owner, route, trip);
        // coverId is the owner's member id parsed to int; isIdentity false opens the screen from
        // the passenger side.
        return steps.open(ComplaintsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ComplaintsActivity.class)
                .putExtra("coverId", Integer.parseInt(owner)).putExtra("orderType", 1).putExtra("orderId", trip).putExtra("isIdentity", false));
    }

    @Test
    public void aPassengerComplainsThatTheOwnerCameLate() {
        String passenger = steps.signIn("13700000051");
        String owner = steps.member("13700000052");
        ComplaintsActivity complaint = complaintAbout(passenger, owner);
        ListView reasons = (ListView) complaint.findViewById(R.id.listview);
        // Seven reasons are listed, and row 3 is stored below as 车主迟到.
        assertEquals(7, reasons.getAdapter().getCount());

        Steps.tapRow(reasons, 3);
        Steps.type(complaint, R.id.et_content, "晚到了二十分钟");
        Steps.tap(complaint, R.id.confirm_btn);

        assertEquals("投诉成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertTrue(complaint.isFinishing());
        Map<String, Object> sent = backend.server.hitch.complaints().get(0);
        assertEquals("车主迟到", sent.get("content"));
        assertEquals("晚到了二十分钟", sent.get("description"));
        // The stored coverId comes back as the owner's id string, the same one the helper parsed.
        assertEquals(owner, sent.get("coverId"));
    }

    @Test
    public void anOtherReasonNeedsWords() {
        String passenger = steps.signIn("13700000053");
        ComplaintsActivity complaint = complaintAbout(passenger, steps.member("13700000054"));
        ListView reasons = (ListView) complaint.findViewById(R.id.listview);

        // Row 6 is the last of the seven; with it chosen and et_content left empty, confirm is
        // refused on the screen.
        Steps.tapRow(reasons, 6);
        Steps.tap(complaint, R.id.confirm_btn);

        assertEquals("请填写具体的内容", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("app/complaint/addComplaint"));
    }
}
