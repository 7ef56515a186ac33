/*
 * Covers the freight address screen opened from the freight tab. It opens on the member's GPS
 * position, moves when the map's camera comes to rest, and fills the contact from a phone-book
 * pick. It then hands address, detail and contact back to the tab with result code 200. Other
 * tests check that a missing phone keeps the screen open, and that leaving before a fix removes
 * the location listener.
 */
package com.selralia.kd.freight;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.selralia.kd.R;
import com.selralia.kd.activity.FriendsContactsActivity;
import com.selralia.kd.activity.HuoyunChooseAddressActivity;
import com.selralia.kd.fragment.HuoyunFragment;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.ui.UiFoundationsTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sender's or receiver's address picked on the map, the contact from the phone book. */
@RunWith(RobolectricTestRunner.class)
public class HuoyunChooseAddressActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The address screen as the tab opens it for this row, with contacts and phone state allowed. */
    private static HuoyunChooseAddressActivity openFrom(HuoyunFragment tab, int row, ShadowActivity.IntentForResult[] opened) {
        // Permissions are granted before the tap, so the screen opens with contacts and phone
        // state already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE);
        Steps.tap(tab.getView().findViewById(row));
        // The started intent is handed out through the one-slot array, because the caller must
        // pass it back with the result later.
        opened[0] = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals(HuoyunChooseAddressActivity.class.getName(), opened[0].intent.getComponent().getClassName());
        return Steps.open(HuoyunChooseAddressActivity.class, opened[0].intent);
    }

    @Test
    public void receiverPickedOnTheMapWithAContactFromThePhoneBook() throws InterruptedException {
        Steps.signIn(backend, "13700000201", 0);
        Steps.standAt(Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        HuoyunFragment tab = Steps.openTab();
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        HuoyunChooseAddressActivity screen = openFrom(tab, R.id.tv_zhongdian, opened);
        // The opening address is the place named for the position that standAt set.
        assertEquals("东风东路与白塔路交叉口东风广场", Steps.text(screen, R.id.tv_address));
        assertEquals("昆明市", Steps.text(screen, R.id.tv_city));

        // the member drags the map to 昆明南站: the map reports where its centre came to rest
        screen.onCameraChangeFinish(new CameraPosition(new LatLng(Steps.NANZHAN_LAT, Steps.NANZHAN_LNG), 14f, 0f, 0f));
        // Idling lets the looked-up address for the new centre reach the screen.
        Backend.idle();
        assertEquals("春融街与吴樱路交叉口昆明南站", Steps.text(screen, R.id.tv_address));

        // Registers the test contacts provider under the contacts authority, so the phone book
        // reads its entries.
        Robolectric.buildContentProvider(UiFoundationsTest.Phones.class).create(ContactsContract.AUTHORITY);
        Steps.tap(screen, R.id.tv_tongxunlu);
        ShadowActivity.IntentForResult book = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FriendsContactsActivity.class.getName(), book.intent.getComponent().getClassName());
        FriendsContactsActivity contacts = Steps.open(FriendsContactsActivity.class, book.intent);
        RecyclerView list = contacts.findViewById(R.id.recycle_view);
        // Waits up to 500 rounds of 10 ms, about 5 s, for the contacts list to get its adapter.
        // Each sleep leaves time for loading off the main thread, and each idle runs what was
        // posted back.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            Backend.idle();
        }
        // A 4000 px tall layout lays out enough rows that position 13 has a view holder; at phone
        // height it may not.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // 李四 sorts after 阿明 and the twelve Bo entries
        list.findViewHolderForAdapterPosition(13).itemView.performClick();
        // The phone book's own result code and intent are fed back, so the screen reads the
        // contact as the app would.
        shadowOf(screen).receiveResult(book.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("李四", Steps.text(screen, R.id.et_person_name));
        assertEquals("13800000003", Steps.text(screen, R.id.et_mobile));

        ((EditText) screen.findViewById(R.id.et_detail_address)).setText("货运窗口");
        // Confirming needs the detail address, name and phone all filled. Here it finishes with
        // result code 200.
        Steps.tap(screen, R.id.tv_confirm);
        assertTrue(screen.isFinishing());
        assertEquals(200, shadowOf(screen).getResultCode());
        // The tab gets the result under the request intent kept from openFrom.
        shadowOf(tab.getActivity()).receiveResult(opened[0].intent, 200, shadowOf(screen).getResultIntent());
        Backend.idle();

        assertEquals("春融街与吴樱路交叉口昆明南站", Steps.text(tab.getView(), R.id.tv_zhongdian));
        // The detail typed on the address screen shows in its own field on the tab, apart from the
        // map address.
        assertEquals("货运窗口", Steps.text(tab.getView(), R.id.tv_big_zhongdian));
        assertEquals("李四", Steps.text(tab.getView(), R.id.tv_shouhuoren));
        assertEquals("13800000003", Steps.text(tab.getView(), R.id.tv_shouhuoren_mobile));
    }

    /** Without a phone the address screen says so and stays open. */
    @Test
    public void noPhoneNumberKeepsTheScreenOpen() {
        // The screen is opened the usual way, but no contact is picked, so the phone field stays
        // empty.
        Steps.signIn(backend, "13700000202", 0);
        Steps.standAt(Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        HuoyunChooseAddressActivity screen = openFrom(Steps.openTab(), R.id.tv_zhongdian, new ShadowActivity.IntentForResult[1]);
        ((EditText) screen.findViewById(R.id.et_detail_address)).setText("货运窗口");
        ((EditText) screen.findViewById(R.id.et_person_name)).setText("李雷");
        Steps.tap(screen, R.id.tv_confirm);

        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the tab receives no result.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingBeforeAFixStopsAskingForOne() {
        // No member and no standAt here; GPS is on but no fix is ever given.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // setup() runs create through resume with no intent, and exactly one location listener is
        // registered.
        ActivityController<HuoyunChooseAddressActivity> screen = Robolectric.buildActivity(HuoyunChooseAddressActivity.class).setup();
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());

        screen.pause().stop().destroy();
        // Destroying the screen before any fix leaves no listener behind.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}
