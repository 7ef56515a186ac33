package com.selralia.kd.intercity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.fragment.ChengjichengxiangFragment;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.testing.MainTabs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the intercity tests share. Stations, lines and prices are those of catalogue.json
 * "intercity"; places are those of the search stand-in's place list.
 */
final class Steps {

    /** Stations. */
    static final int KUNMING_WEST = 1, CHUXIONG = 4, DALI = 6, LIJIANG = 8;
    /** Places near 昆明西部客运站: 翠湖公园 is 6 km away (a 6.0 pickup fee), 昆明南站 outside the area. */
    static final double CUIHU_LAT = 25.0508, CUIHU_LNG = 102.7047;
    static final double KUNMING_SOUTH_LAT = 24.8843, KUNMING_SOUTH_LNG = 102.8766;
    /** 大理市人民政府, inside the free circle of 大理站. */
    static final double DALI_GOV_LAT = 25.6066, DALI_GOV_LNG = 100.2676;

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

    /**
     * Replies reach the screens on the main looper, as on a phone (the station and order screens
     * ask before their lists exist). {@link #repliesInline()} undoes it.
     */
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

    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.idle();
        return activity;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The 城际城乡 tab: MainActivity opened on its second tab. */
    static ChengjichengxiangFragment tab() {
        return MainTabs.open(1, ChengjichengxiangFragment.class);
    }

    /** The screen the app started from this one, opened with the app's intent. */
    static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }

    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the app started for a result. */
    static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** Hands what the finished screen set as its result back to the screen that asked for it. */
    static void returnResult(Activity caller, ShadowActivity.IntentForResult started, Activity finished) {
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The drawable resource a view's background was made from. */
    static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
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

    /** A station tag of a row of a station list (its tag layout's child). */
    static void tapTag(RecyclerView list, int row, int tag, int tagLayoutId) {
        ViewGroup tags = row(list, row).findViewById(tagLayoutId);
        tap(tags.getChildAt(tag));
    }

    /** Picks a day in a calendar popup as a tap on that day would. */
    static void pickDay(CalendarView calendar, String day) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        CalendarView.OnDateChangeListener listener = field(field(calendar, "mDelegate"), CalendarView.OnDateChangeListener.class);
        listener.onSelectedDayChange(calendar, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Backend.idle();
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, Class<T> type) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (type.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return (T) f.get(o);
                }
            }
        }
        throw new NoSuchFieldException(type.getName());
    }

    /** What a place picker (DidianActivity) hands back. */
    static Intent place(String address, double lat, double lng) {
        return new Intent().putExtra("address", address).putExtra("lat", String.valueOf(lat)).putExtra("lng", String.valueOf(lng));
    }

    /** The phone is at this place: location allowed and a fix from GPS. */
    static void standAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    // ---- the server, as another phone would use it ---------------------------------------

    /** Posts to a main-API path as the app does (the "parameter" field) and returns the reply's data; fails on a refusal. */
    @SuppressWarnings("unchecked")
    static Object post(Backend backend, String path, Map<String, Object> fields) {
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

    static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** The number of the direct shift leaving at this time on the day. */
    @SuppressWarnings("unchecked")
    static String shift(Backend backend, String memberId, int from, int to, String day, String hhmm) {
        Map<String, Object> data = (Map<String, Object>) post(backend, "index.php/api/User/ban_ci_nonstop2",
                fields("memberId", memberId, "start_kua_id", from, "end_kua_id", to, "time", day));
        for (Map<String, Object> s : (List<Map<String, Object>>) data.get("list")) {
            if (String.valueOf(s.get("ban_ci_time")).equals(day + " " + hhmm + ":00")) {
                return String.valueOf(((Number) s.get("id")).intValue());
            }
        }
        throw new AssertionError("no shift at " + hhmm);
    }

    /** The seat ids of the shifts' cars, by leg, in the cars' seat order. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> seats(Backend backend, String memberId, String ids) {
        return (Map<String, Object>) post(backend, "index.php/api/User/car_seat", fields("memberId", memberId, "ids", ids));
    }

    @SuppressWarnings("unchecked")
    static int seatId(Map<String, Object> seats, int leg, int index) {
        List<Map<String, Object>> cars = (List<Map<String, Object>>) seats.get("car");
        List<Map<String, Object>> car = (List<Map<String, Object>>) cars.get(leg).get("car");
        return ((Number) car.get(index).get("id")).intValue();
    }

    /**
     * A direct trip booked by the member for its default passenger on the seat at this index,
     * going to and from the stations themselves, paid this way (1 Alipay, 2 WeChat, 3 balance);
     * returns the orderId.
     */
    @SuppressWarnings("unchecked")
    static String book(Backend backend, String memberId, String shift, int seatIndex, int payment) {
        Map<String, Object> seats = seats(backend, memberId, shift);
        Map<String, Object> cheng = (Map<String, Object>) seats.get("cheng");
        Map<String, Object> seat = fields("seat_id", String.valueOf(seatId(seats, 0, seatIndex)), "seat_name", "座位",
                "seat_price", "", "total_price", "");
        Map<String, Object> data = (Map<String, Object>) post(backend, "index.php/api/User/call_city_car", fields(
                "memberId", memberId, "people", 1, "seat_list", new Gson().toJson(java.util.Collections.singletonList(seat)),
                "start_price", "-2", "end_price", "-2", "cheng_address_id", String.valueOf(((Number) cheng.get("id")).intValue()),
                "lian_address_id", "0", "total_price", 0, "remark", "", "ids", shift, "ban_ci_name", "昆明西部客运站-大理站",
                "start_address", "昆明西部客运站", "start_lat", 25.0427, "start_lng", 102.6456,
                "end_address", "大理站", "end_lat", 25.5894, "end_lng", 100.2527, "payment", payment));
        return String.valueOf(data.get("orderId"));
    }
}
