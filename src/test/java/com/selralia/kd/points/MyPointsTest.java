/*
 * Seeds two paid orders and opens the points screen from the mall's header. It checks the total,
 * one line per order with the newest first, and that a pull-to-refresh reloads the same rows and
 * leaves the refresh idle.
 */
package com.selralia.kd.points;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.selralia.kd.R;
import com.selralia.kd.activity.GoodIndexActivity;
import com.selralia.kd.activity.MyJifenActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My points, from the mall's 我的积分: the points now and their history, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MyPointsTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void pointsAndTheirHistoryShow() {
        String memberId = Steps.signIn(backend, "13800001411");
        Steps.paidOrder(backend, memberId, 80, null);
        // Points are whole numbers: 45.5 gives +45, so the header total is 80 + 45 = 125.
        Steps.paidOrder(backend, memberId, 45.5, null);
        GoodIndexActivity mall = Steps.open(GoodIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodIndexActivity.class));

        // The 我的积分 link is in the mall grid's header row, which is laid out first so that it can
        // be tapped.
        Steps.tap(Steps.row(mall.findViewById(R.id.recycle_view), 0).findViewById(R.id.ll_wode_jifen));
        MyJifenActivity mine = Steps.openStarted(mall, MyJifenActivity.class);

        RecyclerView list = mine.findViewById(R.id.recycle_view);
        // the header with the points, then one line for each paid order
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("125", Steps.text(Steps.row(list, 0), R.id.tv_money));
        View newest = Steps.row(list, 1);
        assertEquals("订单消费获得积分", Steps.text(newest, R.id.tv_title));
        assertEquals("+45", Steps.text(newest, R.id.tv_jifen));
        assertEquals("+80", Steps.text(Steps.row(list, 2), R.id.tv_jifen));

        // pulled down, the list loads again and the header closes
        SmartRefreshLayout refresh = mine.findViewById(R.id.swipe_refresh_widget);
        refresh.autoRefresh();
        // autoRefresh animates on the main looper, so a second of looper time is run to let the
        // reload and the closing header finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(RefreshState.None, refresh.getState());
    }
}
