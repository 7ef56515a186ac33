/*
 * Tests the freight tab hosted on its own. It covers choosing a vehicle type with the next and
 * previous arrows and reserving a time. It checks that chosen start and end addresses are passed
 * on to the cargo screen's intent. Two more tests show what stops going on: a missing receiver,
 * and a guest who is not signed in. Results from the address screen are fed to the tab's activity
 * with result code 200, as the address screen returns them.
 */
package com.selralia.kd.freight;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.HuowuInfoActivity;
import com.selralia.kd.activity.HuoyunChooseAddressActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.fragment.HuoyunFragment;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The freight tab (MainActivity's fifth tab), hosted bare. */
@RunWith(RobolectricTestRunner.class)
public class HuoyunFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /** The vehicle row's name at this position, and its colour. */
    private static TextView vehicle(HuoyunFragment tab, int position) {
        // The list is measured and laid out by hand so its view holders exist. At 1080×120,
        // position 3 is still found.
        RecyclerView list = tab.getView().findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 120);
        // Only the name TextView is returned; callers read its text or its colour to tell which
        // row is selected.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
    }

    /** The vehicle types from the server, next and previous, and a reserved time. */
    @Test
    public void vehicleChosenWithNextAndPreviousReservedForTomorrow() {
        Steps.signIn(backend, "13700000101", 0);
        Steps.standAt(Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        HuoyunFragment tab = Steps.openTab();
        // The selected row is told apart only by this colour; the others use gray_font_1.
        int yellow = tab.getResources().getColor(R.color.yellow);

        assertEquals("小面包车", vehicle(tab, 0).getText().toString());
        assertEquals("中货车", vehicle(tab, 3).getText().toString());
        assertEquals(yellow, vehicle(tab, 0).getCurrentTextColor());
        // next, next, previous moves the selection from position 0 to 1, to 2, and back to 1.
        Steps.tap(tab.getView().findViewById(R.id.iv_next));
        Steps.tap(tab.getView().findViewById(R.id.iv_next));
        Steps.tap(tab.getView().findViewById(R.id.iv_pre));
        assertEquals(yellow, vehicle(tab, 1).getCurrentTextColor());
        assertEquals(tab.getResources().getColor(R.color.gray_font_1), vehicle(tab, 0).getCurrentTextColor());

        Steps.reserveTomorrow(tab);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_yuyue).getVisibility());
        // The tab shows the reserved time to the minute.
        assertTrue(Steps.text(tab.getView(), R.id.tv_yuyue_time).endsWith(" 00:00"));

        Steps.tap(tab.getView().findViewById(R.id.tv_qidian));
        ShadowActivity.IntentForResult chooser = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals(HuoyunChooseAddressActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // The start address is fed straight back as the address screen's result, under the
        // chooser's request intent.
        shadowOf(tab.getActivity()).receiveResult(chooser.intent, 200,
                Steps.address("东风东路与白塔路交叉口东风广场", "3号门", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG, "王芳", "13800000011"));
        Steps.choose(tab, R.id.tv_zhongdian,
                Steps.address("春融街与吴樱路交叉口昆明南站", "货运窗口", Steps.NANZHAN_LAT, Steps.NANZHAN_LNG, "李雷", "13800000012"));
        Steps.tap(tab.getView().findViewById(R.id.tv_next));

        Intent cargo = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(HuowuInfoActivity.class.getName(), cargo.getComponent().getClassName());
        // Position 1, left selected above, goes out as type "2".
        assertEquals("2", cargo.getStringExtra("type"));
        assertEquals("2", cargo.getStringExtra("yu_type"));
        // The cargo screen gets the reserved time with seconds added (" 00:00:00"), and yu_type
        // "2" marks it as reserved.
        assertTrue(cargo.getStringExtra("yuyueTime"), cargo.getStringExtra("yuyueTime").endsWith(" 00:00:00"));
        // The start latitude is a double extra while the end longitude is a string. The cargo
        // screen must read each with the matching getter.
        assertEquals(Steps.DONGFENG_LAT, cargo.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(String.valueOf(Steps.NANZHAN_LNG), cargo.getStringExtra("end_lng"));
        assertEquals("13800000012", cargo.getStringExtra("end_lian_tel"));
    }

    /** The chosen addresses show on the tab; with no receiver yet the tab says so and goes nowhere. */
    @Test
    public void noReceiverYetKeepsTheTab() {
        Steps.signIn(backend, "13700000102", 0);
        HuoyunFragment tab = Steps.openTab();
        // Only the start address is chosen; the receiver stays unset.
        Steps.choose(tab, R.id.tv_qidian,
                Steps.address("东风东路与白塔路交叉口东风广场", "3号门", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG, "王芳", "13800000011"));

        assertEquals("东风东路与白塔路交叉口东风广场", Steps.text(tab.getView(), R.id.tv_qidian));
        assertEquals("王芳", Steps.text(tab.getView(), R.id.tv_fahuoren));
        // The receiver's detail row stays hidden until an end address is chosen.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_zhongdian_detail).getVisibility());
        // Choosing the start address started the address screen. Clearing it means the null check
        // below concerns only the tap on tv_next.
        shadowOf(tab.getActivity()).clearNextStartedActivities();
        Steps.tap(tab.getView().findViewById(R.id.tv_next));

        assertEquals("请完善收货信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    /** Going on needs a member: a guest is sent to log in. */
    @Test
    public void aGuestIsSentToLogIn() {
        // Signed out before the tab opens, so the tab starts as a guest.
        BaseApp.getModel().setLogin(false);
        HuoyunFragment tab = Steps.openTab();
        Steps.tap(tab.getView().findViewById(R.id.tv_next));

        assertEquals(LoginActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Sending a guest to log in also finishes the hosting activity.
        assertTrue(tab.getActivity().isFinishing());
    }
}
