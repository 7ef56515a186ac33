package com.selralia.kd.express;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.activity.KuaicheOrderDetailActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.JiaocheBean;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.fragment.KuaicheFragment;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.testing.MainTabs;
import com.selralia.kd.utils.JiamiUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the express tests share. Places are those of the search stand-in's place list (Kunming). */
final class Trips {

    static final double DONGFENG_LAT = 25.0389, DONGFENG_LNG = 102.7205;
    static final double CUIHU_LAT = 25.0508, CUIHU_LNG = 102.7047;

    private Trips() {
    }

    /** A member on the stand-in server with this balance, signed in on the app; returns its memberId. */
    static String signIn(Backend backend, String tel, double balance) {
        return backend.signIn(tel, balance);
    }

    /** The phone is at this place: location allowed and a fix from GPS. */
    static void standAt(double lat, double lng) {
        Backend.standAt(lat, lng);
    }

    /** The express tab: MainActivity opened on its first tab. */
    static KuaicheFragment openTab() {
        return MainTabs.open(0, KuaicheFragment.class);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Backend.open(screen, intent);
    }

    /** The order screen as the app opens it. */
    static KuaicheOrderDetailActivity openOrder(String orderId) {
        return open(KuaicheOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KuaicheOrderDetailActivity.class).putExtra("orderId", orderId));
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

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The next 15 s refresh of the order screen. */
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

    /** What a place picker (DidianActivity) hands back. */
    static Intent place(String address, double lat, double lng) {
        return new Intent().putExtra("address", address).putExtra("lat", String.valueOf(lat)).putExtra("lng", String.valueOf(lng));
    }

    /** An express order from 东风广场 to 翠湖公园 placed by the member, as KuaicheDetailActivity places it; its orderId. */
    static String call(String memberId) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("start_lat", DONGFENG_LAT);
        map.put("start_lng", DONGFENG_LNG);
        map.put("start_address", "东风广场");
        map.put("end_lat", CUIHU_LAT);
        map.put("end_lng", CUIHU_LNG);
        map.put("end_address", "翠湖公园");
        map.put("yuyue_time", "");
        map.put("yu_type", 1);
        map.put("lat", DONGFENG_LAT);
        map.put("lng", DONGFENG_LNG);
        map.put("kuai_type", 1);
        map.put("people", 1);
        map.put("is_pin", 2);
        final JiaocheBean[] placed = new JiaocheBean[1];
        HttpUtils.kuaicheJiaoche(new SubscriberRes<JiaocheBean>() {
            @Override
            public void onSuccess(JiaocheBean bean) {
                placed[0] = bean;
            }
        }, JiamiUtil.jiami(map));
        return String.valueOf(placed[0].orderId);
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

    /** A trip from 东风广场 to 翠湖公园 that a driver took, the member boarded and the driver ended: it waits for payment. */
    static String finishedTrip(Backend backend, String memberId) {
        String orderId = call(memberId);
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

    /** A tap on a view that lets through one tap a second (ClickUtil): waits out the last one first. */
    static void tapGuarded(View view) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        tap(view);
    }

    /**
     * Replies reach the screens later on the main looper, as on a phone, instead of inside the
     * call. Undo with {@link #repliesInline()}.
     */
    static void repliesOnMainLooper() {
        repliesOn(AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /** Replies handled inside the call again, as the Backend rule set it. */
    static void repliesInline() {
        repliesOn(Schedulers.immediate());
    }

    private static void repliesOn(final Scheduler scheduler) {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return scheduler;
            }
        });
    }

    /** The info bundle a place picker was opened with. */
    static Bundle info(Intent intent) {
        return intent.getBundleExtra("info");
    }
}
