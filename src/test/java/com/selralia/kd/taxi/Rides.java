package com.selralia.kd.taxi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.JiaocheBean;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.testing.MainTabs;
import com.selralia.kd.utils.JiamiUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the taxi and designated-driver tests share. Places are those of the search stand-in's place list (Kunming). */
final class Rides {

    static final double DONGFENG_LAT = 25.0389, DONGFENG_LNG = 102.7205;
    static final double CUIHU_LAT = 25.0508, CUIHU_LNG = 102.7047;
    static final double HAIGENG_LAT = 24.9627, HAIGENG_LNG = 102.6660;

    private Rides() {
    }

    /** A member on the stand-in server with this balance, signed in on the app; returns its memberId. */
    static String signIn(Backend backend, String tel, double balance) {
        return backend.signIn(tel, balance);
    }

    /** The phone is at this place: location allowed and a fix from GPS. */
    static void standAt(double lat, double lng) {
        Backend.standAt(lat, lng);
    }

    /** A tab of the home: MainActivity opened on it (2 taxi, 3 designated driver). */
    static <T extends Fragment> T openTab(int index, Class<T> tab) {
        return MainTabs.open(index, tab);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Backend.open(screen, intent);
    }

    /** A screen as the app opens it with an order id. */
    static <T extends Activity> T openOrder(Class<T> screen, String orderId) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", orderId));
    }

    /** The screen the app started from this one, opened with the app's intent. */
    static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static void tap(View view) {
        view.performClick();
        // ButterKnife re-enables its clicks on the main looper
        Backend.idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** A tap on a view that lets through one tap a second (ClickUtil): waits out the last one first. */
    static void tapGuarded(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        tap(view);
    }

    /** Taps the confirm button of the open popup (MyConfirmPopup, YuyuetimePopup, ChengcherenshuPopup). */
    static void confirm(Activity activity) {
        tap(activity, R.id.tv_confirm);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The next 15 s refresh of an order screen. */
    static void poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    /** The row at this position of the list, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the destination on a tab as the place picker (DidianActivity) hands it back. */
    static void chooseDestination(Fragment tab, String address, double lat, double lng) {
        tapGuarded(tab.getView().findViewById(R.id.tv_zhongdian));
        ShadowActivity.IntentForResult picker = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        // the same start as a plain one: off that list too, so that what follows is what the tab opens next
        shadowOf(tab.getActivity()).getNextStartedActivity();
        Intent place = new Intent().putExtra("address", address).putExtra("lat", String.valueOf(lat)).putExtra("lng", String.valueOf(lng));
        shadowOf(tab.getActivity()).receiveResult(picker.intent, 200, place);
        Backend.idle();
    }

    /** The open reservation popup: the day after today at its first hour and minute, confirmed. */
    static void reserveTomorrow(Activity activity) {
        WheelView wheel = activity.findViewById(R.id.wheel_month_day);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        // a tap one row below the middle picks the next day
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        confirm(activity);
    }

    private static Map<String, Object> trip(String memberId, double endLat, double endLng, String end) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("start_lat", DONGFENG_LAT);
        map.put("start_lng", DONGFENG_LNG);
        map.put("start_address", "东风广场");
        map.put("end_lat", endLat);
        map.put("end_lng", endLng);
        map.put("end_address", end);
        map.put("yuyue_time", "");
        map.put("yu_type", 1);
        map.put("lat", DONGFENG_LAT);
        map.put("lng", DONGFENG_LNG);
        return map;
    }

    private static String placed(JiaocheBean[] placed) {
        return String.valueOf(placed[0].orderId);
    }

    /** A taxi called now from 东风广场 to 翠湖公园 (2.1 km) or 海埂公园 (10.1 km), as ChuzucheDetailActivity calls it; its orderId. */
    static String callTaxi(String memberId, boolean far) {
        Map<String, Object> map = far ? trip(memberId, HAIGENG_LAT, HAIGENG_LNG, "海埂公园") : trip(memberId, CUIHU_LAT, CUIHU_LNG, "翠湖公园");
        map.put("people", 1);
        final JiaocheBean[] placed = new JiaocheBean[1];
        HttpUtils.chuzucheJiaoche(new SubscriberRes<JiaocheBean>() {
            @Override
            public void onSuccess(JiaocheBean bean) {
                placed[0] = bean;
            }
        }, JiamiUtil.jiami(map));
        return placed(placed);
    }

    /** A designated driver called now from 东风广场 to 海埂公园, as DaijiaCallActivity calls one; its orderId. */
    static String callDaijia(String memberId) {
        Map<String, Object> map = trip(memberId, HAIGENG_LAT, HAIGENG_LNG, "海埂公园");
        map.put("price", 36.39);
        final JiaocheBean[] placed = new JiaocheBean[1];
        HttpUtils.call_driving_people(new SubscriberRes<JiaocheBean>() {
            @Override
            public void onSuccess(JiaocheBean bean) {
                placed[0] = bean;
            }
        }, JiamiUtil.jiami(map));
        return placed(placed);
    }

    /** The order as the server reports it to the app. */
    static OrderdetailBean order(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        final OrderdetailBean[] got = new OrderdetailBean[1];
        HttpUtils.orderDetail(new SubscriberRes<OrderdetailBean>() {
            @Override
            public void onSuccess(OrderdetailBean bean) {
                got[0] = bean;
            }
        }, JiamiUtil.jiami(map));
        return got[0];
    }

    /** A taxi trip a driver took, the member boarded and the driver ended: it waits for payment. */
    static String finishedTaxi(Backend backend, String memberId, boolean far) {
        String orderId = callTaxi(memberId, far);
        backend.server.orders.accept(orderId);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.querenShangche(new SubscriberRes() {
            @Override
            public void onSuccess(Object o) {
            }
        }, JiamiUtil.jiami(map));
        backend.server.orders.finish(orderId);
        return orderId;
    }

    static double balance(Backend backend, String tel) {
        return ((Number) backend.server.user(tel).get("money")).doubleValue();
    }

    /**
     * Replies reach the screens later on the main looper, as on a phone, instead of inside the
     * call. Undo with {@link #repliesInline()}.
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
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }
}
