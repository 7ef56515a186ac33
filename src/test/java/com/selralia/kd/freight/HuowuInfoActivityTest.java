/*
 * Checks the freight cargo screen: the weight sent for an estimate, the estimate and its
 * breakdown, and the order posted from it. It also checks the two refusals, an overweight load and
 * a missing weight. Each test uses its own member and checks the stub server's last request per
 * endpoint. An unsent request reads as null.
 */
package com.selralia.kd.freight;

import android.widget.EditText;

import com.selralia.kd.R;
import com.selralia.kd.activity.HuowuInfoActivity;
import com.selralia.kd.activity.HuoyunPriceMingxiActivity;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Freight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The cargo, its estimate and breakdown, and the order placed (cargo screen 货物信息). */
@RunWith(RobolectricTestRunner.class)
public class HuowuInfoActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void estimateBreakdownAndOrderPlaced() {
        // Balance 0 at sign-in, so the 5.0 checked at the end does not come from this balance.
        Steps.signIn(backend, "13700000301", 0);
        HuowuInfoActivity screen = Steps.cargoWithWeight("500");
        assertEquals("13800000011", Steps.text(screen, R.id.tv_mobile));
        // The estimate request carries the vehicle type the cargo form was opened with. It is read
        // as text so that a number or a string both match.
        assertEquals("2", String.valueOf(backend.server.lastRequest("index.php/api/Driving/huo_car_price").get("type")));
        // 中面包车: 40 for the first 5 km, then 3 a km over the 23.3 km to 昆明南站
        assertEquals("94.92", Steps.text(screen, R.id.tv_money));

        Steps.tap(screen, R.id.tv_jiagemingxi);
        HuoyunPriceMingxiActivity breakdown = Steps.openStarted(screen, HuoyunPriceMingxiActivity.class);
        // The breakdown screen repeats the total, and its two parts add up to it: 40.0 start +
        // 54.92 distance = 94.92.
        assertEquals("94.92", Steps.text(breakdown, R.id.tv_money));
        assertEquals("(总里程23.3公里)", Steps.text(breakdown, R.id.tv_licheng));
        assertEquals("40.0", Steps.text(breakdown, R.id.tv_qibu_money));
        assertEquals("54.92", Steps.text(breakdown, R.id.tv_licheng_money));

        ((EditText) screen.findViewById(R.id.et_desc)).setText("冰箱一台");
        ((EditText) screen.findViewById(R.id.et_dingdan_desc)).setText("需要搬上三楼");
        Steps.tap(screen, R.id.tv_pay_now);

        Map<String, Object> sent = backend.server.lastRequest("index.php/api/Driving/call_freight");
        assertEquals("500", sent.get("weight"));
        assertEquals("2", sent.get("type_p"));
        // remakks2 carries the cargo description and remakks carries the order note; the field
        // names are the server's.
        assertEquals("冰箱一台", sent.get("remakks2"));
        assertEquals("需要搬上三楼", sent.get("remakks"));
        assertEquals("李雷", sent.get("end_lian_name"));
        // yu_type "1" is an immediate order, as opposed to the "2" a reserved one sends from the
        // tab.
        assertEquals("1", sent.get("yu_type"));
        // The test expects this order to be the first one on the fresh server, id "1". The
        // overweight test relies on that id staying empty.
        OrderdetailBean placed = Steps.order("1");
        assertEquals(5, placed.type);
        assertEquals(Freight.WAITING, placed.state);
        assertEquals(Freight.UNPAID, placed.fu);
        // The total is a double on the server side, so it is compared with a tolerance, unlike the
        // text on screen.
        assertEquals(94.92, placed.orders_total, 1e-9);
        // the payment choice comes up over the screen, with the register red packet the home gave
        assertEquals("余额：5.0元", Steps.text(screen, R.id.tv_yue));
    }

    /** Goods heavier than the vehicle carries get no estimate and no order: the server's refusal shows. */
    @Test
    public void tooHeavyForTheVehicle() {
        Steps.signIn(backend, "13700000302", 0);
        // The refusal comes from the estimate request itself, made as the screen opens with this
        // weight.
        HuowuInfoActivity screen = Steps.cargoWithWeight("1200");

        assertEquals("中面包车最多载重1000公斤，请换大一些的车型", ShadowToast.getTextOfLatestToast());
        // With no estimate, the amount stays an empty string rather than 0.
        assertEquals("", Steps.text(screen, R.id.tv_money));
        Steps.tap(screen, R.id.tv_pay_now);
        // Paying without an estimate repeats the server's refusal, and no freight call goes out.
        assertEquals("中面包车最多载重1000公斤，请换大一些的车型", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("index.php/api/Driving/call_freight"));
        assertNull(Steps.order("1"));
    }

    /** Without a weight nothing is ordered. */
    @Test
    public void noWeightNoOrder() {
        Steps.signIn(backend, "13700000303", 0);
        // The plain cargo form is opened with no weight filled in.
        HuowuInfoActivity screen = Steps.open(HuowuInfoActivity.class, Steps.cargoForm());
        Steps.tap(screen, R.id.tv_pay_now);

        // The weight check runs before any request, so the server never sees a freight call.
        assertEquals("请输入货物重量", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("index.php/api/Driving/call_freight"));
    }
}
