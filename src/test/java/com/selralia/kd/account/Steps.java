package com.selralia.kd.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the account tests share: the older API's address, opening screens, typing and tapping. */
final class Steps {

    private Steps() {
    }

    /** Points the older API (request.Api) at the stand-in server as well. */
    static void pointOldApi(Backend backend) {
        System.setProperty("kd.old.api.url", "http://127.0.0.1:" + backend.server.port() + "/qantas");
    }

    static void clearOldApi() {
        System.clearProperty("kd.old.api.url");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.idle();
        return activity;
    }

    /** The login screen, as every gated tap of the app opens it. */
    static LoginActivity openLogin() {
        return open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** The screen the app started from this one, opened with the app's intent. */
    static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife re-enables its clicks on the main looper
        Backend.idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in on the login screen: phone, the code the server sends (filled in by the app), password. */
    static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.mobile_phone, phone);
        tap(login, R.id.getcode);
        type(login, R.id.login_password, password);
        tap(login, R.id.submit_btn);
    }
}
