/*
 * Runs an express ride to its end and checks the detail screen the tab starts for paying: the fare
 * breakdown, paying from the balance, the missing pay apps, the top-up offer and the ratings. Each
 * test signs in its own phone number with a set balance through Steps. rideToTheEnd then pushes
 * the order through grab, start and finish on the server, so the socket's finish message makes the
 * tab start OrderDetailActivity. finishedRide opens that screen from the captured intent. state
 * and balance read the order and the wallet back from the server, to confirm what each tap changed
 * there.
 */
package com.selralia.kd.old2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.selralia.kd.MainActivity;
import com.selralia.kd.R;
import com.selralia.kd.activity.CostDetailActivity;
import com.selralia.kd.activity.DriverHomeActivity;
import com.selralia.kd.activity.OrderDetail2Activity;
import com.selralia.kd.activity.OrderDetailActivity;
import com.selralia.kd.activity.RechargeActivity;
import com.selralia.kd.fragment.FastTrainFragment;
import com.selralia.kd.netty.nettybean.NoticeUserToPay;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finished ride: its cost, paying (balance; Alipay and WeChat are not on this phone), rating, the driver's page. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own Backend, whose
     * server holds the users, wallet and orders that the tests drive and inspect.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Created in setUp rather than here, because its constructor points the app's API and socket
     * properties at this Backend's ports.
     */
    private Steps steps;

    @Before
    public void setUp() {
        steps = new Steps(backend);
    }

    @After
    public void tearDown() {
        // Destroys every screen and the socket service, then clears the properties, so no activity
        // or connection carries over into the next test.
        steps.close();
    }

    /** An express ride of 3.2 km and 12 minutes on the tab, to its end: the screen the tab opens to pay. */
    private ShadowActivity.IntentForResult rideToTheEnd(FastTrainFragment tab, String userId) {
        // Both ends must be picked before the call button is tapped, because the request is built
        // from them.
        Steps.pick(tab, R.id.tv_start_location, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        Steps.pick(tab, R.id.tv_end_location, "翠湖公园", Steps.CUIHU_LAT, Steps.CUIHU_LNG);
        // The socket is connected before the call, because the finish notice that makes the tab
        // start the pay screen arrives over it.
        steps.connect(userId);
        Steps.tap(tab.getView().findViewById(R.id.btn_call));
        // The order number exists only once the call has reached the server, so it is read back as
        // the user's current order.
        String ordernum = (String) backend.server.oldOrders.current(userId).get("ordernum");
        backend.server.oldOrders.grab(ordernum);
        backend.server.oldOrders.start(ordernum);
        // 3.2 km and 12 minutes give the 12.00 fare asserted later: 8.0 for the start, which
        // includes 3.0 km, plus 0.4 for the remaining 0.2 km, plus 3.60 for the time.
        backend.server.oldOrders.finish(ordernum, 3.2, 12);
        // The finish notice comes in on the socket's thread. awaitStarted keeps idling the main
        // looper for up to ten seconds until the tab has started a screen.
        return Steps.awaitStarted(tab);
    }

    /** The detail screen the tab opens to pay, after a ride to its end. */
    private OrderDetailActivity finishedRide(String userId) {
        // The tab runs in a bare host, and the detail screen is built from the intent the tab
        // started, as the system would build it.
        return steps.open(OrderDetailActivity.class, rideToTheEnd(steps.openTab(new FastTrainFragment()), userId).intent);
    }

    @Test
    public void aRideOnTheOlderHomesExpressTabOpensOnePayScreen() {
        // The balance is zero because this test checks only which screen opens, not payment.
        String userId = steps.signIn("13600000055", 0);
        MainActivity home = steps.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // the banner ads the home opens first
        shadowOf(home).getNextStartedActivityForResult();
        // the home starts on 专车 and keeps it when 快车 is chosen
        Steps.tap(home.findViewById(R.id.tv_fast_train));
        // The fast tab is read from the home's navigate_container, so the ride runs on the same
        // instance the home shows.
        FastTrainFragment tab = (FastTrainFragment) home.getSupportFragmentManager().findFragmentById(R.id.navigate_container);

        ShadowActivity.IntentForResult pay = rideToTheEnd(tab, userId);
        // Idling once more lets any second start request still queued reach the shadow before the
        // checks below.
        Backend.idle();

        assertEquals(OrderDetailActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("0", pay.intent.getStringExtra("orderType"));
        // A further started screen here would mean the one finish notice opened the pay screen
        // twice.
        assertNull(Steps.started(tab));
    }

    /**
     * Finds the order through the notice the tab put into the detail intent. The tests expect
     * state 5 when unpaid, 6 when paid and 7 when rated.
     */
    private int state(OrderDetailActivity detail) {
        NoticeUserToPay notice = (NoticeUserToPay) detail.getIntent().getSerializableExtra("noticeUserToPay");
        return ((Number) backend.server.oldOrders.order(notice.getCon().getOrdernum()).get("state")).intValue();
    }

    private double balance(String phone) {
        return ((Number) backend.server.user(phone).get("money")).doubleValue();
    }

    @Test
    public void theCostPaidFromTheBalanceThenTheDriverRatedAndHisPage() {
        String userId = steps.signIn("13600000051", 50);
        OrderDetailActivity detail = finishedRide(userId);
        // The amount is the sum of the three fees shown below: 8.0 + 0.4 + 3.60 = 12.00.
        assertEquals("12.00", Steps.text(detail, R.id.tv_amount));
        assertEquals("订单状态：未支付", Steps.text(detail, R.id.tv_order_state));

        Steps.tap(detail.findViewById(R.id.ll_cost_detail));
        CostDetailActivity cost = steps.open(CostDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("起步费（含3.0公里）", Steps.text(cost, R.id.tv_start_money));
        assertEquals("8.0元", Steps.text(cost, R.id.tv_starting_fare));
        assertEquals("里程费（3.2公里）", Steps.text(cost, R.id.tv_mileage_money));
        assertEquals("0.4元", Steps.text(cost, R.id.tv_mileage_fee));
        assertEquals("时长费(12分钟)", Steps.text(cost, R.id.tv_time_money));
        assertEquals("3.60元", Steps.text(cost, R.id.tv_time_fee));

        // No pay method is ticked, so the tap pays from the balance: 50 − 12 leaves the 38.0
        // checked below.
        Steps.tap(detail.findViewById(R.id.submit_pay));
        assertEquals("订单状态：已支付", Steps.text(detail, R.id.tv_order_state));
        assertEquals(38.0, balance("13600000051"), 0.001);
        assertEquals(6, state(detail));

        ((RatingBar) detail.findViewById(R.id.rb_evaluation)).setRating(5);
        ((EditText) detail.findViewById(R.id.et_content)).setText("司机很准时");
        // The rating and the text set above are what the evaluation sends. The order then moves
        // from state 6 to 7.
        Steps.tap(detail.findViewById(R.id.submit_evaluation));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, state(detail));

        Steps.tap(detail.findViewById(R.id.headportrait));
        Intent page = shadowOf(detail).getNextStartedActivity();
        // The driver's page is opened with a role extra of 1.
        assertEquals(1, page.getIntExtra("role", -1));
        DriverHomeActivity home = steps.open(DriverHomeActivity.class, page);
        assertEquals("王建国", Steps.text(home, R.id.tv_name));
        assertEquals("身份证号：53010********11234", Steps.text(home, R.id.tv_card));
        assertEquals("5.0", Steps.text(home, R.id.tv_score));
        ListView comments = home.findViewById(R.id.listview);
        // The row at getHeaderViewsCount() is the first after the header rows, so the comment just
        // written is checked as the first real row.
        assertEquals("司机很准时", Steps.text(comments.getAdapter().getView(comments.getHeaderViewsCount(), null, comments), R.id.tv_content));
    }

    @Test
    public void alipayAndWechatAreNotOnThisPhone() {
        String userId = steps.signIn("13600000052", 0);
        OrderDetailActivity detail = finishedRide(userId);

        Steps.tap(detail.findViewById(R.id.checkbox_alipay));
        Steps.tap(detail.findViewById(R.id.submit_pay));
        assertEquals("请先安装支付宝！或选择其他支付方式！", ShadowToast.getTextOfLatestToast());
        Steps.tap(detail.findViewById(R.id.checkbox_wechat));
        Steps.tap(detail.findViewById(R.id.submit_pay));
        assertEquals("请先安装微信！或选择其他支付方式！", ShadowToast.getTextOfLatestToast());

        // Neither pay app produced a pay-info request, and the order stays unpaid at state 5.
        assertNull(backend.server.lastRequest("app/pay/getPayInfo"));
        assertEquals(5, state(detail));
    }

    @Test
    public void tooLittleBalanceOffersATopUp() {
        // A balance of 5 is below the 12.00 fare, so paying must be refused.
        String userId = steps.signIn("13600000053", 5);
        OrderDetailActivity detail = finishedRide(userId);

        Steps.tap(detail.findViewById(R.id.submit_pay));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账户余额不足，是否前往充值？", shadowOf(asked).getMessage().toString());
        // Confirming the dialog opens the recharge screen instead of paying. Order state and
        // balance stay as they were.
        Steps.tap(asked.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(RechargeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, state(detail));
        assertEquals(5.0, balance("13600000053"), 0.001);
    }

    @Test
    public void aPaidRideIsRatedFromTheJourneys() {
        String userId = steps.signIn("13600000054", 50);
        OrderDetailActivity detail = finishedRide(userId);
        Steps.tap(detail.findViewById(R.id.submit_pay));
        // The detail intent's notice supplies the orderId that the journeys list would pass.
        NoticeUserToPay notice = (NoticeUserToPay) detail.getIntent().getSerializableExtra("noticeUserToPay");

        Intent fromJourneys = new Intent(detail, OrderDetail2Activity.class)
                .putExtra("orderId", notice.getCon().getOrderId()).putExtra("orderType", "0");
        OrderDetail2Activity order = steps.open(OrderDetail2Activity.class, fromJourneys);
        assertEquals("订单状态：已支付", Steps.text(order, R.id.tv_order_state));
        assertEquals("匿名评价司机", Steps.text(order, R.id.tip_evaluation));
        assertEquals("王师傅 云A·K1234", Steps.text(order, R.id.tv_name));
        ((RatingBar) order.findViewById(R.id.rb_evaluation)).setRating(4);
        ((EditText) order.findViewById(R.id.et_content)).setText("还不错");
        Steps.tap(order.findViewById(R.id.submit_evaluation));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // Reopening with the same intent shows the saved rating loaded again, with the rating bar
        // disabled so it cannot be changed.
        OrderDetail2Activity again = steps.open(OrderDetail2Activity.class, fromJourneys);
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rb_evaluation)).getRating(), 0.01);
        assertEquals("还不错", Steps.text(again, R.id.et_content));
        assertTrue(!again.findViewById(R.id.rb_evaluation).isEnabled());
    }
}
