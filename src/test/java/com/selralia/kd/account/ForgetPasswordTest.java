/*
 * Covers two forgotten-password paths against the Backend rule's server. The first follows the
 * login screen's link into ForgetPwdActivity, where the phone, the code request and the new
 * password all sit on one screen. The other tests go through ForgetPasswrodActivity,
 * EnterCodeActivity and SetPasswordActivity, sharing the first two steps through codeStep. They
 * check a successful reset, a mismatched pair of passwords that sends nothing, and a wrong code
 * that keeps the user on the code screen. A reset counts as successful only when logging in with
 * the new password works.
 */
package com.selralia.kd.account;

import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.activity.EnterCodeActivity;
import com.selralia.kd.activity.ForgetPasswrodActivity;
import com.selralia.kd.activity.ForgetPwdActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.SetPasswordActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password, phone → code → new password, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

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

    @Test
    public void loginScreensForgottenPasswordResetsIt() {
        // Seeds the account with an old password, so the final login checks the new one.
        backend.server.addUser("13500000001", "forgotten");
        LoginActivity login = Steps.openLogin();
        Steps.tap(login, R.id.forget_pwd);
        ForgetPwdActivity forget = Steps.openStarted(login, ForgetPwdActivity.class);

        Steps.type(forget, R.id.forgetpwd_mobile_phone, "13500000001");
        Steps.tap(forget, R.id.forgetpwd_getcode);
        // The code request from this screen must carry type "1".
        assertEquals("1", backend.server.lastRequest("app/smscode/sendCodeSms").get("type"));
        // No code is typed on this screen; the test goes straight from requesting a code to
        // entering the new password.
        Steps.type(forget, R.id.forgetpwd_password, "fresh1");
        Steps.type(forget, R.id.forgetpwd_password2, "fresh1");
        Steps.tap(forget, R.id.forgetpwd_submit_btn);

        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        // The login screen opened at the start is still open and is reused to log in.
        Steps.logIn(login, "13500000001", "fresh1");
        assertTrue(BaseApp.getModel().isLogin());
    }

    /**
     * Runs the phone and code steps and returns the password screen they lead to. On the way it
     * checks that the code screen shows the number and the countdown, and that the password screen
     * receives flag 0.
     */
    private SetPasswordActivity codeStep(String tel) {
        ForgetPasswrodActivity enterTel = Steps.open(ForgetPasswrodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswrodActivity.class));
        Steps.type(enterTel, R.id.et_tel, tel);
        Steps.tap(enterTel, R.id.tv_next);
        EnterCodeActivity enterCode = Steps.openStarted(enterTel, EnterCodeActivity.class);
        assertEquals(tel, Steps.text(enterCode, R.id.tv_tel));
        // The countdown must read 59s right after the code screen opens.
        assertEquals("59s", Steps.text(enterCode, R.id.tv_reget_code));

        Steps.type(enterCode, R.id.et_code, backend.server.lastCode(tel));
        Steps.tap(enterCode, R.id.tv_confirm);
        SetPasswordActivity setPassword = Steps.openStarted(enterCode, SetPasswordActivity.class);
        // Flag 0 is the forgotten-password mode, while AccountSecurityActivityTest expects 2 from
        // the change-password path.
        assertEquals(0, setPassword.getIntent().getIntExtra("flag", -1));
        return setPassword;
    }

    @Test
    public void phoneThenCodeThenNewPasswordResetsIt() {
        backend.server.addUser("13500000002", "forgotten");
        SetPasswordActivity setPassword = codeStep("13500000002");

        Steps.type(setPassword, R.id.et_password, "fresh2");
        Steps.type(setPassword, R.id.et_password_two, "fresh2");
        Steps.tap(setPassword, R.id.tv_confirm);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setPassword.isFinishing());
        // The earlier screens are reached through static fields on their classes, and both must be
        // finishing after the reset.
        assertTrue(EnterCodeActivity.mEnterCodeActivity.isFinishing());
        assertTrue(ForgetPasswrodActivity.mForgetPasswrodActivity.isFinishing());
        // The reset request identifies the account by tel.
        assertEquals("13500000002", backend.server.lastRequest("index.php/api/user/save_password").get("tel"));
        Steps.logIn(Steps.openLogin(), "13500000002", "fresh2");
        assertTrue(BaseApp.getModel().isLogin());
    }

    @Test
    public void differentNewPasswordsAreNotSent() {
        backend.server.addUser("13500000003", "forgotten");
        SetPasswordActivity setPassword = codeStep("13500000003");

        Steps.type(setPassword, R.id.et_password, "fresh3");
        Steps.type(setPassword, R.id.et_password_two, "fresh4");
        Steps.tap(setPassword, R.id.tv_confirm);

        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A null here means no save_password request was recorded, so a mismatch must stop before
        // the server is called.
        assertNull(backend.server.lastRequest("index.php/api/user/save_password"));
        assertFalse(setPassword.isFinishing());
        // The server still holds the seeded password.
        assertEquals("forgotten", backend.server.user("13500000003").get("password"));
    }

    @Test
    public void wrongCodeKeepsTheCodeScreen() {
        backend.server.addUser("13500000004", "forgotten");
        // Opens the code screen directly with the extras that the phone step would pass, without
        // codeStep.
        EnterCodeActivity enterCode = Steps.open(EnterCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnterCodeActivity.class)
                        .putExtra("tel", "13500000004").putExtra("flag", 0));

        // the field takes six digits
        String wrong = "000000".equals(backend.server.lastCode("13500000004")) ? "111111" : "000000";
        // The typed code always differs from the one the server issued: it is "000000" unless that
        // is the issued code, in which case it is "111111".
        Steps.type(enterCode, R.id.et_code, wrong);
        Steps.tap(enterCode, R.id.tv_confirm);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No activity is started, so the flow does not move on to the password screen.
        assertNull(shadowOf(enterCode).getNextStartedActivity());
    }
}
