package com.selralia.kd.freight;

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
import android.widget.EditText;
import android.widget.TextView;


import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.selralia.kd.activity.HuowuInfoActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.fragment.HuoyunFragment;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.testing.MainTabs;
import com.selralia.kd.utils.JiamiUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the freight tests share. Places are those of the search stand-in's place list (Kunming). */
final class Steps {

    static final double DONGFENG_LAT = 25.0389, DONGFENG_LNG = 102.7205;
    /** 昆明南站, 23.3 km from 东风广场 in a straight line. */
    static final double NANZHAN_LAT = 24.8843, NANZHAN_LNG = 102.8766;

    private Steps() {
    }

    /** A member on the stand-in server with this balance, signed in on the app; returns its memberId. */
    static String signIn(Backend backend, String tel, double balance) {
        return backend.signIn(tel, balance);
    }

    /** The phone is at this place: location allowed and a fix from GPS. */
    static void standAt(double lat, double lng) {
        Backend.standAt(lat, lng);
    }

    /** The freight tab: MainActivity opened on its fifth tab. */
    static HuoyunFragment openTab() {
        return MainTabs.open(4, HuoyunFragment.class);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Backend.open(screen, intent);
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

    /** What HuoyunChooseAddressActivity hands back for an address. */
    static Intent address(String address, String detail, double lat, double lng, String name, String mobile) {
        return new Intent().putExtra("address", address).putExtra("detailAddress", detail)
                .putExtra("address_lat", String.valueOf(lat)).putExtra("address_lng", String.valueOf(lng))
                .putExtra("name", name).putExtra("mobile", mobile);
    }

    /** Taps the sender's (tv_qidian) or receiver's (tv_zhongdian) row and hands back this address as the chooser does. */
    static void choose(HuoyunFragment tab, int row, Intent result) {
        tap(tab.getView().findViewById(row));
        ShadowActivity.IntentForResult chooser = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        shadowOf(tab.getActivity()).receiveResult(chooser.intent, 200, result);
        Backend.idle();
    }

    /**
     * The cargo screen's intent as the tab sends it: the 中面包车 (second type), now, from 东风广场
     * (sender 王芳) to 昆明南站 (receiver 李雷).
     */
    static Intent cargoForm() {
        standAt(DONGFENG_LAT, DONGFENG_LNG);
        HuoyunFragment tab = openTab();
        tap(tab.getView().findViewById(R.id.iv_next));
        choose(tab, R.id.tv_qidian, address("东风东路与白塔路交叉口东风广场", "3号门", DONGFENG_LAT, DONGFENG_LNG, "王芳", "13800000011"));
        choose(tab, R.id.tv_zhongdian, address("春融街与吴樱路交叉口昆明南站", "货运窗口", NANZHAN_LAT, NANZHAN_LNG, "李雷", "13800000012"));
        tap(tab.getView().findViewById(R.id.tv_next));
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    /** The cargo screen as the tab opens it (cargoForm), with this weight typed and the estimate's pause waited out. */
    static HuowuInfoActivity cargoWithWeight(String kg) {
        HuowuInfoActivity screen = open(HuowuInfoActivity.class, cargoForm());
        ((EditText) screen.findViewById(R.id.et_zhongliang)).setText(kg);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    /** Reserved mode, then the time popup: the day after today at its first hour and minute. */
    static void reserveTomorrow(HuoyunFragment tab) {
        Activity host = tab.getActivity();
        tap(tab.getView().findViewById(R.id.tv_yuyue));
        tap(tab.getView().findViewById(R.id.ll_yuyue));
        WheelView days = host.findViewById(R.id.wheel_month_day);
        days.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        days.layout(0, 0, days.getMeasuredWidth(), days.getMeasuredHeight());
        // a tap one row below the middle picks the next day
        float y = days.getHeight() / 2f + days.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        tap(host.findViewById(R.id.tv_confirm));
    }

    /** A freight order as HuowuInfoActivity places it (cargoForm's trip, 500 kg), unpaid; its orderId. */
    static String placeOrder(String memberId) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("start_lat", String.valueOf(DONGFENG_LAT));
        map.put("start_lng", String.valueOf(DONGFENG_LNG));
        map.put("start_address", "东风东路与白塔路交叉口东风广场");
        map.put("start_address_xiang", "3号门");
        map.put("start_lian_name", "王芳");
        map.put("start_lian_tel", "13800000011");
        map.put("end_lat", String.valueOf(NANZHAN_LAT));
        map.put("end_lng", String.valueOf(NANZHAN_LNG));
        map.put("end_address", "春融街与吴樱路交叉口昆明南站");
        map.put("end_address_xiang", "货运窗口");
        map.put("end_lian_name", "李雷");
        map.put("end_lian_tel", "13800000012");
        map.put("lat", DONGFENG_LAT);
        map.put("lng", DONGFENG_LNG);
        map.put("weight", "500");
        map.put("type_p", "2");
        map.put("remakks", "");
        map.put("remakks2", "冰箱一台");
        map.put("price", "94.92");
        map.put("yuyue_time", "");
        map.put("yu_type", "1");
        final OrderdetailBean[] placed = new OrderdetailBean[1];
        HttpUtils.call_freight(new SubscriberRes<OrderdetailBean>() {
            @Override
            public void onSuccess(OrderdetailBean bean) {
                placed[0] = bean;
            }
        }, JiamiUtil.jiami(map));
        return String.valueOf(placed[0].orderId);
    }

    /** Pays the order from the balance, as the pay popup's balance choice does. */
    static void payFromBalance(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", Integer.valueOf(orderId));
        map.put("payment", 3);
        HttpUtils.chuzucheYuePay(new SubscriberRes() {
            @Override
            public void onSuccess(Object o) {
            }
        }, JiamiUtil.jiami(map));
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

    static double balance(Backend backend, String tel) {
        return ((Number) backend.server.user(tel).get("money")).doubleValue();
    }
}
