/*
 * Robolectric tests of SecurityActivity, run against the Backend rule's server. One test taps
 * three tiles and reads the dial intents they start. The other carries a contact from the one-row
 * PhoneBook provider through AddJinjilianxirenActivity and FriendsContactsActivity into the saved
 * list, dials it, then deletes it and reads the delete request the server received. Its steps must
 * stay in order: pick, return the result, save, pause and resume the safety screen, then reopen
 * the contact screen to delete.
 */
package com.selralia.kd.profile;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.AddJinjilianxirenActivity;
import com.selralia.kd.activity.FriendsContactsActivity;
import com.selralia.kd.activity.SecurityActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The safety centre dials the emergency numbers and keeps the emergency contacts. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    /**
     * A new rule for each test; its server is where signIn creates the member and where
     * lastRequest reads back what the screens sent.
     */
    @Rule
    public Backend backend = new Backend();

    /** The phone book of the device: one contact with one number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are whatever projection the caller passes, and selection, args and order
            // are ignored, so every query gets the same single row; addRow throws unless the
            // projection has exactly three columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The test later expects the second value in et_remark and the third in et_tel, so the
            // caller must list its columns in that order.
            cursor.addRow(new Object[]{"7", "王芳", "13700000007"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert gives null and delete and update report zero rows, so the
         * book stays as query returns it.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void answersArriveAfterTheScreenIsBuilt() {
        // AddJinjilianxirenActivity asks for its list before it makes the list's adapter: replies
        // come through the main looper, as on a phone
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @After
    public void backToImmediateReplies() {
        AndroidSchedulers.reset();
    }

    private SecurityActivity openSafetyCentre() {
        return Screens.open(SecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecurityActivity.class));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the intent started
     * by the tap just before it; with nothing started it gives null and the caller's next read
     * throws.
     */
    private static Intent nextDial() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dialsPoliceAmbulanceAndTrafficAccidents() {
        Screens.signIn(backend, "13900000021");
        SecurityActivity safety = openSafetyCentre();

        Screens.tap(safety, R.id.ll_baojing);
        Intent dial = nextDial();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getData().toString());
        Screens.tap(safety, R.id.ll_jijiu);
        assertEquals("tel:120", nextDial().getData().toString());
        Screens.tap(safety, R.id.ll_shigu);
        assertEquals("tel:122", nextDial().getData().toString());
    }

    @Test
    public void addsAContactFromThePhoneBookAndDeletesIt() {
        Screens.signIn(backend, "13900000022");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // Built through the controller rather than Screens.open so the test keeps it for the pause
        // and resume further down.
        ActivityController<SecurityActivity> screen = Robolectric.buildActivity(SecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecurityActivity.class)).setup();
        SecurityActivity safety = screen.get();
        Backend.idle();

        Screens.tap(safety, R.id.ll_add);
        AddJinjilianxirenActivity contacts = Screens.openStarted(safety, AddJinjilianxirenActivity.class);
        Screens.tap(contacts, R.id.tv_tongxunlu);
        // The contact screen must have started FriendsContactsActivity for a result with request
        // code 100; returnResult answers that record below.
        ShadowActivity.IntentForResult toBook = Screens.startedForResult(contacts, FriendsContactsActivity.class, 100);
        FriendsContactsActivity book = Screens.open(FriendsContactsActivity.class, toBook.intent);
        RecyclerView people = book.findViewById(R.id.recycle_view);
        // Polls at most 100 times, 50 ms apart (about five seconds), and stops once a row exists;
        // if none appears, the row lookup below fails.
        for (int i = 0; i < 100 && Screens.rows(people) == 0; i++) {
            // the phone book is read on a worker thread
            Screens.sleep(50);
        }
        Screens.tap(Screens.row(people, 0));
        // Delivers the book's result to the contact screen, which fills the two fields checked
        // next from the picked row.
        Screens.returnResult(contacts, toBook, book);
        assertEquals("13700000007", ((EditText) contacts.findViewById(R.id.et_tel)).getText().toString());
        assertEquals("王芳", ((EditText) contacts.findViewById(R.id.et_remark)).getText().toString());
        Screens.tap(contacts, R.id.tv_add);
        assertTrue(contacts.isFinishing());

        // In this test, pausing and resuming the safety screen is what brings the new contact into
        // its list; Backend.idle then lets the reply arrive before the rows are counted.
        screen.pause().resume();
        Backend.idle();
        RecyclerView list = safety.findViewById(R.id.recycle_view);
        assertEquals(1, Screens.rows(list));
        View row = Screens.row(list, 0);
        assertEquals("王芳", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        Screens.tap(row.findViewById(R.id.iv_call));
        assertEquals("tel:13700000007", nextDial().getData().toString());

        Screens.tap(safety, R.id.ll_add);
        AddJinjilianxirenActivity again = Screens.openStarted(safety, AddJinjilianxirenActivity.class);
        RecyclerView saved = again.findViewById(R.id.recycle_view);
        assertEquals(1, Screens.rows(saved));
        Screens.tap(Screens.row(saved, 0).findViewById(R.id.iv_delete));
        Backend.idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Screens.rows(saved));
        Map<String, Object> deleted = backend.server.lastRequest("index.php/api/User/del_phone");
        // The id is compared as text through String.valueOf, so the check reads whatever object
        // the server's map holds as a string.
        assertEquals("1", String.valueOf(deleted.get("id")));
    }
}
