/*
 * Checks three shared UI pieces: PayPopup, the contacts screen with its letter index, and
 * KuaicheChuzucheOrderListAdapter. None of the tests uses the Backend rule or a server. A nested
 * provider registered under the contacts authority supplies the address book. The row helper lays
 * a list out in a fixed 1080 by 600 frame, so only the rows that fit get bound. A null row
 * therefore shows that the list has scrolled.
 */
package com.selralia.kd.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.selralia.kd.R;
import com.selralia.kd.activity.FriendsContactsActivity;
import com.selralia.kd.adapter.FriendContactsAdapter;
import com.selralia.kd.adapter.KuaicheChuzucheOrderListAdapter;
import com.selralia.kd.beans.FriendBean;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.widget.IndexView;
import com.selralia.kd.widget.PayPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rules the shared popups, the contacts index and the list adapters carry for the screens. */
@RunWith(RobolectricTestRunner.class)
public class UiFoundationsTest {

    /** The phone's address book: one row per number, as the contacts provider answers. */
    public static class Phones extends ContentProvider {
        /**
         * Each row holds id, name and number, in that order. The screen's projection must have
         * exactly these three columns, or MatrixCursor.addRow throws on the length mismatch.
         */
        static final String[][] ROWS = {{"1", "张三", "13800000005"}, {"2", "8号店", "13800000006"},
                {"3", "刘备", "13800000004"}, {"4", "阿明", "13800000001"}, {"5", "李四", "13800000003"}};

        /**
         * Uri, selection, arguments and sort order are ignored, so every query returns all 17 rows
         * in this fixed order. Any sorting the test sees is therefore done by the screen.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                cursor.addRow(row);
            }
            // Twelve more rows make the list longer than one 600 px screen. For example, i = 10
            // gives name Bo10 and number 13900000010.
            for (int i = 10; i < 22; i++) {
                cursor.addRow(new String[]{"" + i, "Bo" + i, "139000000" + i});
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; the write methods change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The 600 px height keeps far rows unbound, which the index test relies on.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when no holder is bound at that position, that is, when the row is off screen.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void payPopupReportsTheChosenMethodAndCloses() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserBean user = new UserBean();
        // The popup shows this balance in its text as "余额：12.5元".
        user.money = 12.5;
        PayPopup popup = new PayPopup(activity, user);
        final List<Integer> chosen = new ArrayList<>();
        // Records every method code the popup reports, so a second report would show up in the
        // list.
        popup.setMyOnClickListener(chosen::add);
        new XPopup.Builder(activity).asCustom(popup).show();

        assertEquals("余额：12.5元", ((TextView) popup.findViewById(R.id.tv_yue)).getText().toString());
        popup.findViewById(R.id.ll_zhifubao).performClick();

        assertEquals(Arrays.asList(1), chosen);
        // A null parent means the popup was taken off screen by the same click.
        assertNull(popup.getParent());
    }

    @Test
    public void contactsAreSortedByPinyinAndTheLetterIndexJumpsToTheirSection() throws Exception {
        // Registering under ContactsContract.AUTHORITY routes the screen's contacts query to
        // Phones.
        Robolectric.buildContentProvider(Phones.class).create(ContactsContract.AUTHORITY);
        FriendsContactsActivity screen = Robolectric.buildActivity(FriendsContactsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsContactsActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // The contacts load off the main thread. The loop waits at most 500 × 10 ms = 5 s, running
        // the main looper each time until the adapter is set.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            Backend.idle();
        }

        List<String> names = new ArrayList<>();
        for (FriendBean bean : ((FriendContactsAdapter) list.getAdapter()).getData()) {
            names.add(bean.RemarkName);
        }
        // Sections run A (1 name), B (12 names), L (2), Z (1) and then # (1), 17 names in all. Li
        // sorts before liu, and the name starting with a digit goes to # at the end.
        assertEquals(Arrays.asList("阿明", "Bo10", "Bo11", "Bo12", "Bo13", "Bo14", "Bo15", "Bo16", "Bo17",
                "Bo18", "Bo19", "Bo20", "Bo21", "李四", "刘备", "张三", "8号店"), names);
        // Only the first row of a section shows its letter: row 1 opens B, and row 2, still in B,
        // hides its header.
        assertEquals("A", text(row(list, 0), R.id.tv_item_indexview_catalog));
        assertEquals("B", text(row(list, 1), R.id.tv_item_indexview_catalog));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.lay_item_indexview_catalog).getVisibility());
        assertEquals("13800000001", text(row(list, 0), R.id.ai_usernumber));

        IndexView index = screen.findViewById(R.id.index);
        // A height of 270 over 27 letters gives 10 px per letter. Y = 255 lies in the slot from
        // 250 to 260, index 25, which is Z.
        index.layout(0, 0, 24, 270);
        // "Z" is the 26th of the 27 letters A-Z and #
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 255, 0));
        TextView tip = screen.findViewById(R.id.tv_riv_tip);
        assertEquals("Z", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Row 0 is no longer bound, so the touch scrolled the list to the Z section.
        assertNull(row(list, 0));
        // Position 15 holds the only Z name, and position 16 holds the digit-led name under its
        // own # header.
        assertEquals("Z", text(row(list, 15), R.id.tv_item_indexview_catalog));
        assertEquals("#", text(row(list, 16), R.id.tv_item_indexview_catalog));
        assertEquals(View.VISIBLE, row(list, 16).findViewById(R.id.lay_item_indexview_catalog).getVisibility());
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12, 255, 0));
        assertEquals(View.GONE, tip.getVisibility());

        // Position 14 is the second L name, whose number is 13800000004 in ROWS. Tapping it
        // finishes the screen with result 200 and that name and number.
        row(list, 14).performClick();
        assertEquals(200, shadowOf(screen).getResultCode());
        assertEquals("13800000004", shadowOf(screen).getResultIntent().getStringExtra("mobile"));
        assertEquals("刘备", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void orderRowShowsTheOrdersTimePlacesAndState() {
        // The adapter is tested bare, in a plain list set as the content of an empty activity.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        KuaicheChuzucheOrderListAdapter adapter = new KuaicheChuzucheOrderListAdapter();
        list.setAdapter(adapter);
        OrderdetailBean waiting = new OrderdetailBean();
        // The row drops the seconds and shows the date with Chinese unit characters, as the
        // assertion below expects.
        waiting.addtime = "2024-05-06 07:08:09";
        waiting.start_address = "火车站";
        waiting.end_address = "人民公园";
        // State 0 shows as waiting for a driver, in theme_green; state 6 below shows as waiting
        // for payment.
        waiting.state = 0;
        OrderdetailBean unpaid = new OrderdetailBean();
        unpaid.addtime = "2024-05-07 19:30:00";
        unpaid.start_address = "机场";
        unpaid.end_address = "市政府";
        unpaid.state = 6;
        adapter.setNewData(new ArrayList<>(Arrays.asList(waiting, unpaid)));

        View first = row(list, 0);
        assertEquals("2024年05月06日 07:08", text(first, R.id.tv_time));
        assertEquals("火车站", text(first, R.id.tv_qidian));
        assertEquals("人民公园", text(first, R.id.tv_zhongdian));
        assertEquals("待接单", text(first, R.id.tv_order_status));
        assertEquals(activity.getResources().getColor(R.color.theme_green),
                ((TextView) first.findViewById(R.id.tv_order_status)).getCurrentTextColor());
        View second = row(list, 1);
        // The second row must be bound inside the 600 px frame before its text is read.
        assertNotNull(second);
        assertEquals("机场", text(second, R.id.tv_qidian));
        assertEquals("待支付", text(second, R.id.tv_order_status));
    }
}
