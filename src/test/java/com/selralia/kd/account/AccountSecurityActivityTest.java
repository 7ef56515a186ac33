/*
 * Runs the change-password flow end to end under Robolectric against the Backend rule's server.
 * The test seeds a user and marks it logged in, checks that the account screen shows the phone,
 * types the code the server issued, sets the new password twice, and then logs in again with it.
 * The before and after hooks point the app at the old API for each test and undo that afterwards.
 */
package com.selralia.kd.account;

import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.activity.AccountSecurityActivity;
import com.selralia.kd.activity.EnterCodeActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Changing the password from account security, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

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
    public void showsThePhoneAndChangesThePassword() {
        String memberId = backend.server.addUser("13400000001", "before");
        // Login state is set directly on the shared model, not through the login screen, so the
        // activity opens as this member.
        BaseApp.getModel().setUser_id(memberId);
        BaseApp.getModel().setLogin(true);
        AccountSecurityActivity security = Steps.open(AccountSecurityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
        assertEquals("13400000001", Steps.text(security, R.id.tv_tel));

        Steps.tap(security, R.id.rl_update_password);
        EnterCodeActivity enterCode = Steps.openStarted(security, EnterCodeActivity.class);
        // The typed code is the one the server recorded as last sent to this phone.
        Steps.type(enterCode, R.id.et_code, backend.server.lastCode("13400000001"));
        Steps.tap(enterCode, R.id.tv_confirm);
        SetPasswordActivity setPassword = Steps.openStarted(enterCode, SetPasswordActivity.class);
        // Flag 2 marks the change-password path from account security, while the
        // forgotten-password path in ForgetPasswordTest expects 0.
        assertEquals(2, setPassword.getIntent().getIntExtra("flag", -1));
        Steps.type(setPassword, R.id.et_password, "after");
        Steps.type(setPassword, R.id.et_password_two, "after");
        Steps.tap(setPassword, R.id.tv_confirm);

        // The member id must reach set_user under the key memerId.
        assertEquals(memberId, backend.server.lastRequest("index.php/api/user/set_user").get("memerId"));
        assertTrue(setPassword.isFinishing());
        // Both screens of the flow must be finishing once the password is saved.
        assertTrue(enterCode.isFinishing());
        // The flag is cleared first, so the final assert passes only if logging in with the new
        // password sets it again.
        BaseApp.getModel().setLogin(false);
        Steps.logIn(Steps.openLogin(), "13400000001", "after");
        assertTrue(BaseApp.getModel().isLogin());
    }
}
