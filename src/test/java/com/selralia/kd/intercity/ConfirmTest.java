/*
 * Confirms a seat order on the intercity confirm screen, reached from the seat screen after
 * picking the rear seat. Pickup and drop-off points are chosen on a chooser opened for a result,
 * changed by each test and returned to the confirm screen. A coupon comes from the popup list, and
 * payment is picked in the popup. The checks cover the shown total, the fields of the
 * call_city_car request, the stored order and the member's balance. Replies run on the main looper
 * between the Before and After methods.
 */
package com.selralia.kd.intercity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiChooseSeatActivity;
import com.selralia.kd.activity.ChengjiConfirmOrderActivity;
import com.selralia.kd.activity.ChengjiOrderDetailActivity;
import com.selralia.kd.activity.ChengjiShangxiacheAddressChoooseActivity;
import com.selralia.kd.fragment.ChengjiBanciZhiDa02Fragment;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import stubserver.Intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirm tomorrow's 08:00 昆明西部客运站 to 大理站 on its rear left seat (140.00): pickup
 * and drop-off points with the fee shown, a coupon, and paying from the balance; WeChat answers
 * unpaid; and a passenger missing for the seats.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void replies() {
        Steps.repliesOnMainLooper();
    }

    @After
    public void inline() {
        Steps.repliesInline();
    }

    /**
     * Picks the rear seat and goes on; openStarted opens the confirm screen from the intent the
     * seat screen started.
     */
    static ChengjiConfirmOrderActivity openConfirm() {
        ChengjiChooseSeatActivity seats = SeatsTest.openSeats(ChengjiBanciZhiDa02Fragment.class);
        Steps.tap(seats, R.id.ll_wuzuoche_houzuo);
        Steps.tap(seats, R.id.tv_xiayibu);
        return Steps.openStarted(seats, ChengjiConfirmOrderActivity.class);
    }

    /** Opens the point chooser from this row, lets the test act on it, and returns its answer to the confirm screen. */
    static void choosePoint(ChengjiConfirmOrderActivity confirm, int row, Consumer<ChengjiShangxiacheAddressChoooseActivity> act) {
        Steps.tap(confirm, row);
        ShadowActivity.IntentForResult started = Steps.startedForResult(confirm, ChengjiShangxiacheAddressChoooseActivity.class);
        ChengjiShangxiacheAddressChoooseActivity chooser = Steps.open(ChengjiShangxiacheAddressChoooseActivity.class, started.intent);
        act.accept(chooser);
        Steps.returnResult(confirm, started, chooser);
    }

    /** Both ends at the stations themselves. */
    static void goToTheStations(ChengjiConfirmOrderActivity confirm) {
        // Tapping the fee details on the chooser sets the end at the station itself; the first
        // test shows 大理站 as the end this way.
        choosePoint(confirm, R.id.ll_shangche_address_add, c -> Steps.tap(c, R.id.tv_feiyong_mingxi));
        choosePoint(confirm, R.id.ll_xiache_address_add, c -> Steps.tap(c, R.id.tv_feiyong_mingxi));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(Map<String, Object> detail) {
        return (Map<String, Object>) detail.get("find");
    }

    @Test
    public void pickedUpForAFeeDroppedAtTheStationWithACouponPaidFromTheBalance() {
        Steps.signIn(backend, "13600000041", 1000);
        Steps.standAt(Steps.CUIHU_LAT, Steps.CUIHU_LNG);
        ChengjiConfirmOrderActivity confirm = openConfirm();
        // The chosen seat costs 140.0 before any point or coupon.
        assertEquals("¥140.0", Steps.text(confirm, R.id.tv_total));
        assertTrue(Steps.shown(confirm, R.id.ll_lianxiren));

        // A pickup point in range of where the member stands adds a 6.0 fee, shown before
        // confirming.
        choosePoint(confirm, R.id.ll_shangche_address_add, chooser -> {
            assertEquals("¥6.0", Steps.text(chooser, R.id.tv_jiesongfei));
            assertEquals("服务范围内", Steps.text(chooser, R.id.tv_zuijin_address));
            Steps.tap(chooser, R.id.tv_confirm);
        });
        assertEquals("翠湖公园", Steps.text(confirm, R.id.tv_qidian));
        assertEquals("（上车地址→昆明西部客运站，接送费：￥6.0）", Steps.text(confirm, R.id.tv_qidian_desc));
        // 140.0 + 6.0 pickup fee = 146.0.
        assertEquals("¥146.0", Steps.text(confirm, R.id.tv_total));
        assertEquals("1张优惠券可用", Steps.text(confirm, R.id.tv_dikouquan));

        Steps.tap(confirm, R.id.rl_dikouquan);
        RecyclerView coupons = PassengersTest.popup(confirm).findViewById(R.id.recycle_view);
        Steps.tap(Steps.row(coupons, 0));
        // The coupon is chosen before the drop-off, and the 10.0 it takes off shows at once.
        assertEquals("抵扣10.0元", Steps.text(confirm, R.id.tv_dikouquan));

        choosePoint(confirm, R.id.ll_xiache_address_add, chooser -> Steps.tap(chooser, R.id.tv_feiyong_mingxi));
        assertEquals("大理站", Steps.text(confirm, R.id.tv_zhongdian));
        // Dropping at the station adds nothing, so 146.0 − 10.0 = 136.0.
        assertEquals("¥136.0", Steps.text(confirm, R.id.tv_total));

        Steps.tap(confirm, R.id.tv_xiayibu);
        Steps.tap(PassengersTest.popup(confirm).findViewById(R.id.ll_yue));
        Intent detail = Steps.started(confirm, ChengjiOrderDetailActivity.class);
        String orderId = detail.getStringExtra("orderId");
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/call_city_car");
        // The balance choice goes out as payment 3.0. The station drop-off goes as end_price "-2"
        // next to the 6.0 pickup price.
        assertEquals(3.0, ((Number) sent.get("payment")).doubleValue(), 0);
        assertEquals("6.0", sent.get("start_price"));
        assertEquals("-2", sent.get("end_price"));
        Map<String, Object> order = find(backend.server.intercity.order(orderId));
        assertEquals(Intercity.PAID, order.get("order_state"));
        assertEquals("136.00", order.get("total_amount"));
        assertEquals(2, order.get("start_zhan_id"));
        // The member started with 1000 and paid 136.00, leaving 864.
        assertEquals(864.0, (Double) backend.server.user("13600000041").get("money"), 0.001);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void weChatAnswersAPaymentOrderAndTheTripWaitsForPayment() {
        String me = Steps.signIn(backend, "13600000042", 1000);
        ChengjiConfirmOrderActivity confirm = openConfirm();
        goToTheStations(confirm);

        Steps.tap(confirm, R.id.tv_xiayibu);
        Steps.tap(PassengersTest.popup(confirm).findViewById(R.id.ll_weixin));
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/call_city_car");
        // WeChat goes out as payment 2.0. The order is stored with state 0.0 and the balance stays
        // at 1000, so nothing was taken.
        assertEquals(2.0, ((Number) sent.get("payment")).doubleValue(), 0);
        assertEquals(ChengjiShangxiacheAddressChoooseActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName()); // the last one, not the order
        List<?> orders = (List<?>) Steps.post(backend, "index.php/api/User/order_list_city",
                Steps.fields("memberId", me, "page", 1, "size", 10));
        assertEquals(1, orders.size());
        assertEquals(0.0, ((Map<?, ?>) orders.get(0)).get("order_state"));
        assertEquals(1000.0, (Double) backend.server.user("13600000042").get("money"), 0.001);
    }

    @Test
    public void confirmingWithoutAPassengerForTheSeatIsStopped() {
        Steps.signIn(backend, "13600000043", 1000);
        ChengjiConfirmOrderActivity confirm = openConfirm();
        goToTheStations(confirm);
        RecyclerView riders = confirm.findViewById(R.id.recycle_view_chengcheren);
        // Removing the only rider leaves the list empty while one seat is still chosen.
        Steps.tap(Steps.row(riders, 0).findViewById(R.id.ll_remove));
        assertEquals(0, Steps.rows(riders));

        Steps.tap(confirm, R.id.tv_xiayibu);
        assertEquals("您选择了1个座位，请再添加1位乘车人", ShadowToast.getTextOfLatestToast());
        // No order request reached the server.
        assertNull(backend.server.lastRequest("index.php/api/User/call_city_car"));
    }

    /**
     * Here the coupon is picked after both points are set, unlike the first test.
     */
    @Test
    public void aCouponChosenAfterThePointsIsTakenOffTheTotalSent() {
        Steps.signIn(backend, "13600000044", 1000);
        Steps.standAt(Steps.CUIHU_LAT, Steps.CUIHU_LNG);
        ChengjiConfirmOrderActivity confirm = openConfirm();
        choosePoint(confirm, R.id.ll_shangche_address_add, chooser -> Steps.tap(chooser, R.id.tv_confirm));
        choosePoint(confirm, R.id.ll_xiache_address_add, chooser -> Steps.tap(chooser, R.id.tv_feiyong_mingxi));
        assertEquals("¥146.0", Steps.text(confirm, R.id.tv_total));

        Steps.tap(confirm, R.id.rl_dikouquan);
        Steps.tap(Steps.row(PassengersTest.popup(confirm).findViewById(R.id.recycle_view), 0));
        assertEquals("¥136.0", Steps.text(confirm, R.id.tv_total));

        Steps.tap(confirm, R.id.tv_xiayibu);
        Steps.tap(PassengersTest.popup(confirm).findViewById(R.id.ll_yue));
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/call_city_car");
        // The total sent is the discounted 136.0, not the 146.0 shown before the coupon.
        assertEquals(136.0, ((Number) sent.get("total_price")).doubleValue(), 0.001);
    }
}
