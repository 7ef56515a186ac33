package com.selralia.kd.old1;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.selralia.kd.R;
import com.selralia.kd.activity.MessageCenterActivity;
import com.selralia.kd.activity.NoticeDetailActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older message centre: notices (read once opened) and system messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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
     * Notices and system messages share this one ListView inside navigate_msg; tapping
     * tv_system_msg switches what it holds.
     */
    private static ListView list(MessageCenterActivity center) {
        return (ListView) center.findViewById(R.id.navigate_msg).findViewById(R.id.listview);
    }

    @Test
    public void aNoticeOpensItsPageAndIsReadAfterwards() {
        String userId = Steps.signIn(backend, "13400000001");
        MessageCenterActivity center = Steps.open(MessageCenterActivity.class);
        ListView notices = list(center);
        assertEquals(2, Steps.items(notices));
        View newest = Steps.row(notices, 1);
        assertEquals("出行券使用说明", Steps.text(newest, R.id.tv_title));
        // Two notices, the newest at position 1 with its unread mark shown.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_unread).getVisibility());

        Steps.tapRow(notices, 1);

        // Tapping it records msgId 2 on the upNoticeMsg path and starts the detail screen.
        assertEquals("2", backend.server.lastRequest("admin/notice/upNoticeMsg").get("msgId"));
        Intent detail = shadowOf(center).getNextStartedActivity();
        NoticeDetailActivity page = Steps.open(NoticeDetailActivity.class, detail);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + backend.server.port() + "/qantas/rest/admin/notice/getNoticeDeta?id=2"));
        // A freshly opened centre fetches again: notice 2 now hides its unread mark while the
        // other keeps it.
        ListView again = list(Steps.open(MessageCenterActivity.class));
        assertEquals(View.GONE, Steps.row(again, 1).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.VISIBLE, Steps.row(again, 2).findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void systemMessagesTellWhatHappenedToTheAccount() {
        String userId = Steps.signIn(backend, "13400000002");
        // A reward of 8 seeds the one system message, whose text names the 8元 voucher.
        backend.server.oldApp.addReward(userId, 8);
        MessageCenterActivity center = Steps.open(MessageCenterActivity.class);

        Steps.tap(center, R.id.tv_system_msg);

        ListView messages = list(center);
        assertEquals(1, Steps.items(messages));
        View row = Steps.row(messages, 1);
        assertEquals("推荐奖励", Steps.text(row, R.id.tv_title));
        assertEquals("您推荐的好友已注册，获得8元出行券", Steps.text(row, R.id.tv_content));
    }
}
