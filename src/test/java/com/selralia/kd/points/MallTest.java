/*
 * Drives the points mall from its grid through an item's detail screen to the exchange and the
 * records list. Points are seeded by a paid order and an address is added before the mall opens.
 * Afterward each test reads the server's copy of the ti_order request, or the member's points, to
 * see what was sent or spent. In the grid, row 0 is a header holding the hot list and the links,
 * and the items start at row 1.
 */
package com.selralia.kd.points;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.GoodDetailActivity;
import com.selralia.kd.activity.GoodIndexActivity;
import com.selralia.kd.activity.JifenDuihuanActivity;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.widget.ShouhuoAddressPopup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The points mall from the drawer: browse, open an item, exchange it for points with an address. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Rule
    public Backend backend = new Backend();

    /** As the drawer's 积分商城 entry opens it. */
    private GoodIndexActivity openMall() {
        return Steps.open(GoodIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodIndexActivity.class));
    }

    private static RecyclerView grid(GoodIndexActivity mall) {
        return mall.findViewById(R.id.recycle_view);
    }

    /** The hot list in the grid's header. */
    private static RecyclerView hotList(GoodIndexActivity mall) {
        // recycle_view_hot sits inside the grid's header row, which is only in the view tree once
        // row 0 has been laid out.
        Steps.row(grid(mall), 0);
        return mall.findViewById(R.id.recycle_view_hot);
    }

    @Test
    public void exchangeAnItemWithADeliveryAddressSpendsPointsAndShowsInTheRecords() {
        String memberId = Steps.signIn(backend, "13800001401");
        Steps.addAddress(memberId);
        // An order of 500 gives 500 points; two cups at 200 each then leave the 100 checked below.
        Steps.paidOrder(backend, memberId, 500, null);
        GoodIndexActivity mall = openMall();

        // the header (with the hot list) and four items in the grid
        assertEquals(5, grid(mall).getAdapter().getItemCount());
        assertEquals(2, hotList(mall).getAdapter().getItemCount());
        View first = Steps.row(grid(mall), 1);
        assertEquals("定制保温杯", Steps.text(first, R.id.tv_name));
        assertEquals("200积分", Steps.text(first, R.id.tv_duihuan_jifen));

        Steps.tap(first);
        GoodDetailActivity detail = Steps.openStarted(mall, GoodDetailActivity.class);
        assertEquals("定制保温杯 500ml", Steps.text(detail.getWindow().getDecorView(), R.id.tv_title));
        // tv_jia raises the quantity from one to two, which is why the request carries num 2 and
        // 400 points are spent.
        Steps.tap(detail, R.id.tv_jia);
        Steps.tap(detail, R.id.ll_duihuan_now);
        View popup = Steps.popup(detail);
        assertTrue(popup instanceof ShouhuoAddressPopup);
        Steps.tap(popup.findViewById(R.id.tv_confirm));

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/Driving/ti_order");
        assertEquals("2", String.valueOf(sent.get("num")));
        assertEquals(100, Steps.points(backend, "13800001401"));
        assertEquals("14", Steps.text(detail.getWindow().getDecorView(), R.id.tv_yiduihuan_num));

        // The records link is also in the grid's header, so row 0 is laid out again to reach it.
        Steps.tap(Steps.row(grid(mall), 0).findViewById(R.id.ll_duihuan_jilu));
        JifenDuihuanActivity records = Steps.openStarted(mall, JifenDuihuanActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("定制保温杯", Steps.text(Steps.row(list, 0), R.id.tv_name));
        // The record shows the points spent in total, 2 × 200 = 400, not the unit price.
        assertEquals("400", Steps.text(Steps.row(list, 0), R.id.tv_duihuan_jifen));
    }

    @Test
    public void quickExchangeWithTooFewPointsIsRefusedAndKeepsThePoints() {
        String memberId = Steps.signIn(backend, "13800001402");
        Steps.addAddress(memberId);
        // 120 points fall short of the first hot item's 200, so the server refuses the exchange
        // and the balance stays at 120.
        Steps.paidOrder(backend, memberId, 120, null);
        GoodIndexActivity mall = openMall();

        // the first hot item costs 200
        Steps.tap(Steps.row(hotList(mall), 0).findViewById(R.id.ll_duihuan_now));
        // The quick exchange skips the detail screen, so the address popup opens over the mall
        // itself.
        Steps.tap(Steps.popup(mall).findViewById(R.id.tv_confirm));

        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(120, Steps.points(backend, "13800001402"));
    }

    @Test
    public void exchangeWithoutAnAddressIsNotSent() {
        // No address is added here, so the app refuses at the popup and sends nothing; lastRequest
        // returning null shows that ti_order was never reached.
        String memberId = Steps.signIn(backend, "13800001403");
        Steps.paidOrder(backend, memberId, 500, null);
        GoodIndexActivity mall = openMall();
        Steps.tap(Steps.row(grid(mall), 1));
        GoodDetailActivity detail = Steps.openStarted(mall, GoodDetailActivity.class);

        Steps.tap(detail, R.id.ll_duihuan_now);
        Steps.tap(Steps.popup(detail).findViewById(R.id.tv_confirm));

        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("index.php/api/Driving/ti_order"));
    }
}
