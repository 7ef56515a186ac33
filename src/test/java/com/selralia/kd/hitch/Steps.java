package com.selralia.kd.hitch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selralia.kd.R;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.util.GlobalData;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the hitch-ride tests share: the older API pointed at the stand-in server with replies on
 * the main looper (as on a phone), members signed in where the phone is, screens opened by their
 * intent (and closed again by {@link #close()}), places and times picked as the app's pickers hand
 * them back, and the push the missing push receiver would post.
 */
final class Steps {

    static final double DONGFENG_LAT = 25.0389, DONGFENG_LNG = 102.7205;
    static final double AIRPORT_LAT = 25.1019, AIRPORT_LNG = 102.9292;

    private final Backend backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    Steps(Backend backend) {
        this.backend = backend;
        System.setProperty("kd.old.api.url", "http://127.0.0.1:" + backend.server.port() + "/qantas");
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return AndroidSchedulers.from(Looper.getMainLooper());
            }
        });
    }

    void close() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        Backend.idle();
        System.clearProperty("kd.old.api.url");
        AndroidSchedulers.reset();
    }

    /** A registered member, signed in as the older login leaves it, at Dongfeng square; its userId. */
    String signIn(String phone) {
        String userId = member(phone);
        GlobalData.getInstance().saveUserId(userId);
        GlobalData.getInstance().savePhone(phone);
        Map<String, Object> message = new HashMap<>();
        message.put("userId", userId);
        message.put("phone", phone);
        message.put("nickname", "");
        message.put("headUrl", "");
        GlobalData.getInstance().saveLoginMessage(message);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(DONGFENG_LAT);
        fix.setLongitude(DONGFENG_LNG);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return userId;
    }

    /** A registered member (not signed in here); its userId. */
    String member(String phone) {
        return backend.server.addUser(phone, "secret");
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        Backend.idle();
        return controller.get();
    }

    <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen this one just started, by the intent it sent. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), sent.getComponent().getClassName());
        return open(screen, sent);
    }

    /** The tab in a bare host activity (the older home hosts it). */
    <T extends Fragment> T openTab(T tab) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Backend.idle();
        return tab;
    }

    /** The push service's last message to this member reaches the app, as its receiver posts it. */
    void deliverLastPush(String userId) {
        List<String> pushes = backend.server.hitch.pushes(userId);
        EventBus.getDefault().post(pushes.get(pushes.size() - 1));
        Backend.idle();
    }

    /** Taps the place field and hands back this place as the search screen does. */
    static void pick(Activity screen, int field, String name, double lat, double lng) {
        tap(screen.findViewById(field));
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult search = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(search.intent, 102, new Intent().putExtra("latitude", lat).putExtra("longitude", lng).putExtra("location", name));
        Backend.idle();
    }

    /** Opens the time picker and takes the time it offers (the next ten-minute mark). */
    static void pickTime(FragmentActivity screen) {
        tap(screen.findViewById(R.id.select_clock));
        tapInDialog(screen, "SelectDateDlalog", R.id.determine);
    }

    /** Opens the people picker and confirms its first number (1). */
    static void pickPeople(FragmentActivity screen) {
        tap(screen.findViewById(R.id.select_personnel));
        tapInDialog(screen, "SelectNumberDialog", R.id.confirm_btn);
    }

    static void tapInDialog(FragmentActivity activity, String tag, int id) {
        Backend.idle();
        tap(activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        Backend.idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's row at this position (pull header included, as the list counts). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row at this position the way the list reports a tap. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        Backend.idle();
    }
}
