package com.selralia.kd.orders;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiChoose2SeatActivity;
import com.selralia.kd.activity.ChengjiConfirmOrderActivity;
import com.selralia.kd.activity.ChengjiOrderDetailActivity;
import com.selralia.kd.activity.ChengjiSaoBanciActivity;
import com.selralia.kd.activity.ChengjiShangxiacheAddressChoooseActivity;
import com.selralia.kd.activity.KuaicheOrderDetailActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.KuaicheChuzucheSaoBean;
import com.selralia.kd.beans.SaoBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.utils.JiamiUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import stubserver.Intercity;
import stubserver.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning a driver's code: what the home screen does with the scanned text (an express or taxi
 * code starts an order with that driver; an intercity code opens the car's shifts), from the
 * screen the scan opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Rule
    public Backend backend = new Backend();

    /** What the home screen does with a scanned express or taxi code: the server's order, or null when refused. */
    private static KuaicheChuzucheSaoBean orderByCode(String code) {
        SaoBean saoBean = new Gson().fromJson(code, SaoBean.class);
        Map<String, Object> params = new HashMap<>();
        params.put("driverId", saoBean.getDriverId());
        params.put("app_name", saoBean.getApp_name());
        params.put("car_type", saoBean.getCar_type());
        params.put("memberId", BaseApp.getModel().getUser_id());
        final KuaicheChuzucheSaoBean[] got = new KuaicheChuzucheSaoBean[1];
        HttpUtils.user_kuai_chuzu_sao(new SubscriberRes<KuaicheChuzucheSaoBean>() {
            @Override
            public void onSuccess(KuaicheChuzucheSaoBean bean) {
                got[0] = bean;
            }
        }, JiamiUtil.jiami(params));
        return got[0];
    }

    /** The shift screen as the home screen opens it for an intercity code. */
    private static ChengjiSaoBanciActivity openShifts(String driverId) {
        return Steps.open(ChengjiSaoBanciActivity.class, Steps.intent(ChengjiSaoBanciActivity.class)
                .putExtra("driverId", driverId).putExtra("appName", "城际司机端"));
    }

    private static String tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** An express driver's code; the order the server started with that driver opens. */
    @Test
    public void anExpressDriversCodeOpensTheOrderWithThatDriver() {
        String me = Steps.signIn(backend, "13810000001", 0);
        KuaicheChuzucheSaoBean order = orderByCode("{\"car_type\":\"2\",\"driverId\":\"2\",\"app_name\":\"快车司机端\"}");
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/Driving/qrcode_kuai");
        assertEquals(me, sent.get("memberId"));
        assertEquals("2", sent.get("driverId"));

        KuaicheOrderDetailActivity screen = Steps.open(KuaicheOrderDetailActivity.class,
                Steps.intent(KuaicheOrderDetailActivity.class).putExtra("orderId", order.orderId));
        assertTrue(Steps.shown(screen, R.id.ll_siji_yijiedan));
        assertEquals("李师傅", Steps.text(screen, R.id.tv_siji_name));
        assertEquals("云A·K5678", Steps.text(screen, R.id.tv_chepai));
        Steps.tap(screen, R.id.ll_queren_shangche);
        Steps.tap(screen, R.id.tv_confirm);
        assertEquals("行程中", Steps.text(screen, R.id.tv_head));
    }

    /** A taxi driver's code read as an express one is refused, and nothing opens. */
    @Test
    public void aCodeOfAnotherServiceIsRefused() {
        Steps.signIn(backend, "13810000002", 0);
        assertNull(orderByCode("{\"car_type\":\"2\",\"driverId\":\"11\",\"app_name\":\"出租车司机端\"}"));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
    }

    /** A driver already serving the member who scanned first can't be scanned by another. */
    @Test
    public void aDriverServingAnOrderIsRefused() {
        Steps.signIn(backend, "13810000005", 0);
        String code = "{\"car_type\":\"1\",\"driverId\":\"12\",\"app_name\":\"出租车司机端\"}";
        KuaicheChuzucheSaoBean first = orderByCode(code);
        assertEquals(Orders.ARRIVED, first.state);
        Steps.signIn(backend, "13810000006", 0);
        assertNull(orderByCode(code));
        assertEquals("司机正在服务中", ShadowToast.getTextOfLatestToast());
    }

    /** An intercity car's code: tomorrow's shifts of the car, a seat chosen and booked from the balance. */
    @Test
    public void anIntercityCarsCodeOpensItsShiftsAndASeatIsBooked() {
        Steps.repliesOnMainLooper();
        try {
            String me = Steps.signIn(backend, "13810000003", 500);
            ChengjiSaoBanciActivity shifts = openShifts("401");
            Steps.tap(shifts, R.id.ll_after);
            assertEquals(tomorrow(), Steps.text(shifts, R.id.tv_date));
            assertEquals("昆明西部客运站", Steps.text(shifts, R.id.tv_qidian));
            assertEquals("楚雄站", Steps.text(shifts, R.id.tv_zhongdian));
            RecyclerView list = shifts.findViewById(R.id.recycle_view);
            assertEquals(4, Steps.rows(list));
            assertEquals("07:00", Steps.text(Steps.row(list, 0), R.id.tv_kaishi_time));
            assertEquals("401", backend.server.lastRequest("index.php/api/Driving/sao_qrcode").get("driverId"));

            Steps.tap(Steps.row(list, 0));
            ChengjiChoose2SeatActivity seats = Steps.openStarted(shifts, ChengjiChoose2SeatActivity.class);
            assertTrue(Steps.shown(seats, R.id.ll_wuzuoche));
            Steps.tap(seats, R.id.ll_wuzuoche_houzuo);
            assertEquals("¥70.0", Steps.text(seats, R.id.tv_zongji));
            Steps.tap(seats, R.id.tv_xiayibu);

            ChengjiConfirmOrderActivity confirm = Steps.openStarted(seats, ChengjiConfirmOrderActivity.class);
            atTheStation(confirm, R.id.ll_shangche_address_add);
            atTheStation(confirm, R.id.ll_xiache_address_add);
            Steps.tap(confirm, R.id.tv_xiayibu);
            Steps.tap(Steps.popup(confirm).findViewById(R.id.ll_yue));
            Intent detail = Steps.started(confirm, ChengjiOrderDetailActivity.class);
            Map<?, ?> order = (Map<?, ?>) backend.server.intercity.order(detail.getStringExtra("orderId")).get("find");
            assertEquals(Intercity.PAID, order.get("order_state"));
            assertEquals("70.00", order.get("total_amount"));
            assertEquals(430.0, (Double) backend.server.user("13810000003").get("money"), 0.001);
        } finally {
            Steps.repliesInline();
        }
    }

    /** Getting on or off at the station itself, as the point chooser answers it. */
    private static void atTheStation(ChengjiConfirmOrderActivity confirm, int row) {
        Steps.tap(confirm, row);
        ShadowActivity.IntentForResult started = shadowOf(confirm).getNextStartedActivityForResult();
        ChengjiShangxiacheAddressChoooseActivity chooser = Steps.open(ChengjiShangxiacheAddressChoooseActivity.class, started.intent);
        Steps.tap(chooser, R.id.tv_feiyong_mingxi);
        shadowOf(confirm).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Backend.idle();
    }

    /** The code of a driver with no intercity car: the server refuses it and no shift shows. */
    @Test
    public void anUnknownIntercityDriverShowsNoShifts() {
        Steps.repliesOnMainLooper();
        try {
            Steps.signIn(backend, "13810000004", 0);
            ChengjiSaoBanciActivity shifts = openShifts("2");
            assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
            assertEquals(0, Steps.rows((RecyclerView) shifts.findViewById(R.id.recycle_view)));
        } finally {
            Steps.repliesInline();
        }
    }
}
