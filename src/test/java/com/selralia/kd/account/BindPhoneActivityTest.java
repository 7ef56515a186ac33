/*
 * Checks the phone-binding step after a WeChat sign-in. The test repeats what the login screen
 * does by calling LoginPresenter.otherLogin directly, then opens BindPhoneActivity with the same
 * openid, asks for a code, types the code the server issued and binds. It then checks the toasts,
 * the openid stored on the server's user, the member id in the shared model, that both the login
 * and bind screens finish, and that MainActivity is started. Each test sets up the old API first
 * and clears it afterwards.
 */
package com.selralia.kd.account;

import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.activity.BindPhoneActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.MainActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.presenter.LoginPresenter;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.view.TiaozhuanEntityView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone after a third-party login; the bound user is logged in and the login screen closes. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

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

    /** What the main login screen (not in this tree) does on a WeChat sign-in without a phone. */
    private void weChatSignInWithoutPhone(String openid) {
        // A bare presenter whose view only records the member id; the other callbacks do nothing.
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new TiaozhuanEntityView<UserBean>() {
            @Override public void model(UserBean userBean) { }
            @Override public void tiaozhuan(UserBean userBean) { BaseApp.getModel().setUser_id(userBean.memberId); }
            @Override public void sendSuccess() { }
            @Override public void yanzhengSuccess() { }
        });
        presenter.otherLogin(openid, "旅客", "", 25.04, 102.71);
        // Lets the pending sign-in work finish before the test goes on.
        Backend.idle();
    }

    @Test
    public void boundUserIsLoggedInAndTheLoginScreenCloses() {
        // Opened first, so the test can later check that binding closes it.
        LoginActivity login = Steps.openLogin();
        weChatSignInWithoutPhone("wx-openid-6");
        BindPhoneActivity bind = Steps.open(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("openid", "wx-openid-6"));

        Steps.type(bind, R.id.et_tel, "13300000001");
        Steps.tap(bind, R.id.tv_get_code);
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        // After a code is sent, the get-code button must stop being clickable.
        assertFalse(bind.findViewById(R.id.tv_get_code).isClickable());
        // The server's last code for this number goes into et_mima.
        Steps.type(bind, R.id.et_mima, backend.server.lastCode("13300000001"));
        Steps.tap(bind, R.id.tv_bind);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The server's user for this phone must now carry the openid under openid_wx.
        assertEquals("wx-openid-6", backend.server.user("13300000001").get("openid_wx"));
        assertTrue(BaseApp.getModel().isLogin());
        // The id in the model must equal the server's memberId for the bound phone.
        assertEquals(backend.server.user("13300000001").get("memberId"), BaseApp.getModel().getUser_id());
        assertTrue(login.isFinishing());
        assertTrue(bind.isFinishing());
        // MainActivity must be the next activity that the bind screen starts.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }
}
