/*
 * Checks the team screen against referrals made on the server. The signed-in member refers two
 * friends, the first friend refers a third person and pays an order, and then MyTeamActivity is
 * opened. The test compares the tab titles, the two level fragments and their rows with that
 * setup. Steps provides sign-in, the referral form post, the paid order and row layout, and
 * Backend.idle() runs the main-looper work that the answers post.
 */
package com.selralia.kd.points;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.selralia.kd.R;
import com.selralia.kd.activity.MyTeamActivity;
import com.selralia.kd.fragment.MyNewTeamFragment;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** My team, from the referral page: who registered with my referral (level 1) and with theirs (level 2). */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * A new server comes with each test, and both Steps and the screen reach it through
     * backend.server.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void firstAndSecondLevelWithTheirCounts() throws Exception {
        String me = Steps.signIn(backend, "13800001441");
        // Two sign-ups that name my memberId as referrer are the two level-one members counted in
        // the first tab.
        Steps.signUpReferred(backend, me, "13800001442");
        Steps.signUpReferred(backend, me, "13800001443");
        // signUpReferred only checks the reply for code 200, so the friend's memberId is read back
        // from the server to use it as the next referrer.
        String friend = (String) backend.server.user("13800001442").get("memberId");
        // 13800001444 registers under the friend, which makes it level two for me and the one
        // person counted in the friend's row.
        Steps.signUpReferred(backend, friend, "13800001444");
        // The friend's paid order of 150 is what the friend's row shows as +15, a tenth of it.
        Steps.paidOrder(backend, friend, 150, null);

        MyTeamActivity team = Steps.open(MyTeamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class));

        CommonTabLayout tabs = team.findViewById(R.id.tablayout);
        // The tab titles carry the counts set up above: 2 at level one, 1 at level two.
        assertEquals("一级分销（2）", tabs.getTitleView(0).getText().toString());
        assertEquals("二级分销（1）", tabs.getTitleView(1).getText().toString());
        // The fragments are taken in the fragment manager's order, so the first found is read as
        // level one and the second as level two.
        List<MyNewTeamFragment> levels = new ArrayList<>();
        for (Fragment f : team.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyNewTeamFragment) {
                levels.add((MyNewTeamFragment) f);
            }
        }
        MyNewTeamFragment first = levels.get(0);
        MyNewTeamFragment second = levels.get(1);
        assertEquals(2, first.adapter.getItemCount());
        // newest first: the friend who signed up first is the second row
        View friendRow = Steps.row(first.recyclerView, 1);
        // The row masks the middle four digits of the phone number.
        assertEquals("138****1442", Steps.text(friendRow, R.id.tv_mobile));
        assertEquals("推广：1人", Steps.text(friendRow, R.id.tv_tuiguang_num));
        assertEquals("+15", Steps.text(friendRow, R.id.tv_money));
        assertEquals(1, second.adapter.getItemCount());
        // The only second-level row is the person the friend referred.
        assertEquals("138****1444", Steps.text(Steps.row(second.recyclerView, 0), R.id.tv_mobile));
    }
}
