package com.selralia.kd.start;

import android.content.Intent;
import android.view.View;

import com.selralia.kd.R;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.MainActivity;
import com.selralia.kd.activity.SetCenterActivity;
import com.selralia.kd.activity.WebViewActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings centre the drawer opens: version check, web pages, log out. */
@RunWith(RobolectricTestRunner.class)
public class SetCenterTest {

    @Rule
    public Backend backend = new Backend();

    private MainActivity main;

    private SetCenterActivity openSettings(String tel) {
        Home.signIn(backend, tel, "赵六");
        main = Home.launch();
        Home.tap(main, R.id.ll_shezhi);
        return Home.openStarted(main, SetCenterActivity.class);
    }

    /** The installed app is older than the server's version: the update popup shows. */
    @Test
    public void anOlderAppIsOfferedTheUpdate() {
        SetCenterActivity settings = openSettings("13900001604");
        // the server's version (catalogue "versions") is 1; this install is 0
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;

        Home.tap(settings, R.id.rl_banben);

        assertEquals("1", String.valueOf(backend.server.lastRequest("index.php/api/coupon/renew").get("type")));
        View popup = Home.popup(settings);
        assertEquals("有现版本啦", Home.text(settings, R.id.tv_title));
        assertTrue(popup.findViewById(R.id.ll_close).isShown());
    }

    /** The installed app has the server's version: only a toast. */
    @Test
    public void theServersVersionIsUpToDate() {
        SetCenterActivity settings = openSettings("13900001605");
        Home.tap(settings, R.id.rl_banben);

        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(settings.findViewById(R.id.tv_update_info));
    }

    /** Privacy policy, legal terms and the user guide open as web pages. */
    @Test
    public void webPages() {
        SetCenterActivity settings = openSettings("13900001606");
        int[][] pages = {{R.id.rl_yinsi, 3}, {R.id.rl_falv, 4}, {R.id.rl_user_zhinan, 12}};
        for (int[] page : pages) {
            Home.tap(settings, page[0]);
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(page[1], started.getIntExtra("flag", 0));
        }
    }

    /** Log out, confirmed: the member is forgotten, the push alias removed, the home closed and the login opened. */
    @Test
    public void logOut() {
        SetCenterActivity settings = openSettings("13900001607");
        String memberId = BaseApp.getModel().getUser_id();
        Home.tap(settings, R.id.rl_logout);
        assertEquals("确定要退出吗？", Home.text(settings, R.id.tv_content));
        Home.tap(settings, R.id.tv_confirm);

        assertFalse(BaseApp.getModel().isLogin());
        assertNull(BaseApp.getModel().getUser_id());
        assertTrue(ShadowLog.getLogsForTag("MyMessageReceiver").stream()
                .anyMatch(log -> log.msg.equals("阿里云推送别名移除成功:user_" + memberId)));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
