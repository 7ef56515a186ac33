/*
 * Opens the home tab's 城乡 mode with the phone at home and 斗南花卉市场 picked as the end, then follows
 * the nearby-stations entry and the more-stations list. The nearby screen must list three
 * stations, with the first flagged nearest at 270米. Typing 斗南 into the full list's search must cut
 * its 18 rows to 2 until cancel restores them.
 */
package com.selralia.kd.rural;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengXiangFuJinZhanDianActivity;
import com.selralia.kd.activity.FujinMoreZhandianActivity;
import com.selralia.kd.fragment.ChengjichengxiangFragment;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab's 城乡 mode (hosted bare): addresses and nearby stations. */
@RunWith(RobolectricTestRunner.class)
public class NearbyStationsTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void startFromTheFixEndFromThePickerThenNearbyAndSearchedStations() {
        Steps.signIn(backend, "13600001101", 0);
        Steps.standAtHome();
        ChengjichengxiangFragment tab = Steps.ruralTab();
        // The start comes from the GPS fix that standAtHome sets; the end comes from the picker
        // result that ruralTab feeds back.
        assertEquals("云南师范大学(呈贡校区)", Steps.text(tab.getView(), R.id.tv_qidian));
        assertEquals("斗南花卉市场", Steps.text(tab.getView(), R.id.tv_zhongdian));

        Steps.tap(tab.getView().findViewById(R.id.ll_fujin_zhandian));
        Intent nearbyIntent = Steps.started(tab.getActivity(), ChengXiangFuJinZhanDianActivity.class);
        ChengXiangFuJinZhanDianActivity nearby = Steps.open(ChengXiangFuJinZhanDianActivity.class, nearbyIntent);
        RecyclerView stations = nearby.findViewById(R.id.recycle_view);
        assertEquals(3, Steps.rows(stations));
        assertEquals("大学城", Steps.text(Steps.row(stations, 0), R.id.tv_zhan_name));
        assertEquals("大学城-海晏村", Steps.text(Steps.row(stations, 0), R.id.tv_banci_name));
        assertEquals("270米", Steps.text(Steps.row(stations, 0), R.id.tv_juli));
        // The nearest flag is asserted on the first row only.
        assertTrue(Steps.row(stations, 0).findViewById(R.id.tv_zuijin_flag).isShown());
        assertEquals("大学城东", Steps.text(Steps.row(stations, 1), R.id.tv_zhan_name));
        assertEquals("吴家营", Steps.text(Steps.row(stations, 2), R.id.tv_zhan_name));
        // The app sends type to nearsite as the string "1".
        assertEquals("1", backend.server.lastRequest("index.php/api/Town/nearsite").get("type"));

        // The more-stations entry is on the tab itself, not on the nearby screen.
        Steps.tap(tab.getView().findViewById(R.id.tv_more_zhandian));
        FujinMoreZhandianActivity more = Steps.open(FujinMoreZhandianActivity.class,
                Steps.started(tab.getActivity(), FujinMoreZhandianActivity.class));
        RecyclerView all = more.findViewById(R.id.recycle_view);
        assertEquals(18, Steps.rows(all));
        ((EditText) more.findViewById(R.id.my_et_search)).setText("斗南");
        // Typing filters the list, and idling lets the filter's update reach the RecyclerView
        // before rows are counted.
        Backend.idle();
        assertEquals(2, Steps.rows(all));
        assertEquals("斗南", Steps.text(Steps.row(all, 0), R.id.tv_zhan_name));
        assertEquals("斗南花市", Steps.text(Steps.row(all, 1), R.id.tv_zhan_name));
        assertEquals("马金铺-斗南花市", Steps.text(Steps.row(all, 1), R.id.tv_banci_name));
        // Cancel clears the search and brings all 18 rows back.
        Steps.tap(more, R.id.tv_cancel);
        assertEquals(18, Steps.rows(all));
    }
}
