package com.selralia.kd.old1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selralia.kd.testing.Backend;
import com.selralia.kd.util.GlobalData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Steps the older screens' tests share: the older API's addresses pointed at the stand-in server,
 * replies on the main looper (as on a phone: the list screens ask before they make their adapter),
 * a signed-in member, opening screens, tapping and reading rows.
 */
final class Steps {

    private Steps() {
    }

    /** The older API, its web pages and the ID-card check on the stand-in server. */
    static void pointOldApi(Backend backend) {
        String host = "http://127.0.0.1:" + backend.server.port();
        System.setProperty("kd.old.api.url", host + "/qantas");
        System.setProperty("kd.old.web.url", host);
        System.setProperty("kd.juhe.url", host + "/idcard/query");
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return AndroidSchedulers.from(Looper.getMainLooper());
            }
        });
    }

    static void clearOldApi() {
        System.clearProperty("kd.old.api.url");
        System.clearProperty("kd.old.web.url");
        System.clearProperty("kd.juhe.url");
        AndroidSchedulers.reset();
    }

    /** A registered member, signed in as the older login leaves it; returns the userId. */
    static String signIn(Backend backend, String phone) {
        String userId = backend.server.addUser(phone, "secret");
        GlobalData.getInstance().saveUserId(userId);
        GlobalData.getInstance().savePhone(phone);
        Map<String, Object> message = new HashMap<>();
        message.put("userId", userId);
        message.put("phone", phone);
        message.put("nickname", "");
        message.put("headUrl", "");
        GlobalData.getInstance().saveLoginMessage(message);
        return userId;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.idle();
        return activity;
    }

    static void tap(View view) {
        view.performClick();
        Backend.idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps a view of the dialog fragment shown under this tag. */
    static void tapInDialog(FragmentActivity activity, String tag, int id) {
        Backend.idle();
        tap(activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list's row at this position (as the list shows it), made by its adapter. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The rows of the list's adapter, pull header and load-more footer left out. */
    static int items(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the row at this position the way the list reports a tap. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        Backend.idle();
    }
}
