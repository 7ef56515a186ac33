package com.selralia.kd.old2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.SegmentTabLayout;
import com.selralia.kd.netty.CoreService;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.util.GlobalData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the ordering tests share: the older API and the push socket pointed at the stand-in
 * server, replies on the main looper (as on a phone), a signed-in member where the phone is, a
 * service tab in a bare host (the older home hosts it), places picked in the search screen, the
 * socket service, and waiting for what the socket brings. {@link #close()} ends what was opened.
 */
final class Steps {

    static final double DONGFENG_LAT = 25.0389, DONGFENG_LNG = 102.7205;
    static final double CUIHU_LAT = 25.0508, CUIHU_LNG = 102.7047;

    private final Backend backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<CoreService> socket;

    Steps(Backend backend) {
        this.backend = backend;
        String host = "http://127.0.0.1:" + backend.server.port();
        System.setProperty("kd.old.api.url", host + "/qantas");
        System.setProperty("kd.socket.host", "127.0.0.1");
        System.setProperty("kd.socket.port", String.valueOf(backend.server.oldOrders.socketPort()));
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return AndroidSchedulers.from(Looper.getMainLooper());
            }
        });
    }

    /** Closes the screens and the socket, and the settings go. */
    void close() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        if (socket != null) {
            socket.destroy();
        }
        Backend.idle();
        System.clearProperty("kd.old.api.url");
        System.clearProperty("kd.socket.host");
        System.clearProperty("kd.socket.port");
        AndroidSchedulers.reset();
    }

    /** A registered member with this balance, signed in as the older login leaves it, standing at Dongfeng square; its userId. */
    String signIn(String phone, double balance) {
        String userId = backend.server.addUser(phone, "secret");
        if (balance > 0) {
            backend.server.wallet.credit(userId, balance, "余额充值");
        }
        GlobalData.getInstance().saveUserId(userId);
        GlobalData.getInstance().savePhone(phone);
        Map<String, Object> message = new HashMap<>();
        message.put("userId", userId);
        message.put("phone", phone);
        message.put("nickname", "");
        message.put("username", "");
        message.put("headUrl", "");
        GlobalData.getInstance().saveLoginMessage(message);
        standAt(DONGFENG_LAT, DONGFENG_LNG);
        return userId;
    }

    private static void standAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The service tab in a bare host activity. */
    <T extends Fragment> T openTab(T tab) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Backend.idle();
        return tab;
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        Backend.idle();
        return controller.get();
    }

    /** The user leaves the tab's screen and comes back to it. */
    void leaveAndComeBack(Fragment tab) {
        leaveAndComeBack(tab, 0);
    }

    /** The user leaves the tab's screen, stays away this long (what arrives meanwhile runs), and comes back. */
    void leaveAndComeBack(Fragment tab, long awayMillis) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == tab.getActivity()) {
                screen.pause().stop();
                sleep(awayMillis);
                Backend.idle();
                screen.restart().start().resume();
            }
        }
        Backend.idle();
    }

    /** The socket service (the older home starts it), once the server knows whose it is. */
    void connect(String userId) {
        socket = Robolectric.buildService(CoreService.class).create();
        await(() -> backend.server.oldOrders.online(userId));
    }

    /** Runs what reached the main looper until the condition holds (the socket's messages come from its thread). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Backend.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("waited 10 s in vain", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the place field and hands back this place as the search screen does. */
    static void pick(Fragment tab, int field, String name, double lat, double lng) {
        tap(tab.getView().findViewById(field));
        ShadowActivity host = shadowOf(tab.getActivity());
        ShadowActivity.IntentForResult search = host.getNextStartedActivityForResult();
        host.receiveResult(search.intent, 102, new Intent().putExtra("latitude", lat).putExtra("longitude", lng).putExtra("location", name));
        Backend.idle();
    }

    /** The screen the tab started for a result. */
    static ShadowActivity.IntentForResult started(Fragment tab) {
        return shadowOf(tab.getActivity()).getNextStartedActivityForResult();
    }

    /** Hands the tab the result of the screen it started. */
    static void answer(Fragment tab, ShadowActivity.IntentForResult request, Activity screen) {
        shadowOf(tab.getActivity()).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Backend.idle();
    }

    /** Waits for the screen the tab starts for a result (on a message of the socket). */
    static ShadowActivity.IntentForResult awaitStarted(Fragment tab) {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        await(() -> (request[0] = started(tab)) != null);
        return request[0];
    }

    /** Taps the tab of a SegmentTabLayout (现在 0, 预约 1). */
    static void chooseTab(SegmentTabLayout tabs, int position) {
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
    }

    static void tap(View view) {
        view.performClick();
        Backend.idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
