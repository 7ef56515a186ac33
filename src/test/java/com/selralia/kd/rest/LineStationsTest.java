package com.selralia.kd.rest;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengxiangBanciZhandianActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A rural line's stations, in order, with the one its bus is at (catalogue.json "rural", line 1). */
@RunWith(RobolectricTestRunner.class)
public class LineStationsTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void repliesLater() {
        // the screen asks before it makes its list
        Steps.repliesOnMainLooper();
    }

    @After
    public void repliesInline() {
        Steps.repliesInline();
    }

    @Test
    public void theStationsOfALineAndWhereItsBusIs() {
        ChengxiangBanciZhandianActivity line = Steps.open(ChengxiangBanciZhandianActivity.class,
                new Intent().putExtra("line_id", "1"));

        // The id travels as the string extra "1" and is sent as line_id.
        assertEquals("1", backend.server.lastRequest("index.php/api/Town/line_details").get("line_id"));
        View screen = line.getWindow().getDecorView();
        assertEquals("大学城", Steps.text(screen, R.id.tv_qidian));
        assertEquals("海晏村", Steps.text(screen, R.id.tv_zhongdian));
        assertEquals("全程约20分钟，5站", Steps.text(screen, R.id.tv_desc));
        RecyclerView stops = line.findViewById(R.id.recycle_view);
        String[] names = {"大学城", "吴家营", "斗南", "乌龙村", "海晏村"};
        assertEquals(names.length, Steps.rows(stops));
        // The bus's station is read from the server's own data, so the test does not fix where the
        // bus is; it must be one of the five names.
        String bus = backend.server.rest.busStop("1");
        for (int i = 0; i < names.length; i++) {
            View row = Steps.row(stops, i);
            assertEquals(names[i], Steps.text(row, R.id.tvAcceptStation));
            // Only the bus's stop shows iv_car_ding; the station name is the failure message, so a
            // failing row names itself.
            int shown = names[i].equals(bus) ? View.VISIBLE : View.GONE;
            assertEquals(names[i], shown, row.findViewById(R.id.iv_car_ding).getVisibility());
            // The first row hides its upper connector and the last hides its lower one, so the
            // line runs only between stations.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.findViewById(R.id.tvTopLine).getVisibility());
            assertEquals(i == names.length - 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.tv_one_line).getVisibility());
        }
        int blue = line.getResources().getColor(R.color.theme_blue);
        // The bus's stop is found by its index in names and its name must be in theme_blue;
        // indexOf gives -1 if the bus is not among them, and the row lookup then fails.
        assertEquals(blue, ((TextView) Steps.row(stops, java.util.Arrays.asList(names).indexOf(bus))
                .findViewById(R.id.tvAcceptStation)).getCurrentTextColor());
    }

    @Test
    public void anUnknownLineIsRefused() {
        ChengxiangBanciZhandianActivity line = Steps.open(ChengxiangBanciZhandianActivity.class,
                new Intent().putExtra("line_id", "99"));
        assertEquals("线路不存在", ShadowToast.getTextOfLatestToast());
        // An unknown id shows 线路不存在 and leaves no rows; rows() counts 0 whether the list has no
        // adapter or an empty one.
        assertEquals(0, Steps.rows((RecyclerView) line.findViewById(R.id.recycle_view)));
    }
}
