package com.selralia.kd.old4;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selralia.kd.testing.Backend;
import com.selralia.kd.util.GlobalData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

/**
 * Steps the older home's tests share: the older API and its web pages pointed at the stand-in
 * server, replies on the main looper (as on a phone), a signed-in member, opening screens by their
 * intent and tapping. {@link #close()} ends what was opened.
 */
final class Steps {

    private final Backend backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    Steps(Backend backend) {
        this.backend = backend;
        String host = "http://127.0.0.1:" + backend.server.port();
        System.setProperty("kd.old.api.url", host + "/qantas");
        System.setProperty("kd.old.web.url", host);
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
        System.clearProperty("kd.old.web.url");
        AndroidSchedulers.reset();
    }

    /** A registered member, signed in as the older login leaves it; its userId. */
    String signIn(String phone) {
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

    <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        Backend.idle();
        return controller.get();
    }

    static void tap(View view) {
        view.performClick();
        Backend.idle();
    }

    /** Runs what reached the main looper until the condition holds (images load on other threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Backend.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("waited 10 s in vain", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
