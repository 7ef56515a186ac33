package com.selralia.kd.hitch;

import android.content.Intent;
import android.view.View;

import com.selralia.kd.R;
import com.selralia.kd.activity.CertificationOwnerActivity;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.fragment.HitchRideFragment;
import com.selralia.kd.ridemodule.activity.PendingOrderActivity;
import com.selralia.kd.ridemodule.activity.ReleaseStrokeActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hitch-ride home (HitchRideFragment): the member, its open orders, and switching to owner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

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

    @Test
    public void theHomeShowsTheTripsAndAnOwnerSwitchesToPublishRoutes() {
        String userId = steps.signIn("13700000001");
        // The member is also an owner named 张建华, the name the home shows once switched.
        backend.server.hitch.addOwner(userId, "张建华", "3", "云A12345");
        // This one open trip as passenger gives the count of 1 below; on the owner side the count
        // drops to 0 because no route or taken trip exists.
        backend.server.hitch.addTrip(userId, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG, "长水机场",
                Steps.AIRPORT_LAT, Steps.AIRPORT_LNG, 30, 1);
        HitchRideFragment home = steps.openTab(new HitchRideFragment());
        View view = home.getView();
        assertEquals("快达用户", Steps.text(view, R.id.name));
        assertEquals("查看待处理订单（1个）", Steps.text(view, R.id.order_form));

        Steps.tap(view.findViewById(R.id.switching));

        // The switch asks the server for the ride message with type "1" before the labels change.
        assertEquals("1", backend.server.lastRequest("app/RideApp/getRideMessage").get("type"));
        assertEquals("车主身份", Steps.text(view, R.id.identity));
        assertEquals("切换为乘客", Steps.text(view, R.id.switching));
        assertEquals("张建华", Steps.text(view, R.id.name));
        assertEquals("查看待处理订单（0个）", Steps.text(view, R.id.order_form));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_pick_passengers).getVisibility());
        Steps.tap(view.findViewById(R.id.tv_pick_passengers));
        Intent publish = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ReleaseStrokeActivity.class.getName(), publish.getComponent().getClassName());
        // The publish and pending screens are both opened on the owner side, with isIdentity true.
        assertTrue(publish.getBooleanExtra("isIdentity", false));
        Steps.tap(view.findViewById(R.id.order_form));
        Intent pending = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(PendingOrderActivity.class.getName(), pending.getComponent().getClassName());
        assertTrue(pending.getBooleanExtra("isIdentity", false));
    }

    @Test
    public void aMemberWhoIsNoOwnerYetIsSentToCertify() {
        steps.signIn("13700000002");
        HitchRideFragment home = steps.openTab(new HitchRideFragment());

        Steps.tap(home.getView().findViewById(R.id.switching));

        // The dialog is a child fragment of the home tagged MessageDialog; the identity label
        // stays 乘客身份 while it shows.
        MessageDialog dialog = (MessageDialog) home.getChildFragmentManager().findFragmentByTag("MessageDialog");
        assertEquals("您尚未成为平台车主，请完成车主认证", Steps.text(dialog.getView(), R.id.dialog_message));
        assertEquals("乘客身份", Steps.text(home.getView(), R.id.identity));
        Steps.tap(dialog.getView().findViewById(R.id.confirm_btn));
        assertEquals(CertificationOwnerActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOwnerUnderReviewStaysAPassenger() {
        String userId = steps.signIn("13700000003");
        backend.server.hitch.addOwner(userId, "李四", "1", "云A54321");
        // review(userId, false) fails this owner's certification, so the switch shows the failure
        // message instead of the owner view.
        backend.server.hitch.review(userId, false);
        HitchRideFragment home = steps.openTab(new HitchRideFragment());

        Steps.tap(home.getView().findViewById(R.id.switching));

        MessageDialog dialog = (MessageDialog) home.getChildFragmentManager().findFragmentByTag("MessageDialog");
        assertEquals("车主认证失败，请重新认证", Steps.text(dialog.getView(), R.id.dialog_message));
        // isShown also checks the view's ancestors, so this passes whether the button or its
        // container is hidden.
        assertFalse(home.getView().findViewById(R.id.tv_pick_passengers).isShown());
    }
}
