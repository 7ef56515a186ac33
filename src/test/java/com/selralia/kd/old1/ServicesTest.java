/*
 * Robolectric tests that drive four older screens against the local server the Backend rule runs:
 * the fare-rule page for each service, the home banner's lottery link for a signed-in member,
 * picking a wash project, and place search with its kept history. Before each test the older API's
 * addresses are pointed at that server's port and Rx main-thread work is sent to the main looper,
 * and after each test they are cleared again. Each test opens a screen through Steps, taps or
 * types, and then checks the views, the result the activity set, or the page fetched from the URL
 * it loaded.
 */
package com.selralia.kd.old1;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selralia.kd.R;
import com.selralia.kd.activity.AccountingRulesActivity;
import com.selralia.kd.activity.HomeAdActivity;
import com.selralia.kd.activity.SearchActivity;
import com.selralia.kd.activity.WashCarProjectActivity;
import com.selralia.kd.activity.WebViewActivity;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fare rules by service, the banner ads, wash prices and the place search with its history. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * A fresh rule is made for each test, and its server port goes into every expected URL below,
     * so those strings only match while pointOldApi has run with this same backend.
     */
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

    /**
     * Reads the URL that the screen's embedded WebView last loaded, through its Robolectric
     * shadow; the WebView sits inside the navigate_car_rule container, so it is looked up there.
     */
    private static String loaded(AccountingRulesActivity rules) {
        WebView page = (WebView) rules.findViewById(R.id.navigate_car_rule).findViewById(R.id.webview);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void fareRulesShowTheServiceChosen() throws Exception {
        AccountingRulesActivity rules = Steps.open(AccountingRulesActivity.class);
        // The older API base is the host plus /qantas, as pointOldApi sets kd.old.api.url, and
        // opening the screen must already load the type=3 rule before any tap.
        String domain = "http://127.0.0.1:" + backend.server.port() + "/qantas";
        assertEquals(domain + "/rest/app/commonApp/getChargRule?type=3", loaded(rules));

        // Tapping the designated-driver entry switches the query to type=4.
        Steps.tap(rules, R.id.tv_designated_driver);

        assertEquals(domain + "/rest/app/commonApp/getChargRule?type=4", loaded(rules));
        // The page is fetched for real, so the test checks that the server serves that rule's body
        // and not only that the URL changed.
        try (InputStream in = new URL(loaded(rules)).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("代驾计费规则"));
        }
    }

    @Test
    public void theLotteryBannerOpensItsPageForTheMember() throws Exception {
        // signIn stores the userId and phone in GlobalData, and the lottery link below is built
        // from both.
        String userId = Steps.signIn(backend, "13200000001");
        HomeAdActivity ads = Steps.open(HomeAdActivity.class);
        ViewPager pager = (ViewPager) ads.findViewById(R.id.mViewPager);
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(3, adapter.getCount());
        // Three pages in the pager must match three indicator children under it.
        assertEquals(3, ((LinearLayout) ads.findViewById(R.id.ll_bottom)).getChildCount());

        // Page 0 is asked of the adapter directly rather than read from the pager's children, and
        // the tap goes to that page's image.
        View page = (View) adapter.instantiateItem(pager, 0);
        Steps.tap(page.findViewById(R.id.image));

        Intent opened = shadowOf(ads).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The lottery link uses the web base without /qantas, and its md5str is MD5Util.Bit32 of
        // the userId followed directly by the phone.
        assertEquals("http://127.0.0.1:" + backend.server.port() + "/index/initLottery?userid=" + userId
                + "&md5str=" + MD5Util.Bit32(userId + "13200000001"), opened.getStringExtra("url"));
        try (InputStream in = new URL(opened.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("幸运抽奖"));
        }
    }

    @Test
    public void aWashProjectIsPickedWithItsPrice() {
        Intent asked = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WashCarProjectActivity.class);
        WashCarProjectActivity wash = Steps.open(WashCarProjectActivity.class, asked);
        ViewGroup projects = (ViewGroup) wash.findViewById(R.id.ll_washcar_project);
        assertEquals(3, projects.getChildCount());
        // Row 1, the second of the three, is priced at ￥45.0, which is the value later returned as
        // proPrice.
        assertEquals("￥45.0", Steps.text(projects.getChildAt(1), R.id.tv_price));

        // Tapping the row checks its box; confirming then sets result code 103 with the project's
        // id 2, its name and its price in the result intent.
        Steps.tap(projects.getChildAt(1));
        assertTrue(((CheckBox) projects.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        Steps.tap(wash, R.id.btn_confirm);

        ShadowActivity shadow = shadowOf(wash);
        assertEquals(103, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("washId", 0));
        assertEquals("精致洗车", shadow.getResultIntent().getStringExtra("proName"));
        assertEquals(45.0, shadow.getResultIntent().getDoubleExtra("proPrice", 0), 0.001);
    }

    @Test
    public void aPlaceFoundIsReturnedAndKeptInTheHistory() {
        SearchActivity search = Steps.open(SearchActivity.class);
        // Typing only sets the text, and Backend.idle lets the search reply arrive before the
        // suggestion rows are read.
        Steps.type(search, R.id.et_search_content, "翠湖");
        Backend.idle();
        ViewGroup places = (ViewGroup) search.findViewById(R.id.ll_location_adaptive);
        assertEquals("翠湖公园", Steps.text(places.getChildAt(0), R.id.tv_location_1));

        // Picking a suggestion returns code 102 with its name and latitude, and it also saves the
        // place, so a newly opened search lists it first from history.
        Steps.tap(places.getChildAt(0));

        ShadowActivity shadow = shadowOf(search);
        assertEquals(102, shadow.getResultCode());
        assertEquals("翠湖公园", shadow.getResultIntent().getStringExtra("location"));
        assertEquals(25.0508, shadow.getResultIntent().getDoubleExtra("latitude", 0), 0.0001);
        SearchActivity again = Steps.open(SearchActivity.class);
        ViewGroup history = (ViewGroup) again.findViewById(R.id.ll_location_adaptive);
        assertEquals("翠湖公园", Steps.text(history.getChildAt(0), R.id.tv_location_1));

        // Clearing empties the shown list at once and the saved history too, since a third opening
        // shows no rows.
        Steps.tap(again, R.id.tv_clear);

        assertEquals(0, history.getChildCount());
        assertEquals(0, ((ViewGroup) Steps.open(SearchActivity.class).findViewById(R.id.ll_location_adaptive)).getChildCount());
    }
}
