/*
 * Robolectric tests that drive the invoice screens against the server behind the Backend rule.
 * Each test signs in a fresh number and, where it needs them, pays orders through the server's
 * wallet. It opens each screen with an explicit intent and taps its views. When a screen was
 * started for a result, the test hands that result back itself with Steps.returnResult: title
 * screens use request 101 and the title chooser 102. Assertions read both the rendered list rows
 * and the last request the server recorded for an endpoint.
 */
package com.selralia.kd.wallet;

import android.content.Intent;
import android.view.View;

import com.selralia.kd.R;
import com.selralia.kd.activity.AddFapiaoActivity;
import com.selralia.kd.activity.FapiaoDetailActivity;
import com.selralia.kd.activity.KaijuFapiaoActivity;
import com.selralia.kd.activity.KaipiaoHistoryActivity;
import com.selralia.kd.activity.PersonFapiaoActivity;
import com.selralia.kd.activity.UpdateFapiaoActivity;
import com.selralia.kd.activity.XuanzeTaitouActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoices from the drawer: titles, issuing an invoice for paid orders, the history and its detail. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * Every test reaches its server through this rule's server field: it adds users, credits and
     * pays, and gives back the last request per path.
     */
    @Rule
    public Backend backend = new Backend();

    /** As the drawer's 发票 entry opens it. */
    private KaijuFapiaoActivity openHub() {
        // Steps.open runs the activity through setup and then idles the main looper, so the order
        // list is filled before the test counts its rows.
        return Steps.open(KaijuFapiaoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KaijuFapiaoActivity.class));
    }

    /** Taps the list's add row, fills the new title and saves it; the list is read again. */
    private void addTitle(PersonFapiaoActivity titles, boolean company, String name, String email) {
        // The add row sits after every title, at position rows - 1; with no titles it is the only
        // row, which is why titleWithoutEmailIsNotSaved taps row 0.
        Steps.tap(Steps.row(titles, Steps.rows(titles) - 1).findViewById(R.id.tv_add));
        // Fails unless the list started AddFapiaoActivity for a result with request code 101.
        ShadowActivity.IntentForResult started = Steps.startedForResult(titles, AddFapiaoActivity.class, 101);
        AddFapiaoActivity add = Steps.open(AddFapiaoActivity.class, started.intent);
        // The company form needs no switch; the personal one is reached by tapping ll_geren, and
        // only the company form takes a tax number.
        if (company) {
            Steps.type(add, R.id.et_company_name, name);
            Steps.type(add, R.id.et_company_shuihao, "91530100MA6K000001");
        } else {
            Steps.tap(add, R.id.ll_geren);
            Steps.type(add, R.id.et_taitou_name, name);
        }
        Steps.type(add, R.id.et_email, email);
        Steps.tap(add, R.id.tv_save);
        // Saving has to finish the add screen; its result is then fed back to the list, which
        // reloads its titles.
        assertTrue(add.isFinishing());
        Steps.returnResult(titles, started, add);
    }

    @Test
    public void addEditAndListCompanyAndPersonalTitles() {
        Steps.signIn(backend, "13800000201");
        // as the choose-title screen's 管理 button opens it
        PersonFapiaoActivity titles = Steps.open(PersonFapiaoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonFapiaoActivity.class));

        addTitle(titles, true, "昆明某某科技有限公司", "caiwu@example.com");
        addTitle(titles, false, "李四", "lisi@example.com");

        // Two titles plus the trailing add row make 3.
        assertEquals(3, Steps.rows(titles)); // two titles and the add row
        View company = Steps.row(titles, 0);
        assertEquals("昆明某某科技有限公司", Steps.text(company, R.id.tv_taitou_name));
        // Company rows are marked "*企业" and show the tax number behind "税号:"; personal rows are
        // marked "*个人".
        assertEquals("*企业", Steps.text(company, R.id.tv_taitou_type));
        assertEquals("税号:91530100MA6K000001", Steps.text(company, R.id.tv_shuihao_or_dizhi));
        assertEquals("*个人", Steps.text(Steps.row(titles, 1), R.id.tv_taitou_type));

        Steps.tap(company.findViewById(R.id.ll_edit));
        // Editing is started with the same request code 101 as adding.
        ShadowActivity.IntentForResult started = Steps.startedForResult(titles, UpdateFapiaoActivity.class, 101);
        UpdateFapiaoActivity edit = Steps.open(UpdateFapiaoActivity.class, started.intent);
        // The edit screen opens prefilled with the row's current name.
        assertEquals("昆明某某科技有限公司", Steps.text(edit.getWindow().getDecorView(), R.id.et_company_name));
        Steps.type(edit, R.id.et_company_name, "昆明某某信息技术有限公司");
        Steps.tap(edit, R.id.tv_save);
        Steps.returnResult(titles, started, edit);

        // After the result, row 0 carries the new name and row 1 is unchanged, so the edit neither
        // reordered nor duplicated the titles.
        assertEquals("昆明某某信息技术有限公司", Steps.text(Steps.row(titles, 0), R.id.tv_taitou_name));
        assertEquals("李四", Steps.text(Steps.row(titles, 1), R.id.tv_taitou_name));
    }

    @Test
    public void issueAnInvoiceForChosenOrdersThenSeeItInTheHistory() {
        String memberId = Steps.signIn(backend, "13800000202");
        // 100 covers both orders below, 30.0 + 12.5 = 42.5, paid from the balance.
        backend.server.wallet.credit(memberId, 100, "余额充值");
        Steps.paidOrder(backend, memberId, 9101, 30.0);
        Steps.paidOrder(backend, memberId, 9102, 12.5);
        PersonFapiaoActivity titles = Steps.open(PersonFapiaoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonFapiaoActivity.class));
        addTitle(titles, true, "昆明某某科技有限公司", "caiwu@example.com");

        KaijuFapiaoActivity hub = openHub();
        // The hub lists exactly the two paid orders.
        assertEquals(2, Steps.rows(hub));
        Steps.tap(Steps.row(hub, 0));
        Steps.tap(Steps.row(hub, 1));
        Steps.tap(hub, R.id.tv_confirm);
        // Confirming with orders selected starts the title chooser for request 102.
        ShadowActivity.IntentForResult started = Steps.startedForResult(hub, XuanzeTaitouActivity.class, 102);
        XuanzeTaitouActivity choose = Steps.open(XuanzeTaitouActivity.class, started.intent);
        // Row 0 is the only title, the company added above.
        Steps.tap(Steps.row(choose, 0));
        Steps.tap(choose, R.id.tv_confirm);

        assertTrue(choose.isFinishing());
        // The chosen ids go comma-joined in belong_order_id, with 9102 ahead of 9101.
        assertEquals("9102,9101", backend.server.lastRequest("index.php/api/User/add_order_ticket").get("belong_order_id"));
        Steps.returnResult(hub, started, choose);
        // Once the result is back, the invoiced orders leave the hub: 2 rows become 0.
        assertEquals(0, Steps.rows(hub));

        Steps.tap(hub, R.id.tv_edit); // 开票历史
        // History is started without a result, so openStarted takes the next started intent.
        KaipiaoHistoryActivity history = Steps.openStarted(hub, KaipiaoHistoryActivity.class);
        assertEquals(2, Steps.rows(history));
        View newest = Steps.row(history, 0);
        assertEquals("已开票", Steps.text(newest, R.id.tv_status));
        // The history shows the amount unformatted ("30.0"), unlike the wallet's two decimals; the
        // detail screen adds "元".
        assertEquals("30.0", Steps.text(newest, R.id.tv_money));
        Steps.tap(newest);
        FapiaoDetailActivity detail = Steps.openStarted(history, FapiaoDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("昆明某某科技有限公司", Steps.text(screen, R.id.tv_company_name));
        assertEquals("91530100MA6K000001", Steps.text(screen, R.id.tv_shuihao));
        assertEquals("30.0元", Steps.text(screen, R.id.tv_fapiao_money));

        Steps.tap(detail, R.id.tv_down_fapiao);
        // The download button opens a VIEW intent whose link points at the test server, so the
        // file address comes from the server's reply.
        Intent download = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().startsWith("http://127.0.0.1:" + backend.server.port() + "/"));
    }

    @Test
    public void nextWithoutChoosingAnOrderAsksForOne() {
        String memberId = Steps.signIn(backend, "13800000203");
        backend.server.wallet.credit(memberId, 50, "余额充值");
        Steps.paidOrder(backend, memberId, 9201, 18.0);
        KaijuFapiaoActivity hub = openHub();

        // No order row was tapped before confirming.
        Steps.tap(hub, R.id.tv_confirm);

        assertEquals("请选择要开票的订单", ShadowToast.getTextOfLatestToast());
        // The toast is the only effect; no screen is started.
        assertNull(shadowOf(hub).getNextStartedActivityForResult());
    }

    @Test
    public void titleWithoutEmailIsNotSaved() {
        Steps.signIn(backend, "13800000204");
        PersonFapiaoActivity titles = Steps.open(PersonFapiaoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonFapiaoActivity.class));
        Steps.tap(Steps.row(titles, 0).findViewById(R.id.tv_add));
        AddFapiaoActivity add = Steps.open(AddFapiaoActivity.class,
                Steps.startedForResult(titles, AddFapiaoActivity.class, 101).intent);

        // Uses the default company form, with a name but an empty email.
        Steps.type(add, R.id.et_company_name, "昆明某某科技有限公司");
        Steps.tap(add, R.id.tv_save);

        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        // The add screen stays open and the server never receives add_ticket.
        assertFalse(add.isFinishing());
        assertNull(backend.server.lastRequest("index.php/api/User/add_ticket"));
    }
}
