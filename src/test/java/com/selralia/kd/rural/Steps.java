package com.selralia.kd.rural;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengxiangLuxianActivity;
import com.selralia.kd.activity.DidianActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.fragment.ChengjichengxiangFragment;
import com.selralia.kd.network.Const;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.testing.MainTabs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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

/**
 * Steps the rural tests share. Lines and stations are those of catalogue.json "rural"; places
 * those of the search stand-in's place list. The member stands at 云南师范大学(呈贡校区) and goes to
 * 斗南花卉市场: line 1 (shift 11) boards at 大学城 and leaves at 斗南, two stops for 4.00.
 */
final class Steps {

    static final double HOME_LAT = 24.8436, HOME_LNG = 102.8522;
    static final double MARKET_LAT = 24.9085, MARKET_LNG = 102.7893;
    static final int LINE_ONE_SHIFT = 11;

    private Steps() {
    }

    /** A member on the stand-in server with this balance, signed in on the app; returns its memberId. */
    static String signIn(Backend backend, String tel, double balance) {
        String memberId = backend.server.addUser(tel, "secret");
        if (balance > 0) {
            backend.server.wallet.credit(memberId, balance, "余额充值");
        }
        BaseApp.getModel().setUser_id(memberId);
        BaseApp.getModel().setLogin(true);
        return memberId;
    }

    /** Replies reach the screens on the main looper, as on a phone; {@link #repliesInline()} undoes it. */
    static void repliesOnMainLooper() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return AndroidSchedulers.from(Looper.getMainLooper());
            }
        });
    }

    static void repliesInline() {
        AndroidSchedulers.reset();
    }

    /**
     * The phone is at the member's home: location allowed, a GPS fix there, and the position the
     * home screen (MainActivity) keeps for the other screens.
     */
    static void standAtHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(HOME_LAT);
        fix.setLongitude(HOME_LNG);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Const.cityName = "昆明市";
        Const.currentLat = String.valueOf(HOME_LAT);
        Const.currentLng = String.valueOf(HOME_LNG);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.idle();
        return activity;
    }

    /** The 城际城乡 tab: MainActivity opened on its second tab. */
    static ChengjichengxiangFragment tab() {
        return MainTabs.open(1, ChengjichengxiangFragment.class);
    }

    /** A fragment in a bare host activity (the rural orders' list; MyOrderActivity hosts it). */
    static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Backend.idle();
        return fragment;
    }

    /** The home tab in its 城乡 mode: the start located, the end picked as 斗南花卉市场. */
    static ChengjichengxiangFragment ruralTab() {
        ChengjichengxiangFragment tab = tab();
        tap(tab.getView().findViewById(R.id.tv_chengxiang));
        tap(tab.getView().findViewById(R.id.tv_zhongdian));
        ShadowActivity.IntentForResult picker = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals(DidianActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent place = new Intent().putExtra("address", "斗南花卉市场")
                .putExtra("lat", String.valueOf(MARKET_LAT)).putExtra("lng", String.valueOf(MARKET_LNG));
        shadowOf(tab.getActivity()).receiveResult(picker.intent, 200, place);
        Backend.idle();
        return tab;
    }

    /** The route screen as the shift list opens it for line 1. */
    static Intent lineOne() {
        return new Intent(RuntimeEnvironment.getApplication(), ChengxiangLuxianActivity.class)
                .putExtra("startAddress", "云南师范大学(呈贡校区)").putExtra("endAddress", "斗南花卉市场")
                .putExtra("start_lat", HOME_LAT).putExtra("start_lng", HOME_LNG)
                .putExtra("end_lat", MARKET_LAT).putExtra("end_lng", MARKET_LNG)
                .putExtra("shift_id", LINE_ONE_SHIFT);
    }

    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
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

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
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

    /** The last view shown over the screen's content (an open popup). */
    static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    // ---- the server, as another phone would use it ---------------------------------------

    /** Posts to a main-API path as the app does (the "parameter" field) and returns the reply's data; fails on a refusal. */
    @SuppressWarnings("unchecked")
    static Object post(Backend backend, String path, Object... pairs) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            fields.put((String) pairs[i], pairs[i + 1]);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.server.port() + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("parameter=" + URLEncoder.encode(new Gson().toJson(fields), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            String body;
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, Object> reply = new Gson().fromJson(body, Map.class);
            assertEquals(String.valueOf(reply.get("message")), 200.0, reply.get("code"));
            return reply.get("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A line-1 ride from 大学城 to 斗南 booked by the member and paid from the balance; returns the orderId. */
    @SuppressWarnings("unchecked")
    static String paidRide(Backend backend, String memberId) {
        Map<String, Object> order = (Map<String, Object>) post(backend, "index.php/api/Town/addorder",
                "memberId", memberId, "shift_id", LINE_ONE_SHIFT, "start_site", "大学城", "stop_site", "斗南");
        String orderId = String.valueOf(order.get("orderId"));
        post(backend, "index.php/api/Town/payorder", "orderId", orderId, "payment", 3);
        return orderId;
    }
}
