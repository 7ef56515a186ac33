/*
 * Follows a taxi order on TaxiFragment through every stage the server pushes over the socket:
 * grab, the driver moving closer, the start of the trip and the finish that starts the pay screen.
 * Each stage is triggered on the server, and Steps.await polls the main looper until the tab shows
 * it. A second test moves the server's waiting time past two minutes across three leave-and-return
 * cycles. It then counts the MessageDialog fragments to check that the member is asked once.
 */
package com.selralia.kd.old2;

import android.view.View;

import com.selralia.kd.R;
import com.selralia.kd.activity.OrderDetailActivity;
import com.selralia.kd.custom.DriverHeadInfo;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.fragment.TaxiFragment;
import com.selralia.kd.netty.nettybean.NoticeUserToPay;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** 出租车 (TaxiFragment): call, the driver takes it, comes, drives and asks to be paid, all over the socket. */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest {

    @Rule
    public Backend backend = new Backend();

    private Steps steps;

    @Before
    public void setUp() {
        steps = new Steps(backend);
    }

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void aTaxiIsTakenComesDrivesAndAsksToBePaid() {
        String userId = steps.signIn("13600000021", 0);
        TaxiFragment tab = steps.openTab(new TaxiFragment());
        View view = tab.getView();
        Steps.pick(tab, R.id.tv_start_location, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        Steps.pick(tab, R.id.tv_end_location, "翠湖公园", Steps.CUIHU_LAT, Steps.CUIHU_LNG);
        // The socket goes online before the call, so no push about this order is missed.
        steps.connect(userId);

        Steps.tap(view.findViewById(R.id.btn_call));
        Map<String, Object> sent = backend.server.lastRequest("app/taxicarp/callTaxi");
        assertEquals(userId, sent.get("userId"));
        assertEquals("翠湖公园", sent.get("endAdd"));
        String ordernum = (String) backend.server.oldOrders.current(userId).get("ordernum");

        backend.server.oldOrders.grab(ordernum);
        DriverHeadInfo driver = view.findViewById(R.id.driverHeadInfo);
        Steps.await(() -> driver.getVisibility() == View.VISIBLE);
        assertEquals("陈志华 云A·T2011", Steps.text(driver, R.id.tv_driver_name));

        // 0.01° further east at latitude 25.04 is about 111.32 km × cos 25.04° × 0.01 ≈ 1.01 km,
        // which matches the distance awaited next.
        backend.server.oldOrders.move(ordernum, 25.0389, 102.7305);
        Steps.await(() -> Steps.text(view, R.id.tv_msg_1).startsWith("距离您1.01"));

        backend.server.oldOrders.start(ordernum);
        Steps.await(() -> "司机正在送您到达目的地".equals(Steps.text(driver, R.id.tv_notice)));

        backend.server.oldOrders.finish(ordernum, 3.2, 12);
        // The finish push makes the tab start the detail screen. Its intent carries the order type
        // and the notice.
        ShadowActivity.IntentForResult detail = Steps.awaitStarted(tab);
        assertEquals(OrderDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("6", detail.intent.getStringExtra("orderType"));
        NoticeUserToPay notice = (NoticeUserToPay) detail.intent.getSerializableExtra("noticeUserToPay");
        // The notice sent to pay carries the server's pay money and state 5, meaning unpaid.
        assertEquals(12.56, notice.getCon().getPaymoney(), 0.001);
        assertEquals(5, notice.getCon().getState());
    }

    @Test
    public void nobodyAnswersForTwoMinutesAndTheMemberIsAskedOnce() {
        String userId = steps.signIn("13600000022", 0);
        TaxiFragment tab = steps.openTab(new TaxiFragment());
        Steps.pick(tab, R.id.tv_start_location, "东风广场", Steps.DONGFENG_LAT, Steps.DONGFENG_LNG);
        Steps.pick(tab, R.id.tv_end_location, "翠湖公园", Steps.CUIHU_LAT, Steps.CUIHU_LNG);
        Steps.tap(tab.getView().findViewById(R.id.btn_call));
        String ordernum = (String) backend.server.oldOrders.current(userId).get("ordernum");

        // the two minutes run out while the member is away, and each later pull finds them gone
        backend.server.oldOrders.waited(ordernum, 117);
        // The first return comes 117 s in, before two minutes have passed. The middle return, 3.5
        // s away, crosses the limit. The last return must not ask again.
        steps.leaveAndComeBack(tab);
        steps.leaveAndComeBack(tab, 3500);
        steps.leaveAndComeBack(tab);
        // Dialogs are counted in the tab's fragment manager, so a dialog added twice would show up
        // as 2.
        long asked = tab.getParentFragmentManager().getFragments().stream().filter(f -> f instanceof MessageDialog).count();
        assertEquals(1, asked);
    }
}
