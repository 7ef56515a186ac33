/*
 * Helpers shared by the order and scan tests, in two groups. The first drives screens under
 * Robolectric: screens are built from intents, the main looper is idled after each open or tap,
 * and text, visibility and list rows are read back off the views. The second, post and fields,
 * calls the server directly rather than through the app's own networking. repliesOnMainLooper and
 * repliesInline go in pairs, the second in a finally block, so a failing test does not leave the
 * scheduler hook in place for the next one.
 */
package com.selralia.kd.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the my-orders and scan tests share. */
final class Steps {

    /**
     * Only static helpers live here, and the private constructor keeps the class from being
     * instantiated.
     */
    private Steps() {
    }

    /** A member on the stand-in server with this balance, signed in on the app; returns its memberId. */
    static String signIn(Backend backend, String tel, double balance) {
        // The account is created on the server first so that its id can be stored as the signed-in
        // user; every member made here gets the same fixed password.
        String memberId = backend.server.addUser(tel, "secret");
        // A zero or negative balance skips the credit. As an example, a balance of 500 becomes 430
        // once a 70.00 seat is paid from it.
        if (balance > 0) {
            backend.server.wallet.credit(memberId, balance, "余额充值");
        }
        // Later requests take memberId from this shared model, as orderByCode does with
        // getUser_id, so the id and the login flag must be set before any screen opens.
        BaseApp.getModel().setUser_id(memberId);
        BaseApp.getModel().setLogin(true);
        return memberId;
    }

    /**
     * Replies reach the screens on the main looper, as on a phone (the lists ask before they
     * exist). {@link #repliesInline()} undoes it.
     */
    static void repliesOnMainLooper() {
        // registerSchedulersHook refuses a second hook, so the plugin is reset first;
        // AndroidSchedulers.reset drops the cached main-thread scheduler so that the next
        // mainThread() call consults the new hook.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                // Work sent to this scheduler waits in the main looper until Backend.idle or
                // another looper step runs it, which lets a screen finish building its lists
                // before a reply arrives.
                return AndroidSchedulers.from(Looper.getMainLooper());
            }
        });
    }

    /**
     * Only the cached scheduler is cleared here, so the next mainThread() call builds it afresh.
     */
    static void repliesInline() {
        AndroidSchedulers.reset();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible. Idling afterward lets
        // replies to requests made in those steps reach the screen before it is returned.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.idle();
        return activity;
    }

    static Intent started(Activity from, Class<?> screen) {
        // Each call consumes one started intent. A screen that started nothing fails on
        // getComponent, and one that started a different class fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        // The next screen is built from the exact intent the previous one sent, so its extras,
        // such as orderId, arrive as in the app.
        return open(screen, started(from, screen));
    }

    /**
     * This overload takes a view directly, so it also serves list rows and popup buttons, which
     * are not looked up by id on the activity.
     */
    static void tap(View view) {
        view.performClick();
        // ButterKnife re-enables its clicks on the main looper
        Backend.idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * The view must be a TextView: another view type throws ClassCastException, and an id missing
     * from the layout throws NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts here; INVISIBLE and GONE both give false.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The row at this position of the list, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        // Forcing measure and layout at a fixed 1080 by 1920 size binds the rows that fit on that
        // screen. A position beyond them has no holder, and the call then throws
        // NullPointerException on itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(RecyclerView list) {
        // A list whose adapter was never set counts as empty, which is what the refused intercity
        // code expects with zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The popup last shown over the screen. */
    static View popup(Activity activity) {
        // The popup is taken to be the last child added to the content frame. When nothing was
        // added, the last child is the screen's own layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    // ---- the server, as another phone would use it ---------------------------------------

    /** Posts to a main-API path as the app does (the "parameter" field) and returns the reply's data; fails on a refusal. */
    @SuppressWarnings("unchecked")
    static Object post(Backend backend, String path, Map<String, Object> fields) {
        try {
            // The request goes straight to the server's local port, so it is the request another
            // client would make, independent of the app's session.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.server.port() + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // The fields travel as a single JSON string in a form field named parameter,
                // URL-encoded as UTF-8. For example, fields("id", 3) is sent as
                // parameter=%7B%22id%22%3A3%7D.
                out.write(("parameter=" + URLEncoder.encode(new Gson().toJson(fields), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            String body;
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Gson reads numbers in an untyped Map as Double, so the success code is compared with
            // 200.0, not 200; the reply's message becomes the failure text.
            Map<String, Object> reply = new Gson().fromJson(body, Map.class);
            assertEquals(String.valueOf(reply.get("message")), 200.0, reply.get("code"));
            return reply.get("data");
        } catch (java.io.IOException e) {
            // An I/O failure, including the exception getInputStream throws on an error status,
            // becomes unchecked so that callers need not declare IOException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Alternating key and value arguments become a map that keeps their order; for example,
     * fields("a", 1, "b", 2) gives {a=1, b=2}. Keys must be Strings, and an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
