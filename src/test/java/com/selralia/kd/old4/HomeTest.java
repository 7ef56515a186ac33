/*
 * Drives the older MainActivity under Robolectric against the Backend rule's server. Each test
 * signs a member in through Steps, opens the home, acts on its views, and then checks three
 * things: the screens it starts, the requests the server recorded, and the global member state.
 * The home() helper consumes the banner-ads intent that the home starts first, so later
 * getNextStartedActivity calls see only what the test's own taps started. Steps is built fresh in
 * setUp and closed in tearDown. Backend.idle() runs queued main-looper work before each assertion.
 */
package com.selralia.kd.old4;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selralia.kd.MainActivity;
import com.selralia.kd.R;
import com.selralia.kd.activity.AccountingRulesActivity;
import com.selralia.kd.activity.CurrentTripActivity;
import com.selralia.kd.activity.HomeAdActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.MessageCenterActivity;
import com.selralia.kd.activity.MyJourneyActivity;
import com.selralia.kd.activity.MyWalletActivity;
import com.selralia.kd.activity.PersonalInfoActivity;
import com.selralia.kd.activity.SettingActivity;
import com.selralia.kd.activity.ShareRecordActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.fragment.DesignatedDriverFragment;
import com.selralia.kd.fragment.FastTrainFragment;
import com.selralia.kd.fragment.HitchRideFragment;
import com.selralia.kd.fragment.SpecialCarFragment;
import com.selralia.kd.fragment.TaxiFragment;
import com.selralia.kd.fragment.WashCarFragment;
import com.selralia.kd.netty.nettybean.OfflineNotice;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.QuantasJavascriptInterface;
import com.selralia.kd.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home: the member loaded, the notice page, the sliding menu and its entries, the six
 * service tabs, an order in progress restored, the offline notice.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Backend is a JUnit rule whose server records requests by path. The tests read them back with
     * lastRequest, which gives null for a path never received.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Created anew for each test because its constructor points the old API and web URLs at this
     * test's server port and routes RxAndroid's main scheduler to the main looper.
     */
    private Steps steps;

    @Before
    public void setUp() {
        steps = new Steps(backend);
    }

    @After
    public void tearDown() {
        // Must run after each test: it destroys every activity it opened, idles, and clears the
        // URL properties, so the next test's Steps points at its own port.
        steps.close();
    }

    /** The home as the splash opens it, the banner ads it opens on the first run already seen. */
    private MainActivity home() {
        MainActivity home = steps.open(MainActivity.class);
        // The first-run banner screen is the first intent the home starts. Taking it here keeps it
        // from being mistaken for the result of a later tap.
        assertEquals(HomeAdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        return home;
    }

    /**
     * Searches every dialog shown so far for the one holding the notice web view, since other
     * dialogs may be shown too, and fails the test when none matches.
     */
    private static Dialog noticeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.dialog_main_notice_wv) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no notice dialog");
    }

    @Test
    public void theHomeLoadsTheMemberAndShowsTheNoticePage() throws Exception {
        // The member is signed in before the home opens, because the home requests the member's
        // info with the saved userId when it starts.
        String userId = steps.signIn("13700000001");
        home();

        // The getUserInfo request carried the saved id. The reply's fields, servicePhone among
        // them, reached the global login message; signIn alone saves no servicePhone.
        assertEquals(userId, backend.server.lastRequest("app/user/getUserInfo").get("userId"));
        Map<String, Object> member = GlobalData.getInstance().getLoginMessage();
        assertEquals("400-000-0000", member.get("servicePhone"));
        assertEquals("13700000001", member.get("phone"));

        Dialog notice = noticeDialog();
        assertTrue(notice.isShowing());
        WebView page = (WebView) notice.findViewById(R.id.dialog_main_notice_wv);
        String url = shadowOf(page).getLastLoadedUrl();
        // The notice page is loaded from the web URL that Steps set, with role=0. Fetching that
        // URL directly checks that the served page holds the notice text and a button calling
        // User.close().
        assertEquals("http://127.0.0.1:" + backend.server.port() + "/jumpapp/jumpToApp?role=0", url);
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("出行券使用说明"));
            assertTrue(html.contains("User.close()"));
        }

        // the page's button, through the bridge
        ((QuantasJavascriptInterface) shadowOf(page).getJavascriptInterface("User")).close();
        // The bridge call may hand its dismissal to the main thread, so the looper is idled before
        // checking the dialog.
        Backend.idle();

        assertFalse(notice.isShowing());
    }

    @Test
    public void theMenuOpensAndEachEntryOpensItsScreen() {
        steps.signIn("13700000002");
        MainActivity home = home();
        ShadowActivity shadow = shadowOf(home);

        // For a signed-in member the menu button opens the sliding menu; the last test covers the
        // signed-out case.
        Steps.tap(home.findViewById(R.id.back_btn));

        assertTrue(MainActivity.slidingMenu.isMenuShowing());
        // entries[i] must start screens[i], so adding an entry means adding its screen at the same
        // index of the second array.
        int[] entries = {R.id.headportrait, R.id.tv_trip, R.id.tv_current_trip, R.id.tv_quan, R.id.tv_message,
                R.id.tv_accounting_rules, R.id.action_share_record, R.id.tv_setting};
        Class<?>[] screens = {PersonalInfoActivity.class, MyJourneyActivity.class, CurrentTripActivity.class, MyWalletActivity.class,
                MessageCenterActivity.class, AccountingRulesActivity.class, ShareRecordActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Steps.tap(home.findViewById(entries[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own tap started.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theMenuSharesTheAppWithAPassenger() {
        String userId = steps.signIn("13700000003");
        MainActivity home = home();
        Steps.tap(home.findViewById(R.id.back_btn));

        Steps.tap(home.findViewById(R.id.action_share));
        Dialog choice = ShadowDialog.getLatestDialog();
        // Choosing the user radio button makes the ensure tap request the share content with role
        // 0.
        Steps.tap(choice.findViewById(R.id.dialog_share_rb_user));
        Steps.tap(choice.findViewById(R.id.dialog_share_bt_ensure));

        assertEquals("0", backend.server.lastRequest("admin/sharingcontent/getUserShareContent").get("role"));
        assertFalse(choice.isShowing());
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The share goes through a chooser. The send intent itself is the chooser's EXTRA_INTENT,
        // whose text ends with the role-0 share page and this member's id.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请好友注册乘客端，好友首单完成后您可获得出行券奖励。", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/user.html?role=0&userid=" + userId));
    }

    @Test
    public void theSixServiceTabsSwitch() {
        steps.signIn("13700000004");
        MainActivity home = home();
        // The home opens on the special car tab.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.navigate_container) instanceof SpecialCarFragment);

        // The last tap returns to the special car tab, so the loop also checks switching back to
        // the first page shown. tabs[i] pairs with pages[i].
        int[] tabs = {R.id.tv_fast_train, R.id.tv_hitching_ride, R.id.tv_designated_driver, R.id.tv_wash_car, R.id.tv_taxi, R.id.tv_special_car};
        Class<?>[] pages = {FastTrainFragment.class, HitchRideFragment.class, DesignatedDriverFragment.class, WashCarFragment.class,
                TaxiFragment.class, SpecialCarFragment.class};
        int chosen = home.getResources().getColor(R.color.color_tab);
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = (TextView) home.findViewById(tabs[i]);
            Steps.tap(tab);
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.navigate_container);
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown));
            assertEquals(chosen, tab.getCurrentTextColor());
        }
        // After the last tap the fast train tab is no longer chosen, so its text color has moved
        // off color_tab.
        assertTrue(((TextView) home.findViewById(R.id.tv_fast_train)).getCurrentTextColor() != chosen);
    }

    @Test
    public void anOrderInProgressIsRestoredFromTheServer() {
        String userId = steps.signIn("13700000005");
        // an express car called earlier (as the express tab calls it), and a driver took it
        RequestManager.callExpress(0, Utils.toInt(userId), "13700000005", 102.7205, 25.0389, 102.7047, 25.0508,
                0, 18, "东风广场", "翠湖公园", 0, 1, "", new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData response) {
                    }
                });
        // Runs the express request's reply so that the server holds the order before it is
        // grabbed.
        Backend.idle();
        // The member's current order is looked up by userId and grabbed by its ordernum. The home
        // then finds that order through pullPageData.
        backend.server.oldOrders.grab((String) backend.server.oldOrders.current(userId).get("ordernum"));

        MainActivity home = home();

        assertEquals(userId, backend.server.lastRequest("app/homepage/pullPageData").get("userId"));
        // An order in progress hides the first title bar and shows the second one, with the
        // order's status as its title.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_title_2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_title_1).getVisibility());
        assertEquals("等待司机到达", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void signedInElsewhereTheHomeShowsTheOfflineNoticeAndSignsOut() {
        steps.signIn("13700000006");
        MainActivity home = home();

        OfflineNotice notice = new OfflineNotice();
        notice.setMessage("您的账号已在其他设备登录");
        // Posting the notice on the default EventBus reaches the open home. The home shows it in a
        // MessageDialog fragment and clears the sign-in.
        EventBus.getDefault().post(notice);
        Backend.idle();

        View dialog = home.getSupportFragmentManager().findFragmentByTag("MessageDialog").getView();
        assertEquals("下线通知", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("您的账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // Both the saved userId and the model's login flag are cleared.
        assertTrue(TextUtils.isEmpty(GlobalData.getInstance().getUserId()));
        assertFalse(BaseApp.getModel().isLogin());
    }

    @Test
    public void signedOutTheMenuButtonOpensTheLoginInstead() {
        // Without signIn, the menu button starts LoginActivity instead. The menu stays closed and
        // the home never asks for member info.
        MainActivity home = home();

        Steps.tap(home.findViewById(R.id.back_btn));

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MainActivity.slidingMenu.isMenuShowing());
        assertNull(backend.server.lastRequest("app/user/getUserInfo"));
    }
}
