/*
 * Opens the referral screen and drives its web page through the JS bridge's native interface, the
 * same entry point the page's script calls. Each test checks what the app does for one message's
 * flg value. The loaded URL is built from the server port and the member id, and the page fetched
 * from that URL is checked to contain the bridge call.
 */
package com.selralia.kd.points;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selralia.kd.R;
import com.selralia.kd.activity.MyTeamActivity;
import com.selralia.kd.activity.TuijianyoujiangActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The referral page from the drawer: the member's share page, whose buttons reach the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    @Rule
    public Backend backend = new Backend();

    private TuijianyoujiangActivity openReferral() {
        return Steps.open(TuijianyoujiangActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TuijianyoujiangActivity.class));
    }

    /** The page sending a message through the JS bridge, as its share buttons do. */
    private static void pageSends(TuijianyoujiangActivity page, String message) {
        WebView webview = page.findViewById(R.id.webview);
        // Robolectric's WebView shadow keeps the interfaces added with addJavascriptInterface, so
        // the bridge object the page would call is reachable by its registered name.
        BridgeWebView.Native bridge = (BridgeWebView.Native) shadowOf(webview).getJavascriptInterface("BridgeWebViewNative");
        bridge.send(message, 0);
        // Work the bridge queues on the main looper runs here, before the test checks toasts or
        // the clipboard.
        Backend.idle();
    }

    @Test
    public void thePageComesFromTheServerAndItsShareButtonReachesTheShareSdk() throws Exception {
        String me = Steps.signIn(backend, "13800001431");
        TuijianyoujiangActivity page = openReferral();

        WebView webview = page.findViewById(R.id.webview);
        String url = shadowOf(webview).getLastLoadedUrl();
        // The query carries the member id and type=1, so each signed-in member is given their own
        // page.
        assertEquals("http://127.0.0.1:" + backend.server.port() + "/index.php/api/Index/share?id=" + me + "&type=1", url);
        // The page is fetched directly to check that it calls the bridge, since Robolectric's
        // WebView does not run the page's script.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("WebViewJavascriptBridge.send"));
        }
        // flg 1 hands the message's url to sharing.
        pageSends(page, "{\"flg\":1,\"url\":\"https://app.ridehail.example/share?id=" + me + "\"}");

        // no WeChat app here: the share stand-in answers with an error
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyLinkPutsThePagesLinkOnTheClipboardAndMyTeamOpens() {
        String me = Steps.signIn(backend, "13800001432");
        TuijianyoujiangActivity page = openReferral();

        // flg 5 copies the url instead of sharing it.
        pageSends(page, "{\"flg\":5,\"url\":\"https://app.ridehail.example/share?id=" + me + "\"}");

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item holds exactly the url from the message, without the JSON around
        // it.
        assertEquals("https://app.ridehail.example/share?id=" + me, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Steps.tap(page, R.id.tv_edit);
        // Only the intent that tv_edit starts is checked; the team screen itself is not opened.
        assertEquals(MyTeamActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
