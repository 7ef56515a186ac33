/*
 * Robolectric tests for the side drawer of the home screen, reached by launching the app through
 * the guide and tapping the head image. openDrawer draws frames for a second so the slide can run,
 * and it asserts the drawer is open before any entry is tapped. Logged out, an entry sends the
 * user to login and closes the home. Logged in, each listed entry must start its own activity,
 * which must also resolve through the manifest, while the insurance entry only shows a toast.
 */
package com.selralia.kd.start;

import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selralia.kd.R;
import com.selralia.kd.activity.BangdanActivity;
import com.selralia.kd.activity.FankuiActivity;
import com.selralia.kd.activity.GoodIndexActivity;
import com.selralia.kd.activity.JijiaguizeActivity;
import com.selralia.kd.activity.KaijuFapiaoActivity;
import com.selralia.kd.activity.LianxikefuActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.MainActivity;
import com.selralia.kd.activity.MyOrderActivity;
import com.selralia.kd.activity.MyWalletActivity;
import com.selralia.kd.activity.PersonInfoActivity;
import com.selralia.kd.activity.PersonKaquanActivity;
import com.selralia.kd.activity.SecurityActivity;
import com.selralia.kd.activity.SetCenterActivity;
import com.selralia.kd.activity.SijiZhaomuActivity;
import com.selralia.kd.activity.TongzhiActivity;
import com.selralia.kd.activity.TuijianyoujiangActivity;
import com.selralia.kd.activity.WebViewActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer the head image opens, and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Each test gets its own Backend, and signing in adds the member to its server.
     */
    @Rule
    public Backend backend = new Backend();

    private static MainActivity openDrawer() {
        MainActivity main = Home.launch();
        Home.tap(main, R.id.iv_head_img);
        // The drawer opens by an animation that advances only as frames are drawn, so a second of
        // 16 ms frames is drawn before its state is checked.
        Home.frames(main, 1000);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return main;
    }

    /** Logged out, an entry opens the login screen and the home closes. */
    @Test
    public void loggedOutAnEntryOpensLogin() {
        MainActivity main = openDrawer();
        // The wallet entry stands in for the entries that need a signed-in member.
        Home.tap(main, R.id.ll_qianbao);

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Logged in, each entry opens its screen; insurance only says it is coming. */
    @Test
    public void loggedInEachEntryOpensItsScreen() {
        // The member is signed in before the home is launched, so the drawer opens in the
        // logged-in state.
        Home.signIn(backend, "13900001603", "王五");
        MainActivity main = openDrawer();
        // LinkedHashMap keeps the entries in the order they are put, so a failure points at the
        // first wrong entry in this list.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.iv_head, PersonInfoActivity.class);
        entries.put(R.id.ll_dingdan, MyOrderActivity.class);
        entries.put(R.id.ll_qianbao, MyWalletActivity.class);
        entries.put(R.id.ll_paihang, BangdanActivity.class);
        entries.put(R.id.ll_fapiao, KaijuFapiaoActivity.class);
        entries.put(R.id.ll_kaquan, PersonKaquanActivity.class);
        entries.put(R.id.ll_jifen_mall, GoodIndexActivity.class);
        entries.put(R.id.ll_sijizhaomu, SijiZhaomuActivity.class);
        entries.put(R.id.ll_tuijian, TuijianyoujiangActivity.class);
        entries.put(R.id.ll_jijia, JijiaguizeActivity.class);
        entries.put(R.id.ll_anquan, SecurityActivity.class);
        // The about-us entry opens the shared web page screen rather than a screen of its own.
        entries.put(R.id.ll_guanyuwomen, WebViewActivity.class);
        entries.put(R.id.ll_fankui, FankuiActivity.class);
        entries.put(R.id.ll_shezhi, SetCenterActivity.class);
        entries.put(R.id.ll_lianxikefu, LianxikefuActivity.class);
        entries.put(R.id.ll_tongzhi, TongzhiActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            Home.tap(main, entry.getKey());
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // screen started by this tap.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(entry.getValue().getName(), started.getComponent().getClassName());
            // the manifest has the screen
            assertNotNull(entry.getValue().getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        }
        // Insurance starts nothing. Because the loop consumed every started intent, none may be
        // left now, and the home must still be open.
        Home.tap(main, R.id.ll_baoxian);
        assertEquals("正在加快开发中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
