/*
 * Robolectric tests of the older wallet screens against the local server: an Alipay top-up and the
 * records it leaves, withdrawals with their balance checks, income and points lists with a
 * date-range check, and vouchers split by use. A test signs a member in, seeds money, orders or
 * vouchers on the server, and drives a screen through Steps. It then checks both what the app sent
 * and what later screens show. An Alipay payment is completed from the server side by posting the
 * notify that alipayPaid builds, so the balance change comes from the server and not from the app.
 */
package com.selralia.kd.old1;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.selralia.kd.R;
import com.selralia.kd.activity.IncomeDetailActivity;
import com.selralia.kd.activity.RechargeActivity;
import com.selralia.kd.activity.RechargeOrWithdrawalRecordActivity;
import com.selralia.kd.activity.RechargeRecordActivity;
import com.selralia.kd.activity.ScoreDetailActivity;
import com.selralia.kd.activity.VouchersActivity;
import com.selralia.kd.activity.WithdrawalActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older wallet: top up and its records, withdraw, income, points and vouchers. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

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

    /** What Alipay's server tells the app's server once the member paid. */
    private void alipayPaid(String tradeNo, String amount) throws IOException {
        // Posts the form fields straight to the notify path under /qantas; setDoOutput makes the
        // connection a POST, and reading the response code is what sends the request.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.server.port()
                + "/qantas/rest/app.server/app/pay/alipayNotify").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS&total_amount=" + amount)
                .getBytes(StandardCharsets.UTF_8));
        // A reply other than 200 fails the test here, before any balance is checked.
        assertEquals(200, post.getResponseCode());
    }

    /**
     * The record and voucher screens keep their ListView inside a container view, so the list is
     * found under that container's id.
     */
    private static ListView list(android.app.Activity activity, int container) {
        return (ListView) activity.findViewById(container).findViewById(R.id.listview);
    }

    @Test
    public void aTopUpByAlipayMakesTheRechargeAndShowsOnceItIsPaid() throws IOException {
        String userId = Steps.signIn(backend, "13300000001");
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // The Alipay package is installed in the shadow package manager before the screen opens,
        // so the screen finds it present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        RechargeActivity recharge = Steps.open(RechargeActivity.class);
        assertEquals("100元（送10元）", Steps.text(recharge, R.id.textview_100));
        assertEquals("￥0.00", Steps.text(recharge, R.id.tv_current_balance));

        // Choosing 100 and then Alipay sends rechargeHandles with money 100.0 and a getPayInfo
        // request of type 0, whose orderNum is then paid through the notify.
        Steps.tap(recharge, R.id.checkbox_100);
        Steps.tap(recharge, R.id.rl_alipay);

        assertEquals("100.0", backend.server.lastRequest("app/recharge/rechargeHandles").get("money"));
        Map<String, Object> pay = backend.server.lastRequest("app/pay/getPayInfo");
        assertEquals("0", pay.get("type"));
        alipayPaid((String) pay.get("orderNum"), "100.00");
        // Paying 100.00 leaves 110.0 on the account, which is the 100 plus the 10 the option
        // offers.
        assertEquals(110.0, (double) backend.server.user("13300000001").get("money"), 0.001);

        RechargeOrWithdrawalRecordActivity records = Steps.open(RechargeOrWithdrawalRecordActivity.class);
        ListView rows = list(records, R.id.navigate_record);
        // items leaves out the pull header and the load-more footer, so one record counts; its row
        // is read at position 1 because the header takes position 0 of the adapter.
        assertEquals(1, Steps.items(rows));
        assertEquals("100元", Steps.text(Steps.row(rows, 1), R.id.tv_amount));
        RechargeRecordActivity all = Steps.open(RechargeRecordActivity.class);
        View row = Steps.row((ListView) all.findViewById(R.id.recharge_record_lv), 0);
        assertEquals("赠送金额：10.0", Steps.text(row, R.id.item_lv_recharge_record_tv_giveaway));
    }

    @Test
    public void aWithdrawalLeavesTheBalanceAndShowsInTheRecords() {
        String userId = Steps.signIn(backend, "13300000003");
        // A credit of 100 makes the hint read 100.0, and after withdrawing 30 the hint drops to
        // 70.0 once the reply is handled.
        backend.server.wallet.credit(userId, 100, "充值");
        WithdrawalActivity withdraw = Steps.open(WithdrawalActivity.class);
        assertEquals("本次可提现100.0元", ((android.widget.EditText) withdraw.findViewById(R.id.et_money)).getHint().toString());

        Steps.type(withdraw, R.id.et_account, "王五");
        Steps.type(withdraw, R.id.et_bank_card_number, "6222020200001234567");
        Steps.type(withdraw, R.id.et_money, "30");
        Steps.tap(withdraw, R.id.submit_btn);

        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("本次可提现70.0元", ((android.widget.EditText) withdraw.findViewById(R.id.et_money)).getHint().toString());
        RechargeOrWithdrawalRecordActivity records = Steps.open(RechargeOrWithdrawalRecordActivity.class);
        // The record screen must be switched to the withdrawal tab before reading, and row 1 again
        // skips the header.
        Steps.tap(records, R.id.tv_withdrawal);
        ListView rows = list(records, R.id.navigate_record);
        assertEquals("30元", Steps.text(Steps.row(rows, 1), R.id.tv_amount));
    }

    @Test
    public void incomeAndPointsAreListed() {
        String userId = Steps.signIn(backend, "13300000005");
        // One income of 12.5 and two scores of 20 and 5 are seeded, so the total reads 25.
        backend.server.oldApp.addIncome(userId, 12.5, System.currentTimeMillis());
        backend.server.oldApp.addScore(userId, 20, "完成行程", System.currentTimeMillis());
        backend.server.oldApp.addScore(userId, 5, "评价司机", System.currentTimeMillis());

        IncomeDetailActivity income = Steps.open(IncomeDetailActivity.class);
        ListView incomeRows = (ListView) income.findViewById(R.id.listview);
        assertEquals(1, Steps.items(incomeRows));
        assertEquals("+12.50元", Steps.text(Steps.row(incomeRows, 1), R.id.tv_amount));

        ScoreDetailActivity score = Steps.open(ScoreDetailActivity.class);
        assertEquals("25", Steps.text(score, R.id.tv_total_score));
        ListView scoreRows = (ListView) score.findViewById(R.id.listview);
        // Row 1 is the first item after the header, and it holds the 5-point entry that was added
        // last.
        assertEquals("评价司机", Steps.text(Steps.row(scoreRows, 1), R.id.tv_voucher_style));
        assertEquals("+5分", Steps.text(Steps.row(scoreRows, 1), R.id.tv_amount));
    }

    @Test
    public void aRangeWithoutItsEndIsNotQueried() {
        Steps.signIn(backend, "13300000006");
        ScoreDetailActivity score = Steps.open(ScoreDetailActivity.class);

        // Only a start date is confirmed in the date dialog; querying then toasts and keeps that
        // start shown as yyyy-MM-dd.
        Steps.tap(score, R.id.tv_start_time);
        Steps.tapInDialog(score, "DatePickerDialog", R.id.confirm_btn);
        Steps.tap(score, R.id.btn_select);

        assertEquals("请选择完整的时间", ShadowToast.getTextOfLatestToast());
        assertTrue(Steps.text(score, R.id.tv_start_time).matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void vouchersShowUnusedAndUsedApart() {
        String userId = Steps.signIn(backend, "13300000007");
        // Thirty days in milliseconds is 30·24·3600·1000 = 2,592,000,000, which is past int range,
        // so the long literal 30L is needed.
        long monthAhead = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        backend.server.oldApp.addVoucher(userId, 0, 5, monthAhead);
        // addVoucher returns the voucher's id, which useVoucher then marks used; the voucher
        // seeded with 0 is listed as 快车券 and the used one with 6 as 出租车券.
        int used = backend.server.oldApp.addVoucher(userId, 6, 3, monthAhead);
        backend.server.oldApp.useVoucher(userId, used);
        VouchersActivity vouchers = Steps.open(VouchersActivity.class);

        ListView unused = list(vouchers, R.id.navigate_vouchers);
        assertEquals(1, Steps.items(unused));
        assertEquals("快车券", Steps.text(Steps.row(unused, 1), R.id.tv_voucher_style));
        // Tapping the used tab refills the same container's list, and a used row shows iv_used.
        Steps.tap(vouchers, R.id.tv_used);
        ListView usedRows = list(vouchers, R.id.navigate_vouchers);
        View row = Steps.row(usedRows, 1);
        assertEquals("出租车券", Steps.text(row, R.id.tv_voucher_style));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_used).getVisibility());
    }

    @Test
    public void aDecimalAmountAboveTheBalanceIsRefusedAndTheBankNameIsSent() {
        String userId = Steps.signIn(backend, "13300000008");
        backend.server.wallet.credit(userId, 100, "充值");
        WithdrawalActivity withdraw = Steps.open(WithdrawalActivity.class);
        Steps.type(withdraw, R.id.et_account, "王五");
        Steps.type(withdraw, R.id.et_bank_card_number, "6222020200001234567");
        Steps.type(withdraw, R.id.et_bank_name, "工商银行");
        // 100.5 exceeds the 100 balance only by a fraction, so the amount is compared as a
        // decimal; it is refused and no applyWithdrawals request is sent.
        Steps.type(withdraw, R.id.et_money, "100.5");
        Steps.tap(withdraw, R.id.submit_btn);

        assertEquals("您提现的金额应不超过您的余额", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("app/withdrawals/applyWithdrawals"));

        // A valid amount with the bank name filled in now sends bankName along.
        Steps.type(withdraw, R.id.et_money, "30");
        Steps.tap(withdraw, R.id.submit_btn);
        assertEquals("工商银行", backend.server.lastRequest("app/withdrawals/applyWithdrawals").get("bankName"));
    }
}
