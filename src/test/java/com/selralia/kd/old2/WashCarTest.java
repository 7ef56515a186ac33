/*
 * Orders a car wash from WashCarFragment in a bare host. The tab finds the nearby shop from the
 * signed-in location, and a project is chosen on WashCarProjectActivity and handed back through
 * Steps.answer. The call sends that project's id. The shop's grab, start and finish then arrive
 * over the socket, ending with the detail screen started for payment.
 */
package com.selralia.kd.old2;

import android.view.View;
import android.widget.LinearLayout;

import com.selralia.kd.R;
import com.selralia.kd.activity.OrderDetailActivity;
import com.selralia.kd.activity.WashCarProjectActivity;
import com.selralia.kd.custom.DriverHeadInfo;
import com.selralia.kd.fragment.WashCarFragment;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** 洗车 (WashCarFragment): nearby shops, a project, the order taken over the socket, washed and to pay. */
@RunWith(RobolectricTestRunner.class)
public class WashCarTest {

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
    public void aWashWhereTheCarStands() {
        String userId = steps.signIn("13600000041", 0);
        // Unlike the other tabs, the socket is connected before the tab opens, so it is already
        // online for the shop's later pushes.
        steps.connect(userId);
        WashCarFragment tab = steps.openTab(new WashCarFragment());
        View view = tab.getView();
        // The shop count depends on where signIn placed the phone, and arrives asynchronously, so
        // the test polls for it.
        Steps.await(() -> "附近有1家洗车店".equals(Steps.text(view, R.id.tv_msg_1)));
        // The start field has left its loading text, showing that the current address was
        // resolved.
        assertNotEquals("正在获取地址...", Steps.text(view, R.id.tv_start_location));

        Steps.tap(view.findViewById(R.id.tv_wash_project));
        ShadowActivity.IntentForResult request = Steps.started(tab);
        WashCarProjectActivity projects = steps.open(WashCarProjectActivity.class, request.intent);
        // The second project row is picked. The tab should then show its name and its 45.00 price.
        Steps.tap(((LinearLayout) projects.findViewById(R.id.ll_washcar_project)).getChildAt(1));
        Steps.tap(projects.findViewById(R.id.btn_confirm));
        Steps.answer(tab, request, projects);
        assertEquals("精致洗车", Steps.text(view, R.id.tv_wash_project));
        assertEquals("洗车费约45.00元", Steps.text(view, R.id.tv_price));

        Steps.tap(view.findViewById(R.id.btn_call));
        // The chosen project travels as washId "2" in the call request.
        assertEquals("2", backend.server.lastRequest("app/washu/callWashOrder").get("washId"));
        String ordernum = (String) backend.server.oldOrders.current(userId).get("ordernum");
        backend.server.oldOrders.grab(ordernum);
        DriverHeadInfo shop = view.findViewById(R.id.driverHeadInfo);
        Steps.await(() -> shop.getVisibility() == View.VISIBLE);
        assertEquals("洁车坊洗车店", Steps.text(shop, R.id.tv_driver_name));

        backend.server.oldOrders.start(ordernum);
        Steps.await(() -> "正在为您洗车".equals(Steps.text(shop, R.id.tv_notice)));
        // A wash covers no distance, so it finishes with 0 km and 30 minutes.
        backend.server.oldOrders.finish(ordernum, 0, 30);
        ShadowActivity.IntentForResult detail = Steps.awaitStarted(tab);
        assertEquals(OrderDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // Wash orders open the pay screen with orderType "4".
        assertEquals("4", detail.intent.getStringExtra("orderType"));
    }
}
