/*
 * Seeds members with orders dated at the very start of this year, at the very end of last year,
 * and now. It then checks the ranking screen's quarterly and yearly boards and reads from the
 * server which type each load asked for. The quarterly expectations depend on the date of the run:
 * the January 1 order counts for the quarter only when the test runs from January to March.
 */
package com.selralia.kd.points;

import android.app.Activity;
import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.activity.BangdanActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** The rankings from the drawer: the first five by spending of the quarter or the year, and my place. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Rule
    public Backend backend = new Backend();

    private static String text(Activity a, int id) {
        return Steps.text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void quarterlyAndYearlyRankings() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar months start at 0, so months 0 to 2 are January to March.
        boolean firstQuarter = Calendar.getInstance().get(Calendar.MONTH) < 3;
        // These four members have no orders, so the yearly board's third place shows 0.0 spending.
        for (int i = 1; i <= 4; i++) {
            backend.server.addUser("1380000142" + i, "secret");
        }
        String early = backend.server.addUser("13800001425", "secret");
        String lastYear = backend.server.addUser("13800001426", "secret");
        String me = Steps.signIn(backend, "13800001427");
        Steps.paidOrder(backend, early, 300, year + "-01-01 00:00:01");
        // This order is dated one second before the year begins, so it must stay out of both
        // boards.
        Steps.paidOrder(backend, lastYear, 200, (year - 1) + "-12-31 23:59:59");
        Steps.paidOrder(backend, me, 100, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        BangdanActivity ranking = Steps.open(BangdanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BangdanActivity.class));

        // this quarter: the January order counts only in the first quarter
        assertEquals("1", String.valueOf(backend.server.lastRequest("index.php/api/Xin/user_pai").get("type")));
        assertEquals(firstQuarter ? "消费：300.0" : "消费：100.0", text(ranking, R.id.tv_one_money));
        assertEquals(firstQuarter ? "您当前排名：2,继续加油" : "您当前排名：1,继续加油", text(ranking, R.id.tv_me_desc));

        // tv_niandu switches to the yearly board, which reloads and asks for type 2.
        Steps.tap(ranking, R.id.tv_niandu);

        assertEquals("2", String.valueOf(backend.server.lastRequest("index.php/api/Xin/user_pai").get("type")));
        assertEquals("消费：300.0", text(ranking, R.id.tv_one_money));
        assertEquals("消费：100.0", text(ranking, R.id.tv_two_money));
        assertEquals("消费：0.0", text(ranking, R.id.tv_three_money));
        assertEquals("消费：100.0", text(ranking, R.id.tv_me_money));
        assertEquals("您当前排名：2,继续加油", text(ranking, R.id.tv_me_desc));
    }
}
