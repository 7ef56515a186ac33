/*
 * Opens the shift list from the rural tab with home and 斗南花卉市场 set, and checks the two lines that
 * serve both. It picks the first line and checks its route screen before and after swapping the
 * ends. Replies move to the main looper before each test and back to inline delivery after it, so
 * other test classes keep inline replies.
 */
package com.selralia.kd.rural;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengxiangBanciListActivity;
import com.selralia.kd.activity.ChengxiangLuxianActivity;
import com.selralia.kd.fragment.ChengjichengxiangFragment;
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

/** The lines serving both addresses, a shift picked, its route. */
@RunWith(RobolectricTestRunner.class)
public class ShiftsTest {

    @Rule
    public Backend backend = new Backend();

    /** The shift list asks the server before its list exists: replies come on the main looper, as on a phone. */
    @Before
    public void replies() {
        Steps.repliesOnMainLooper();
    }

    @After
    public void inline() {
        // @After runs even when the test fails, so the hook is always undone.
        Steps.repliesInline();
    }

    @Test
    public void listTheLinesPickOneAndSeeItsRouteBothWays() {
        Steps.signIn(backend, "13600001201", 0);
        Steps.standAtHome();
        ChengjichengxiangFragment tab = Steps.ruralTab();
        Steps.tap(tab.getView().findViewById(R.id.tv_chaxun_banci));
        ChengxiangBanciListActivity list = Steps.open(ChengxiangBanciListActivity.class,
                Steps.started(tab.getActivity(), ChengxiangBanciListActivity.class));

        RecyclerView lines = list.findViewById(R.id.recycle_view);
        // Two lines serve both addresses, and only the first carries the nearest flag.
        assertEquals(2, Steps.rows(lines));
        assertEquals("大学城-海晏村", Steps.text(Steps.row(lines, 0), R.id.tv_banci_name));
        assertEquals("大学城", Steps.text(Steps.row(lines, 0), R.id.tv_zhan_name));
        assertTrue(Steps.row(lines, 0).findViewById(R.id.tv_zuijin_flag).isShown());
        assertEquals("马金铺-斗南花市", Steps.text(Steps.row(lines, 1), R.id.tv_banci_name));
        assertFalse(Steps.row(lines, 1).findViewById(R.id.tv_zuijin_flag).isShown());

        Steps.tap(Steps.row(lines, 0));
        Intent pick = Steps.started(list, ChengxiangLuxianActivity.class);
        // The picked row hands shift 11 to the route screen; a value of 0 would mean the extra is
        // missing.
        assertEquals(Steps.LINE_ONE_SHIFT, pick.getIntExtra("shift_id", 0));
        ChengxiangLuxianActivity route = Steps.open(ChengxiangLuxianActivity.class, pick);
        assertEquals("云南师范大学(呈贡校区)", Steps.text(route, R.id.tv_qidian));
        assertEquals("大学城", Steps.text(route, R.id.tv_banci_qidian));
        assertEquals("海晏村", Steps.text(route, R.id.tv_banci_zhongdian));
        // The first leg's summary gives the time, the walking distance and the stop count.
        assertEquals("约10分钟·步行450米·2站", Steps.text(route, R.id.tv_banci_desc));
        assertEquals("大学城", Steps.text(route, R.id.tv_banci_qidian_two));
        assertEquals("斗南", Steps.text(route, R.id.tv_banci_zhongdian_two));
        // The fare for the two stops from 大学城 to 斗南.
        assertEquals("¥4.00", Steps.text(route, R.id.tv_total_money));

        // Swapping reverses the addresses and both legs: the first leg now boards at 海晏村 and the
        // second runs from 斗南 to 大学城.
        Steps.tap(route, R.id.iv_qiehuan);
        assertEquals("斗南花卉市场", Steps.text(route, R.id.tv_qidian));
        assertEquals("海晏村", Steps.text(route, R.id.tv_banci_qidian));
        assertEquals("斗南", Steps.text(route, R.id.tv_banci_qidian_two));
        assertEquals("大学城", Steps.text(route, R.id.tv_banci_zhongdian_two));
    }
}
