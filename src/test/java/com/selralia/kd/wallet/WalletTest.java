/*
 * Robolectric tests of the wallet screens: balance and history, recharge by WeChat or Alipay, and
 * withdrawal to three kinds of account, run against the Backend rule's server. Around every test,
 * Rx main-thread work is moved onto the main looper and afterwards put back inline. Screens
 * therefore see server replies only when a Steps helper or the test idles the looper. Balances are
 * checked from the server's user record, and what was sent is checked from its last recorded
 * request per path.
 */
package com.selralia.kd.wallet;

import android.content.Intent;
import android.view.View;

import com.robinhood.ticker.TickerView;
import com.selralia.kd.R;
import com.selralia.kd.activity.MyWalletActivity;
import com.selralia.kd.activity.MyWalletRechargeActivity;
import com.selralia.kd.activity.MyWalletWithdrawActivity;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.testing.MainTabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet from the drawer: balance and history, recharge, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void repliesLater() {
        // Replies now wait for a looper idle; Steps.open and Steps.tap idle after each step, which
        // is when the screens take them in.
        Steps.repliesOnMainLooper();
    }

    @After
    public void repliesInline() {
        // Puts replies back inline so the setting does not leak into tests of other classes.
        Steps.repliesInline();
    }

    /** As the drawer's 钱包 entry opens it. */
    private MyWalletActivity openWallet() {
        return Steps.open(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
    }

    private MyWalletWithdrawActivity openWithdraw() {
        // Each call builds a fresh wallet screen and follows its tv_tixian button, asserting that
        // the withdraw screen was the one started.
        MyWalletActivity wallet = openWallet();
        Steps.tap(wallet, R.id.tv_tixian);
        return Steps.openStarted(wallet, MyWalletWithdrawActivity.class);
    }

    @Test
    public void balanceAndSpendingHistoryShow() {
        String memberId = Steps.signIn(backend, "13800000101");
        backend.server.wallet.credit(memberId, 300, "余额充值");
        Steps.paidOrder(backend, memberId, 9001, 25.5);

        MyWalletActivity wallet = openWallet();

        // 300 credited minus 25.5 paid gives 274.50; the ticker shows two decimals.
        assertEquals("274.50", ((TickerView) wallet.findViewById(R.id.gold_tv)).getText());
        // One history line for the recharge and one for the payment, newest first.
        assertEquals(2, Steps.rows(wallet));
        View newest = Steps.row(wallet, 0);
        assertEquals("快车订单支付", Steps.text(newest, R.id.tv_title));
        // Spending is signed "-" and credits "+", both with two decimals.
        assertEquals("-25.50", Steps.text(newest, R.id.tv_money));
        assertEquals("+300.00", Steps.text(Steps.row(wallet, 1), R.id.tv_money));
    }

    @Test
    public void theRegisterRedPacketTheHomeGivesIsALineOfTheHistory() {
        Steps.signIn(backend, "13800000106");
        // Opening the first main tab is what puts the 5.00 in the balance; the wallet then shows
        // that credit as its only line.
        MainTabs.open(0);

        MyWalletActivity wallet = openWallet();

        assertEquals("5.00", ((TickerView) wallet.findViewById(R.id.gold_tv)).getText());
        assertEquals(1, Steps.rows(wallet));
        assertEquals("+5.00", Steps.text(Steps.row(wallet, 0), R.id.tv_money));
    }

    @Test
    public void rechargeByWechatOrAlipayStaysUnpaid() throws InterruptedException {
        String memberId = Steps.signIn(backend, "13800000102");
        // A known balance of 20, so the end of the test can show that no recharge was credited.
        backend.server.wallet.credit(memberId, 20, "余额充值");
        MyWalletActivity wallet = openWallet();
        Steps.tap(wallet, R.id.tv_recharge);
        MyWalletRechargeActivity recharge = Steps.openStarted(wallet, MyWalletRechargeActivity.class);

        // Six preset amounts; 100.00 is the second row.
        assertEquals(6, Steps.rows(recharge));
        View hundred = Steps.row(recharge, 1);
        assertEquals("100.00", Steps.text(hundred, R.id.tv_money));
        Steps.tap(hundred);
        Steps.tap(recharge, R.id.tv_confirm);

        // WeChat is the default way; with no WeChat app nothing answers and the screen stays
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/chong");
        // WeChat goes out as channel "2", with the price as the string "100.00".
        assertEquals("2", String.valueOf(sent.get("channel")));
        assertEquals("100.00", sent.get("price"));
        assertFalse(recharge.isFinishing());

        Steps.tap(recharge, R.id.rl_zhifubao);
        Steps.tap(recharge, R.id.tv_confirm);
        // Choosing Alipay changes the channel sent to "1".
        assertEquals("1", String.valueOf(backend.server.lastRequest("index.php/api/User/chong").get("channel")));
        // Alipay answers on its own thread; the screen closes on the answer
        for (int i = 0; i < 300 && !recharge.isFinishing(); i++) {
            Thread.sleep(100);
            Backend.idle();
        }
        assertTrue(recharge.isFinishing());
        // The screen closed without a "支付成功" toast, and the balance stays 20.0.
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20.0, Steps.balance(backend, "13800000102"), 0.001);
    }

    /** Picks the way in the popup, fills its fields and submits 200. */
    private MyWalletWithdrawActivity withdraw(int way, int[] fields, String... values) {
        MyWalletWithdrawActivity withdraw = openWithdraw();
        // Every withdrawal made here is 200.
        Steps.type(withdraw, R.id.et_tixian_money, "200");
        Steps.tap(withdraw, R.id.rl_tixian_type);
        // The way buttons live in the popup that rl_tixian_type opens.
        Steps.tap(withdraw, way);
        // Field ids and values pair by index, so values needs at least as many entries as fields.
        for (int i = 0; i < fields.length; i++) {
            Steps.type(withdraw, fields[i], values[i]);
        }
        Steps.tap(withdraw, R.id.tv_tijiao);
        return withdraw;
    }

    @Test
    public void withdrawToWechatAlipayOrBankCardTakesTheAmount() {
        String memberId = Steps.signIn(backend, "13800000103");
        backend.server.wallet.credit(memberId, 650, "余额充值");

        // The balance goes 650 → 450 → 250 → 50 over three withdrawals of 200.
        assertTrue(withdraw(R.id.tv_weixin, new int[]{R.id.et_weixin_name, R.id.et_weixin_account},
                "张三", "wx_zhangsan").isFinishing());
        assertEquals(450.0, Steps.balance(backend, "13800000103"), 0.001);

        withdraw(R.id.tv_zhifubao, new int[]{R.id.et_zhifubao_name, R.id.et_zhifubao_account},
                "张三", "13800000103");
        assertEquals(250.0, Steps.balance(backend, "13800000103"), 0.001);

        withdraw(R.id.tv_yinhangka, new int[]{R.id.et_kahao, R.id.et_kaihuhang, R.id.et_huzhu_name},
                "6222020000000000", "工商银行", "张三");
        assertEquals(50.0, Steps.balance(backend, "13800000103"), 0.001);
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/driver/ti_xian");
        // A bank card is sent as type "3", with the bank name in open_blank.
        assertEquals("3", String.valueOf(sent.get("type")));
        assertEquals("工商银行", sent.get("open_blank"));

        MyWalletActivity wallet = openWallet();
        assertEquals("50.00", ((TickerView) wallet.findViewById(R.id.gold_tv)).getText());
        // The newest history line is the bank card withdrawal.
        assertEquals("提现到银行卡", Steps.text(Steps.row(wallet, 0), R.id.tv_title));
    }

    @Test
    public void withdrawalOutsideTheRulesIsNotSent() {
        String memberId = Steps.signIn(backend, "13800000104");
        backend.server.wallet.credit(memberId, 300, "余额充值");
        MyWalletWithdrawActivity withdraw = openWithdraw();

        Steps.type(withdraw, R.id.et_tixian_money, "150");
        // 150 fails the multiple-of-100 rule before anything is sent.
        Steps.tap(withdraw, R.id.tv_tijiao);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("100的倍数"));

        Steps.type(withdraw, R.id.et_tixian_money, "400");
        // 400 is a multiple of 100 but exceeds the balance of 300.
        Steps.tap(withdraw, R.id.tv_tijiao);
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());

        // Neither attempt reached ti_xian, and the balance is still 300.
        assertNull(backend.server.lastRequest("index.php/api/driver/ti_xian"));
        assertEquals(300.0, Steps.balance(backend, "13800000104"), 0.001);
    }

    @Test
    public void rechargeWithoutAnAmountAsksForOne() {
        Steps.signIn(backend, "13800000105");
        MyWalletActivity wallet = openWallet();
        Steps.tap(wallet, R.id.tv_recharge);
        MyWalletRechargeActivity recharge = Steps.openStarted(wallet, MyWalletRechargeActivity.class);

        // Confirms with no preset row tapped.
        Steps.tap(recharge, R.id.tv_confirm);

        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("index.php/api/User/chong"));
    }

    @Test
    public void aLoneDecimalPointIsNotAnAmount() {
        String memberId = Steps.signIn(backend, "13800000107");
        backend.server.wallet.credit(memberId, 300, "余额充值");
        MyWalletWithdrawActivity withdraw = openWithdraw();

        Steps.type(withdraw, R.id.et_tixian_money, ".");
        // A lone "." gets the toast about the 100 minimum, and no request is sent.
        Steps.tap(withdraw, R.id.tv_tijiao);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("满100元"));
        assertNull(backend.server.lastRequest("index.php/api/driver/ti_xian"));
    }
}
