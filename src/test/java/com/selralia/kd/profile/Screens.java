package com.selralia.kd.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the profile tests share: signing in, opening screens, tapping views and rows. */
final class Screens {

    private Screens() {
    }

    /** A user on the stand-in server, signed in on the app; returns its memberId. */
    static String signIn(Backend backend, String tel) {
        String memberId = backend.server.addUser(tel, "secret");
        BaseApp.getModel().setUser_id(memberId);
        BaseApp.getModel().setLogin(true);
        // the dialler helper keeps the first application it saw; give it this test's
        Utils.init(RuntimeEnvironment.getApplication());
        return memberId;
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

    /** The screen the app started for a result: its request code must be this one. */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // the same start is also in the list of started screens
        shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** Hands what the finished screen set as its result back to the screen that asked for it. */
    static void returnResult(Activity caller, ShadowActivity.IntentForResult started, Activity finished) {
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Backend.idle();
    }

    /** Lets other threads work, then runs what they posted to the main thread. */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Backend.idle();
    }

    static void tap(View view) {
        view.performClick();
        // ButterKnife re-enables its clicks on the main looper
        Backend.idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The row at this position of the list, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The popup shown last over the screen (popups lie over the screen's content). */
    static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Picks province, city and district by position in the open area picker. */
    static void pickArea(Activity activity, int... positions) {
        ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.area_picker)).getChildAt(1);
        for (int position : positions) {
            list.performItemClick(null, position, position);
            Backend.idle();
        }
    }
}
