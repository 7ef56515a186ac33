/*
 * Robolectric tests of the older trip screens against the local server: the invoice screen totals
 * a member's finished orders and sends an application, the current-trip list lets one active order
 * be picked, and the share-record list shows rewards. Orders and rewards are seeded on the server
 * for a signed-in member before each screen opens. Every test points the older API at that server
 * first and clears it afterwards.
 */
package com.selralia.kd.old1;

import android.widget.ListView;
import android.widget.RadioGroup;

import com.selralia.kd.R;
import com.selralia.kd.activity.CurrentTripActivity;
import com.selralia.kd.activity.InvoiceActivity;
import com.selralia.kd.activity.ShareRecordActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import android.view.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older trips: an invoice for the finished ones, the current trip, share rewards. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void oldApi() {
        Steps.pointOldApi(backend);
    }

    @After
    public void clear() {
        Steps.clearOldApi();
    }

    @Test
    public void anInvoiceIsAskedForTheFinishedTrips() {
        String userId = Steps.signIn(backend, "13500000001");
        // Three orders are seeded for 120, 100 and 30, and the screen shows 220.00元, so only the
        // two with status 7 and 6 add up (120 + 100) while the status 3 one is left out.
        backend.server.oldApp.addOrder(userId, "2", 7, "翠湖公园", "东风广场", 120);
        backend.server.oldApp.addOrder(userId, "2", 6, "东风广场", "南屏步行街", 100);
        backend.server.oldApp.addOrder(userId, "2", 3, "南屏步行街", "圆通山", 30);
        InvoiceActivity invoice = Steps.open(InvoiceActivity.class);
        assertEquals("220.00元", Steps.text(invoice, R.id.tv_invoice_price));
        // At 220 the postage choice stays hidden; the under-200 test below shows it appearing.
        assertEquals(View.GONE, invoice.findViewById(R.id.rg_pay).getVisibility());
        assertEquals("13500000001", Steps.text(invoice, R.id.et_phone));

        Steps.type(invoice, R.id.et_title, "云南某某科技有限公司");
        Steps.type(invoice, R.id.et_receiver, "李四");
        Steps.tap(invoice, R.id.rl_address);
        // The address picker opens as a dialog fragment, and confirming it untouched fills
        // tv_address with a province, city and district.
        Steps.tapInDialog(invoice, "CityPickerDialogFragment", R.id.confirm_btn);
        assertEquals("北京 北京 东城区", Steps.text(invoice, R.id.tv_address));
        Steps.type(invoice, R.id.et_address, "东长安街1号");
        Steps.type(invoice, R.id.et_mail, "li@example.com");
        Steps.tap(invoice, R.id.btn_conform);

        // The request carries the total as 220.0, paymethod 1 and a fixed content line. After
        // success the screen finishes, and a reopened invoice shows 0.00元, so orders already
        // invoiced are not counted again.
        Map<String, Object> sent = backend.server.lastRequest("app/invoice/addInvoice");
        assertEquals("220.0", sent.get("money"));
        assertEquals("1", sent.get("paymethod"));
        assertEquals("客运服务费", sent.get("content"));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(invoice.isFinishing());
        assertEquals("0.00元", Steps.text(Steps.open(InvoiceActivity.class), R.id.tv_invoice_price));
    }

    @Test
    public void anInvoiceUnder200AsksForPostageAndNeedsATitle() {
        String userId = Steps.signIn(backend, "13500000002");
        // A single order of 35.5 falls below 200, so the postage tip and the payment choice are
        // shown.
        backend.server.oldApp.addOrder(userId, "2", 7, "翠湖公园", "东风广场", 35.5);
        InvoiceActivity invoice = Steps.open(InvoiceActivity.class);

        assertEquals("开票金额不足200元，需要支付邮费", Steps.text(invoice, R.id.tv_tip));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.rg_pay).getVisibility());
        // With no title typed, the toast asks for one and no addInvoice request is sent.
        Steps.tap(invoice, R.id.btn_conform);

        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("app/invoice/addInvoice"));
    }

    @Test
    public void theCurrentTripIsPickedToFollow() {
        String userId = Steps.signIn(backend, "13500000003");
        // The status 1 order is kept for its ordernum; the status 7 one is not listed, so the list
        // holds exactly one row.
        Map<String, Object> waiting = backend.server.oldApp.addOrder(userId, "2", 1, "翠湖公园", "东风广场", 0);
        backend.server.oldApp.addOrder(userId, "2", 7, "东风广场", "圆通山", 20);
        CurrentTripActivity trip = Steps.open(CurrentTripActivity.class);
        ListView list = (ListView) trip.findViewById(R.id.current_trip_lv);

        assertEquals(1, list.getAdapter().getCount());
        View row = Steps.row(list, 0);
        assertEquals("等待接驾", Steps.text(row, R.id.tv_statu));
        assertEquals("翠湖公园", Steps.text(row, R.id.tv_start_location));
        // Picking the row reports its ordernum to updateActiveOrder and closes the screen.
        Steps.tapRow(list, 0);

        assertEquals(waiting.get("ordernum"), backend.server.lastRequest("app/homepage/updateActiveOrder").get("ordernum"));
        assertTrue(trip.isFinishing());
    }

    @Test
    public void shareRewardsAreListed() {
        String userId = Steps.signIn(backend, "13500000004");
        // A reward of 5 shows as the single row, with its amount in the text.
        backend.server.oldApp.addReward(userId, 5);
        ShareRecordActivity records = Steps.open(ShareRecordActivity.class);

        ListView list = (ListView) records.findViewById(R.id.recharge_record_lv);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("奖励券额：5元", Steps.text(Steps.row(list, 0), R.id.item_lv_recharge_record_tv_amount));
    }
}
