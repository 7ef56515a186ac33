/*
 * Robolectric tests for the web page screen, which picks its title and page from an int "flag"
 * extra or loads a "url" extra unchanged. For each flag, the test reads the last URL the WebView
 * shadow recorded and checks that it points into the app's assets. It then opens that asset and
 * requires its HTML title to match the header text, so a wrong or missing page fails even when the
 * header is right.
 */
package com.selralia.kd.shared;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.selralia.kd.R;
import com.selralia.kd.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each page the app opens by flag shows its title and loads its page shipped with the app. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(Intent intent) {
        return Steps.open(WebViewActivity.class, intent);
    }

    private static String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void eachFlagLoadsItsOwnPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The arrays are parallel: flags[i] must show titles[i], so a new flag needs its title at
        // the same index.
        int[] flags = {3, 4, 11, 12, 13, 14};
        String[] titles = {"隐私政策", "法律声明", "取消规则", "用户指南", "关于我们", "积分商城规则"};
        for (int i = 0; i < flags.length; i++) {
            WebViewActivity page = open(new Intent(context, WebViewActivity.class).putExtra("flag", flags[i]));

            assertEquals(titles[i], Steps.text(page, R.id.tv_head));
            String url = loaded(page);
            // Only pages shipped in the app's assets are expected for these flags, so every loaded
            // URL must start with the asset prefix.
            String prefix = "file:///android_asset/";
            assertTrue(url, url.startsWith(prefix));
            // Cutting the prefix leaves the asset path that AssetManager.open expects; a missing
            // asset fails here with an exception.
            try (InputStream in = context.getAssets().open(url.substring(prefix.length()))) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(url, html.contains("<title>" + titles[i] + "</title>"));
            }
        }
    }

    @Test
    public void anAddressFromTheOlderScreensIsShownAsGiven() {
        // A full http address given as "url" must be loaded exactly as given, with no prefix or
        // rewriting.
        String url = "http://127.0.0.1:8080/qantas/rest/admin/banner/gerBannnerInfo?url=a1";
        WebViewActivity page = open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url));

        assertEquals(url, loaded(page));
    }
}
