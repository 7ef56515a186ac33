package com.selralia.kd.start;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.GuideActivity;
import com.selralia.kd.activity.MainActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the start tests share: the launcher, the guide, the home and its drawer. */
final class Home {

    /** 东风广场, Kunming (a place of the search stand-in's place list). */
    static final double KUNMING_LAT = 25.0389, KUNMING_LNG = 102.7205;

    private Home() {
    }

    /** A member on the stand-in server, signed in on the app under this name; returns its memberId. */
    static String signIn(Backend backend, String tel, String name) {
        String memberId = backend.server.addUser(tel, "secret");
        BaseApp.getModel().setUser_id(memberId);
        BaseApp.getModel().setUser_name(name);
        BaseApp.getModel().setTel(tel);
        BaseApp.getModel().setLogin(true);
        return memberId;
    }

    /** The phone is in Kunming: location allowed and a fix from GPS. */
    static void standInKunming() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gpsInKunming();
    }

    /** The phone's GPS has a fix in Kunming (whether the app may read it is the user's choice). */
    static void gpsInKunming() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(KUNMING_LAT);
        fix.setLongitude(KUNMING_LNG);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** What the phone's launcher starts: the manifest's MAIN/LAUNCHER activity. */
    static GuideActivity openLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        return open(GuideActivity.class, launch);
    }

    /** The person answers the guide's permission request: allows all of it, or refuses it. */
    static String[] answerPermissions(GuideActivity guide, boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        Backend.idle();
        return asked.requestedPermissions;
    }

    /** A tap on the guide's page (no sideways swipe); returns what the guide started. */
    static Intent tapGuide(GuideActivity guide) {
        View page = guide.findViewById(R.id.viewPage);
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 110, 300, 0));
        Backend.idle();
        Intent started = shadowOf(guide).getNextStartedActivity();
        // what was started before it (the permission request) is done with
        while (shadowOf(guide).getNextStartedActivity() != null) {
        }
        return started;
    }

    /** The launcher, the guide (permissions allowed, a tap), and the home it opens. */
    static MainActivity launch() {
        GuideActivity guide = openLauncher();
        answerPermissions(guide, true);
        Intent home = tapGuide(guide);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return open(MainActivity.class, home);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.idle();
        return activity;
    }

    /** The screen the app started from this one, opened with the app's intent. */
    static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The screen's frames for this long, drawn as a phone draws them (animations such as the drawer's slide run on them). */
    static void frames(Activity activity, int millis) {
        View screen = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            screen.draw(new Canvas(frame));
        }
    }

    static void tap(View view) {
        view.performClick();
        // ButterKnife re-enables its clicks on the main looper
        Backend.idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tab button with this title on the home's tab bar. */
    static View tabButton(MainActivity main, String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab_title)).getText().toString())) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The view showing exactly this text under root, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at this position of the list, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup the screen shows last (XPopup puts it over the screen's content). */
    static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }
}
