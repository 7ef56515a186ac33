/*
 * Checks the older SettingActivity as reached from the home's sliding menu, against the Backend
 * rule's server. setUp signs a member in before any screen opens, because the home loads that
 * member's info, including the service phone the call row shows. settings() does four things in
 * order: it opens the home, discards its first started intent, opens the menu, and taps the
 * setting entry. It then builds SettingActivity from the intent that tap started, and keeps the
 * home in a field so the log-out test can tap it afterwards.
 */
package com.selralia.kd.old4;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.selralia.kd.MainActivity;
import com.selralia.kd.R;
import com.selralia.kd.activity.AboutusActivity;
import com.selralia.kd.activity.AdviceFeedback;
import com.selralia.kd.activity.ChangeMobilePhoneActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.PlatformAgreementActivity;
import com.selralia.kd.activity.SettingActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.util.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older settings, opened from the home's menu: share, change phone, feedback, agreement, about, call, update check, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public Backend backend = new Backend();

    private Steps steps;

    /**
     * The member's id, which the share link must end with.
     */
    private String userId;

    /**
     * Set by settings(). The log-out test taps this home's menu button after the settings finish.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        steps = new Steps(backend);
        userId = steps.signIn("13800000001");
    }

    @After
    public void tearDown() {
        steps.close();
    }

    /** The settings screen, as the home's menu opens it. */
    private SettingActivity settings() {
        home = steps.open(MainActivity.class);
        // The first intent the home starts is the banner ads screen. Dropping it leaves the
        // setting tap's intent next in line.
        shadowOf(home).getNextStartedActivity(); // the first run's banner ads
        Steps.tap(home.findViewById(R.id.back_btn));
        Steps.tap(home.findViewById(R.id.tv_setting));
        return steps.open(SettingActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /**
     * Taps a row and returns the class name of the screen it started. If the tap started nothing,
     * the null intent makes this throw.
     */
    private static String started(SettingActivity settings, int row) {
        Steps.tap(settings.findViewById(row));
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theRowsOpenChangePhoneFeedbackAgreementAndAbout() {
        SettingActivity settings = settings();

        assertEquals(ChangeMobilePhoneActivity.class.getName(), started(settings, R.id.rl_mobile));
        assertEquals(AdviceFeedback.class.getName(), started(settings, R.id.rl_feedback));
        assertEquals(PlatformAgreementActivity.class.getName(), started(settings, R.id.rl_platform_agreement));
        Steps.tap(settings.findViewById(R.id.rl_about_us));
        Intent about = shadowOf(settings).getNextStartedActivity();
        // About is actually opened, not just checked by class name, so that its version text can
        // be read.
        AboutusActivity aboutUs = steps.open(AboutusActivity.class, about);
        assertEquals("版本:v1.0", ((TextView) aboutUs.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void shareSendsTheMembersLink() {
        SettingActivity settings = settings();

        Steps.tap(settings.findViewById(R.id.rl_share));

        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // replaceFirst with the greedy "^.* " drops everything up to the last space, leaving the
        // link. The link is built from the old API URL's /qantas path plus this member's id.
        assertEquals("http://127.0.0.1:" + backend.server.port() + "/qantas/resources/upload/share/user.html?id=" + userId,
                share.getStringExtra(Intent.EXTRA_TEXT).replaceFirst("^.* ", ""));
    }

    @Test
    public void callDialsTheServiceNumberTheHomeLoaded() {
        SettingActivity settings = settings();
        // signIn's login message holds no servicePhone, so this number shows that the settings
        // read what the home stored from the getUserInfo reply.
        assertEquals("400-000-0000", ((TextView) settings.findViewById(R.id.tv_phone)).getText().toString());

        Steps.tap(settings.findViewById(R.id.rl_call_me));

        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void theUpdateCheckFindsThisVersionIsTheLatest() {
        SettingActivity settings = settings();
        assertEquals("v1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        Steps.tap(settings.findViewById(R.id.rl_version));

        // The version row's tap asks the server about updates. The toast shows that the current
        // v1.0 counts as the latest.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutSignsTheMemberOutAndClosesTheMenu() {
        SettingActivity settings = settings();
        // The menu is still open from the tap that started the settings.
        assertTrue(MainActivity.slidingMenu.isMenuShowing());

        Steps.tap(settings.findViewById(R.id.tv_exit));

        assertTrue(settings.isFinishing());
        assertTrue(TextUtils.isEmpty(GlobalData.getInstance().getUserId()));
        assertFalse(BaseApp.getModel().isLogin());
        assertTrue(GlobalData.getInstance().getLoginMessage().isEmpty());
        assertFalse(MainActivity.slidingMenu.isMenuShowing());
        // After log-out the home behaves as signed out: its menu button starts the login screen.
        Steps.tap(home.findViewById(R.id.back_btn));
        ShadowActivity shadow = shadowOf(home);
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
