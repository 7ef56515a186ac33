package com.selralia.kd.testing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.selralia.kd.base.BaseApp;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: the stand-in server on a free port of this machine, the app pointed at it, and the
 * app's io and main-thread schedulers run in the calling thread so a reply is handled before the
 * test goes on.
 */
public class Backend extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        System.setProperty("kd.api.url", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("kd.push.url", "http://127.0.0.1:" + server.port() + "/stand-in/push");
        System.setProperty("kd.share.url", "http://127.0.0.1:" + server.port() + "/index.php/api/Index/share");
        // utilcode keeps the first Application it sees; each test has its own
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("kd.api.url");
        System.clearProperty("kd.push.url");
        System.clearProperty("kd.share.url");
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }

    /** Runs what the app posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs what the app posts to the main thread until the screen shows what the test waits for:
     * a push arrives within the push stand-in's next fetch (at most 5 s).
     */
    public static void idleUntil(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 5000;
        while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The device gets this member's pushes, as the home adds the member's alias when it starts signed in. */
    public static void pushTo(String memberId) {
        PushServiceFactory.getCloudPushService().addAlias("user_" + memberId, null);
    }

    /** A member on the stand-in server with this balance, signed in on the app; returns its memberId. */
    public String signIn(String tel, double balance) {
        String memberId = server.addUser(tel, "secret");
        if (balance > 0) {
            server.wallet.credit(memberId, balance, "余额充值");
        }
        BaseApp.getModel().setUser_id(memberId);
        BaseApp.getModel().setLogin(true);
        return memberId;
    }

    /** The phone is at this place: location allowed and a fix from GPS. */
    public static void standAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A screen opened by the intent the app sends, with what it posted run. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }
}
