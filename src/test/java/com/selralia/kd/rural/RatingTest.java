/*
 * Prepares an arrived ride entirely through the server: paidRide books and pays it, geton is
 * posted, and the ride is marked arrived. It then rates the driver from the rural orders list,
 * hosted in a bare activity. Tapping the order's row opens the rating screen, where five stars and
 * the first option are picked. The ping_driver request and the RATED state are then checked.
 */
package com.selralia.kd.rural;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.PingjiaChengxiangActivity;
import com.selralia.kd.fragment.ChengxiangOrderListFragment;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Rural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rate the driver of a finished ride from my rural orders (MyOrder's 城乡 tab, hosted bare). */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void rateTheDriverOfAnArrivedRide() {
        String me = Steps.signIn(backend, "13600001501", 50);
        String orderId = Steps.paidRide(backend, me);
        // Boarding is posted as another phone would post it, because no detail screen is opened
        // here.
        Steps.post(backend, "index.php/api/Town/geton", "orderId", orderId);
        backend.server.rural.arrive(orderId);

        ChengxiangOrderListFragment orders = Steps.host(new ChengxiangOrderListFragment());
        RecyclerView rows = orders.getView().findViewById(R.id.recycle_view);
        // The new member has only this one order.
        assertEquals(1, Steps.rows(rows));
        assertEquals("待评价", Steps.text(Steps.row(rows, 0), R.id.tv_order_status));
        Steps.tap(Steps.row(rows, 0));

        PingjiaChengxiangActivity rate = Steps.open(PingjiaChengxiangActivity.class,
                Steps.started(orders.getActivity(), PingjiaChengxiangActivity.class));
        assertEquals("杨师傅", Steps.text(rate, R.id.tv_siji_name));
        assertEquals("云A·X5501", Steps.text(rate, R.id.tv_tiqian_chepai));
        Steps.tap(rate, R.id.iv_five);
        Steps.tap(Steps.row(rate.findViewById(R.id.recycle_view), 0));
        Steps.tap(rate, R.id.tv_pingjia);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/Town/ping_driver");
        assertEquals(orderId, sent.get("orderId"));
        // The star count comes through as a Long 5, matching the fifth star tapped.
        assertEquals(5L, sent.get("star"));
        assertEquals(Rural.RATED, backend.server.rural.state(orderId));
    }
}
