package com.selralia.kd.points;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.utils.JiamiUtil;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the points tests share: signing in, server-side facts, opening screens, tapping, rows. */
final class Steps {

    private Steps() {
    }

    /** A user on the stand-in server, signed in on the app; returns its memberId. */
    static String signIn(Backend backend, String tel) {
        String memberId = backend.server.addUser(tel, "secret");
        BaseApp.getModel().setUser_id(memberId);
        BaseApp.getModel().setLogin(true);
        return memberId;
    }

    /** The user's points on the server. */
    static int points(Backend backend, String tel) {
        return ((Number) backend.server.user(tel).get("integral")).intValue();
    }

    /**
     * An order of the member placed at this time ("yyyy-MM-dd HH:mm:ss", null = now), paid from the
     * balance topped up for it, as the order areas pay through the wallet.
     */
    static void paidOrder(Backend backend, String memberId, double total, String addtime) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", 9000 + (int) total);
        order.put("orders_total", total);
        order.put("addtime", addtime);
        backend.server.wallet.credit(memberId, total, "余额充值");
        backend.server.wallet.pay(memberId, total, "订单支付", order);
    }

    /** The signed-in user's default delivery address, added as the address screen adds it. */
    static void addAddress(String memberId) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("trueName", "张三");
        map.put("tel", "13900000000");
        map.put("area", "云南省昆明市五华区");
        map.put("address", "人民中路1号");
        map.put("is_default", 1);
        HttpUtils.add_address(new SubscriberRes() {
            @Override
            public void onSuccess(Object o) {
            }
        }, JiamiUtil.jiami(map));
    }

    /** A friend signing up on the referral page of the member (its form posts id, tel, password). */
    static void signUpReferred(Backend backend, String referrerId, String tel) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.server.port()
                + "/index.php/api/Index/share").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "id=" + referrerId + "&tel=" + tel + "&password=" + URLEncoder.encode("secret", "UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(true, answer.contains("\"code\":200"));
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

    static void tap(View view) {
        view.performClick();
        // ButterKnife re-enables its clicks on the main looper
        Backend.idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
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
