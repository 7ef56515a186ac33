/*
 * Drives LoginPresenter against the Backend rule's server and records what it hands to a minimal
 * view. A good password delivers the member through model(). A wrong one delivers nothing and
 * shows the server's message as a toast. A third-party login with an unknown openid goes to
 * tiaozhuan() instead. Each test attaches the view, calls the presenter, then runs Backend.idle()
 * so that answers posted to the main looper reach the view before the asserts.
 */
package com.selralia.kd.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selralia.kd.beans.UserBean;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.view.TiaozhuanEntityView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The presenters' calls through HttpUtils and ApiService to the stand-in server and back to the view. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Keeps the last bean passed to model and to tiaozhuan; a field left null means the presenter
     * never called that method, and the other two callbacks are ignored.
     */
    static class View implements TiaozhuanEntityView<UserBean> {
        UserBean model;
        UserBean tiaozhuan;

        @Override public void model(UserBean userBean) { model = userBean; }
        @Override public void tiaozhuan(UserBean userBean) { tiaozhuan = userBean; }
        @Override public void sendSuccess() { }
        @Override public void yanzhengSuccess() { }
    }

    private View attach(LoginPresenter presenter) {
        View view = new View();
        presenter.attachView(view);
        return view;
    }

    @Test
    public void passwordLoginHandsTheMemberToTheView() {
        String memberId = backend.server.addUser("13800000001", "secret1");
        LoginPresenter presenter = new LoginPresenter();
        View view = attach(presenter);

        presenter.login("13800000001", "secret1");
        // Without this idle the answer would still be queued and view.model would be null.
        Backend.idle();

        // The memberId must be the one addUser created, so the view gets the server's user and not
        // one built locally.
        assertEquals(memberId, view.model.memberId);
        assertEquals("13800000001", view.model.tel);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndNoMember() {
        backend.server.addUser("13800000002", "secret2");
        LoginPresenter presenter = new LoginPresenter();
        View view = attach(presenter);

        presenter.login("13800000002", "wrong");
        Backend.idle();

        assertNull(view.model);
        // The toast text is the server's reply message, shown while model stays unset.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPartyLoginWithoutPhoneGoesToBinding() {
        LoginPresenter presenter = new LoginPresenter();
        View view = attach(presenter);

        // The openid has no user on the server, so the expected outcome is a tiaozhuan call
        // carrying that same openid and no model call.
        presenter.otherLogin("wx-openid-1", "旅客", "", 25.04, 102.71);
        Backend.idle();

        assertNull(view.model);
        assertEquals("wx-openid-1", view.tiaozhuan.openid_wx);
    }
}
