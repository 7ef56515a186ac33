package com.selralia.kd.testing;

import android.os.Looper;

import org.junit.rules.ExternalResource;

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
        // utilcode keeps the first Application it sees; each test has its own
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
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
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
    }

    /** Runs what the app posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
