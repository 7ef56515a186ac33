package com.selralia.kd.start;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;

import com.flyco.tablayout.CommonTabLayout;
import com.selralia.kd.R;
import com.selralia.kd.activity.GuideActivity;
import com.selralia.kd.activity.MainActivity;
import com.selralia.kd.fragment.ChengjichengxiangFragment;
import com.selralia.kd.fragment.HuoyunFragment;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.testing.MainTabs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher through the guide to the home, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public Backend backend = new Backend();

    /** The launcher opens the guide, which asks for its permissions; a tap opens the home on 城际城乡. */
    @Test
    public void launcherGuideAndHomeOnTheDefaultTab() {
        Home.gpsInKunming();
        GuideActivity guide = Home.openLauncher();
        String[] asked = Home.answerPermissions(guide, true);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_SMS), Arrays.asList(asked));
        assertFalse(guide.isFinishing());

        MainActivity main = Home.open(MainActivity.class, Home.tapGuide(guide));
        assertTrue(guide.isFinishing());
        assertEquals("城际城乡", ((CommonTabLayout) main.findViewById(R.id.tablayout)).getTitleView(1).getText().toString());
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.tablayout)).getCurrentTab());
        assertTrue(MainTabs.shown(main) instanceof ChengjichengxiangFragment);
        assertTrue(main.findViewById(R.id.banner).isShown());
        assertEquals("昆明市", Home.text(main, R.id.tv_position));
        assertEquals("未登录", Home.text(main, R.id.tv_user_name));
    }

    /** The "index" extra names the tab the home opens on. */
    @Test
    public void theIndexExtraNamesTheTab() {
        MainActivity main = MainTabs.open(4);
        assertEquals(4, ((CommonTabLayout) main.findViewById(R.id.tablayout)).getCurrentTab());
        assertTrue(MainTabs.shown(main) instanceof HuoyunFragment);
    }

    /** A member's home sets the push alias "user_" + memberId and shows the member in the drawer. */
    @Test
    public void aMembersHomeSetsThePushAlias() {
        String memberId = Home.signIn(backend, "13900001601", "张三");
        MainActivity main = Home.launch();

        assertEquals("张三", Home.text(main, R.id.tv_user_name));
        assertTrue(ShadowLog.getLogsForTag("MyMessageReceiver").stream()
                .anyMatch(log -> log.msg.equals("阿里云推送别名设置成功:user_" + memberId)));
    }

    /** A refused permission closes the guide before the home opens. */
    @Test
    public void aRefusedPermissionClosesTheGuide() {
        GuideActivity guide = Home.openLauncher();
        Home.answerPermissions(guide, false);

        assertTrue(guide.isFinishing());
        for (Intent started; (started = shadowOf(guide).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    /** The first back press only warns; a second one within two seconds leaves the app. */
    @Test
    public void doubleBackPressLeaves() {
        MainActivity main = Home.launch();

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出快达出行", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Two back presses more than two seconds apart only warn twice. */
    @Test
    public void slowBackPressesStay() {
        MainActivity main = Home.launch();

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
    }
}
