/*
 * Drives registration, reached from the login screen, against the Backend rule's server, with the
 * older API pointed at that server as in the login tests. The fill helper opens RegisterActivity
 * from the intent the login screen started and fills in the form. Each test then submits, and
 * reads the toasts, the fields and the user the server stored.
 */
package com.selralia.kd.account;

import com.selralia.kd.R;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.RegisterActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering a new phone with a code from the login screen, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void oldApi() {
        Steps.pointOldApi(backend);
    }

    @After
    public void clearOldApi() {
        Steps.clearOldApi();
    }

    /**
     * Taps the code button but types no code, and leaves the sex radio button and the submit to
     * each test.
     */
    private RegisterActivity fill(LoginActivity login, String phone, String password, String password2) {
        Steps.tap(login, R.id.user_register);
        RegisterActivity register = Steps.openStarted(login, RegisterActivity.class);
        Steps.type(register, R.id.register_mobile_phone, phone);
        Steps.tap(register, R.id.register_getcode);
        Steps.type(register, R.id.register_login_password, password);
        Steps.type(register, R.id.register_login_password2, password2);
        Steps.type(register, R.id.register_nick_name, "小李");
        return register;
    }

    @Test
    public void newPhoneRegistersThenLogsIn() {
        LoginActivity login = Steps.openLogin();
        RegisterActivity register = fill(login, "13600000001", "newpass1", "newpass1");
        // Female is stored on the server as sex "0", which is checked below.
        Steps.tap(register, R.id.register_rb_female);
        Steps.tap(register, R.id.register_submit_btn);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        // The server's stored record, which the form's values must reach.
        Map<String, Object> user = backend.server.user("13600000001");
        assertEquals("newpass1", user.get("password"));
        assertEquals("小李", user.get("nickName"));
        assertEquals("0", user.get("sex"));

        // Logs in on the same login activity the register screen was started from.
        Steps.logIn(login, "13600000001", "newpass1");
        assertTrue(BaseApp.getModel().isLogin());
        // The session holds the member id the server gave at registration.
        assertEquals(user.get("memberId"), BaseApp.getModel().getUser_id());
    }

    @Test
    public void differentPasswordsAreClearedAndNothingIsSent() {
        RegisterActivity register = fill(Steps.openLogin(), "13600000002", "newpass2", "other");
        Steps.tap(register, R.id.register_submit_btn);

        assertEquals("两次输入的密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        // The mismatch clears the first password field.
        assertEquals("", Steps.text(register, R.id.register_login_password));
        // No userRegister request means the mismatch is caught inside the app.
        assertNull(backend.server.lastRequest("app/user/userRegister"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void registeredPhoneIsRefusedWithTheServersMessage() {
        backend.server.addUser("13600000003", "old");
        RegisterActivity register = fill(Steps.openLogin(), "13600000003", "newpass3", "newpass3");
        Steps.tap(register, R.id.register_submit_btn);

        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The existing account keeps its password, so the refused registration changed nothing on
        // the server.
        assertEquals("old", backend.server.user("13600000003").get("password"));
        assertFalse(register.isFinishing());
    }
}
