/*
 * Drives LoginActivity under Robolectric against the server of the Backend rule, then checks the
 * session in BaseApp's model, the toasts and the requests that server recorded. The older API's
 * address, a JVM-wide system property, is pointed at the same server before each test and cleared
 * after it. Each test adds its own phone on the server first, then types and taps through Steps.
 */
package com.selralia.kd.account;

import com.selralia.kd.R;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.PlatformAgreementActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on the login screen the app opens, with password and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void oldApi() {
        // Uses backend.server.port(), so calls through the older API reach the server this test
        // fills with users.
        Steps.pointOldApi(backend);
    }

    @After
    public void clearOldApi() {
        // System properties outlive a single test, so without this, later tests would keep the
        // address.
        Steps.clearOldApi();
    }

    @Test
    public void passwordLoginIsWhatTheMainVersionReads() {
        // The member id the server assigned; the model must hold it after login.
        String memberId = backend.server.addUser("13700000001", "secret1");
        LoginActivity login = Steps.openLogin();

        // logIn taps the code button but types no code, so this test also covers the app filling
        // in the code itself.
        Steps.logIn(login, "13700000001", "secret1");

        assertTrue(BaseApp.getModel().isLogin());
        assertEquals(memberId, BaseApp.getModel().getUser_id());
        assertEquals("13700000001", BaseApp.getModel().getTel());
        assertEquals(104, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        backend.server.addUser("13700000002", "secret2");
        LoginActivity login = Steps.openLogin();

        Steps.logIn(login, "13700000002", "wrong");

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApp.getModel().isLogin());
        assertNull(BaseApp.getModel().getUser_id());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.submit_btn).isEnabled());
    }

    @Test
    public void smsCodeCountsDownAndTheCodeLogsIn() {
        String memberId = backend.server.addUser("13700000003", "secret3");
        LoginActivity login = Steps.openLogin();

        Steps.type(login, R.id.mobile_phone, "13700000003");
        Steps.tap(login, R.id.getcode);
        // Counting starts at 59; idleFor moves the paused main looper's clock on 2 seconds, so two
        // ticks run and the label reads 57.
        assertEquals("59秒", Steps.text(login, R.id.getcode));
        assertFalse(login.findViewById(R.id.getcode).isEnabled());
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("57秒", Steps.text(login, R.id.getcode));

        String code = backend.server.lastCode("13700000003");
        Steps.type(login, R.id.code_value, code);
        Steps.type(login, R.id.login_password, "secret3");
        Steps.tap(login, R.id.submit_btn);

        // The typed code reaches checkSms unchanged.
        assertEquals(code, backend.server.lastRequest("app/smscode/checkSms").get("code"));
        assertEquals(memberId, BaseApp.getModel().getUser_id());
        assertTrue(BaseApp.getModel().isLogin());
    }

    @Test
    public void wrongCodeIsRefusedBeforeThePassword() {
        backend.server.addUser("13700000004", "secret4");
        LoginActivity login = Steps.openLogin();

        Steps.type(login, R.id.mobile_phone, "13700000004");
        Steps.tap(login, R.id.getcode);
        // One appended digit makes the code differ from the issued one.
        Steps.type(login, R.id.code_value, backend.server.lastCode("13700000004") + "9");
        Steps.type(login, R.id.login_password, "secret4");
        Steps.tap(login, R.id.submit_btn);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No logins request means the code was refused before the password went out.
        assertNull(backend.server.lastRequest("app/user/logins"));
        assertFalse(BaseApp.getModel().isLogin());
    }

    @Test
    public void untickedAgreementStopsTheLoginAndItsLinkOpensTheAgreement() {
        backend.server.addUser("13700000005", "secret5");
        LoginActivity login = Steps.openLogin();

        // This tap unticks the agreement before the login attempt.
        Steps.tap(login, R.id.tv_platform_txt);
        Steps.logIn(login, "13700000005", "secret5");

        assertEquals("请先阅读并同意平台协议", ShadowToast.getTextOfLatestToast());
        // Not even the code check is sent, so the agreement is checked first.
        assertNull(backend.server.lastRequest("app/smscode/checkSms"));

        Steps.tap(login, R.id.tv_platform_txt1);
        // openStarted fails unless the started intent names PlatformAgreementActivity, and then
        // opens that intent.
        PlatformAgreementActivity agreement = Steps.openStarted(login, PlatformAgreementActivity.class);
        assertEquals("平台服务协议", Steps.text(agreement, R.id.title_txt));
    }
}
