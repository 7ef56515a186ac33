/*
 * Opens each drawer page with a plain intent after signing in, then checks it against the server.
 * The message and fare-rule lists show the server's rows. Feedback is posted to User/ide only when
 * the box has text. Customer service starts a dial intent for the number it shows. Screens does
 * the sign-in, opening, tapping and row layout, and backend.server.lastRequest returns what the
 * app last posted to a path, or null if nothing was posted there.
 */
package com.selralia.kd.profile;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.FankuiActivity;
import com.selralia.kd.activity.JijiaguizeActivity;
import com.selralia.kd.activity.LianxikefuActivity;
import com.selralia.kd.activity.SijiZhaomuActivity;
import com.selralia.kd.activity.TongzhiActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's messages, feedback, fare rules, customer service and recruitment pages. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {

    @Rule
    public Backend backend = new Backend();

    /** As the drawer opens its pages: a plain intent for the screen. */
    private static <T extends android.app.Activity> T openFromDrawer(Class<T> screen) {
        // Screens.open runs setup and then idle, so the page's first load has answered before the
        // test reads any views.
        return Screens.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void systemMessagesAreListed() {
        Screens.signIn(backend, "13900000031");
        TongzhiActivity messages = openFromDrawer(TongzhiActivity.class);

        RecyclerView list = messages.findViewById(R.id.recycle_view);
        // rows reads the adapter's count and gives 0 when no adapter is set, so this shows that
        // the two messages arrived and were bound.
        assertEquals(2, Screens.rows(list));
        // row measures and lays the list out at 1080 by 1920 so that a view holder exists for the
        // position asked for.
        View first = Screens.row(list, 0);
        assertEquals("春节期间服务安排", text(first, R.id.tv_title));
        assertEquals("2024-01-20 09:00:00", text(first, R.id.tv_time));
    }

    @Test
    public void feedbackIsSent() {
        String memberId = Screens.signIn(backend, "13900000032");
        FankuiActivity feedback = openFromDrawer(FankuiActivity.class);

        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间班次");
        Screens.tap(feedback, R.id.tv_submit);

        // memberId must be the signed-in user's, which the screen takes from the BaseApp model
        // that signIn filled.
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/User/ide");
        assertEquals(memberId, sent.get("memberId"));
        assertEquals("希望增加夜间班次", sent.get("content"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // isFinishing shows that the screen closed itself after the success toast.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Screens.signIn(backend, "13900000033");
        FankuiActivity feedback = openFromDrawer(FankuiActivity.class);

        // The submit is tapped with the content box left empty.
        Screens.tap(feedback, R.id.tv_submit);

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // A null here means no request reached the feedback path at all.
        assertNull(backend.server.lastRequest("index.php/api/User/ide"));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void fareRulesAreListed() {
        Screens.signIn(backend, "13900000034");
        JijiaguizeActivity rules = openFromDrawer(JijiaguizeActivity.class);

        RecyclerView list = rules.findViewById(R.id.recycle_view);
        assertEquals(3, Screens.rows(list));
        // Position 1 is the second of the three rules.
        assertEquals("出租车计价", text(Screens.row(list, 1), R.id.tv_guize_name));
    }

    @Test
    public void customerServiceAndRecruitmentPagesOpen() {
        Screens.signIn(backend, "13900000035");
        LianxikefuActivity service = openFromDrawer(LianxikefuActivity.class);
        assertEquals("联系客服", text(service.getWindow().getDecorView(), R.id.tv_head));
        Screens.tap(service, R.id.ll_kefu_tel);
        // The dial is started through the application that Utils was given in signIn, so it is
        // read from the application's started list.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number must equal the number the page shows, with the tel: scheme in front.
        assertEquals("tel:" + text(service.getWindow().getDecorView(), R.id.tv_kefu_tel), dial.getData().toString());

        // A second page opened in the same test still sees the signed-in state.
        SijiZhaomuActivity recruitment = openFromDrawer(SijiZhaomuActivity.class);
        assertEquals("司机招募", text(recruitment.getWindow().getDecorView(), R.id.tv_head));
    }
}
