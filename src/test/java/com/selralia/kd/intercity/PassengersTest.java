/*
 * Tests of the passenger list screen, opened with flag 1 to manage and pick passengers and with
 * flag 2 to pick a contact. They also cover the add and edit form that the list starts for a
 * result. Each change is read back through me_address, so checks compare the rows on screen with
 * what the server kept. Add and edit run as two activities: the intent the list started is opened
 * by hand, and its result is handed back with Steps.returnResult before the list is checked.
 */
package com.selralia.kd.intercity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiChengcherenListActivity;
import com.selralia.kd.activity.ChengjiChengcherenUpdateActivity;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Passengers: the confirm screen's passenger list (flag 1) and contact list (flag 2). */
@RunWith(RobolectricTestRunner.class)
public class PassengersTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void replies() {
        Steps.repliesOnMainLooper();
    }

    @After
    public void inline() {
        Steps.repliesInline();
    }

    static ChengjiChengcherenListActivity openList(int flag) {
        return Steps.open(ChengjiChengcherenListActivity.class, Steps.intent(ChengjiChengcherenListActivity.class).putExtra("flag", flag));
    }

    private static void type(ChengjiChengcherenUpdateActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The last view shown over the screen's content (an open popup). */
    static View popup(android.app.Activity activity) {
        // Views added over the content view sit after its existing children, so the last child is
        // the newest popup.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no popup open this returns the screen's own layout. With no children at all,
        // getChildAt(-1) returns null.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> saved(String memberId) {
        // Posts as the app does and casts the reply to one map per saved passenger, in server
        // order.
        return (List<Map<String, Object>>) Steps.post(backend, "index.php/api/User/me_address", Steps.fields("memberId", memberId));
    }

    @Test
    public void addAChildWithGuardianEditThenDeleteItAndPickAPassenger() {
        String me = Steps.signIn(backend, "13600000031", 0);
        ChengjiChengcherenListActivity list = openList(1);
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        // A new user already has one passenger, named with their phone number.
        assertEquals(1, Steps.rows(rows));
        assertEquals("13600000031", Steps.text(Steps.row(rows, 0), R.id.tv_name));

        Steps.tap(list, R.id.tv_add);
        ShadowActivity.IntentForResult toAdd = Steps.startedForResult(list, ChengjiChengcherenUpdateActivity.class);
        ChengjiChengcherenUpdateActivity add = Steps.open(ChengjiChengcherenUpdateActivity.class, toAdd.intent);
        // Choosing child relabels the ID field for the guardian's number. The saved entry later
        // has type 2.0 and the guardian as qin_name.
        Steps.tap(add, R.id.ll_ertong);
        assertEquals("监护人证件号码", Steps.text(add, R.id.tv_zhengjian_haoma_left));
        type(add, R.id.et_name, "王小明");
        type(add, R.id.et_jianhuren_name, "王大明");
        type(add, R.id.et_card_no, "530102198001010011");
        type(add, R.id.et_mobile, "13600000039");
        Steps.tap(add, R.id.tv_confirm);
        // The list reloads only once the form's result reaches it, so the count is checked after
        // returnResult.
        Steps.returnResult(list, toAdd, add);
        assertEquals(2, Steps.rows(rows));
        Map<String, Object> child = saved(me).get(1);
        assertEquals(2.0, child.get("type"));
        assertEquals("王大明", child.get("qin_name"));

        Steps.tap(Steps.row(rows, 1).findViewById(R.id.ll_bianji));
        ShadowActivity.IntentForResult toEdit = Steps.startedForResult(list, ChengjiChengcherenUpdateActivity.class);
        ChengjiChengcherenUpdateActivity edit = Steps.open(ChengjiChengcherenUpdateActivity.class, toEdit.intent);
        assertEquals("编辑乘车人", Steps.text(edit, R.id.tv_head));
        assertEquals("王大明", Steps.text(edit, R.id.et_jianhuren_name));
        type(edit, R.id.et_name, "王小亮");
        Steps.tap(edit, R.id.tv_confirm);
        Steps.returnResult(list, toEdit, edit);
        assertEquals("王小亮", Steps.text(Steps.row(rows, 1), R.id.tv_name));
        assertEquals("王小亮", saved(me).get(1).get("name"));

        // Deleting asks for confirmation in a popup; only its confirm removes both the row and the
        // server entry.
        Steps.tap(Steps.row(rows, 1).findViewById(R.id.ll_delete));
        Steps.tap(popup(list).findViewById(R.id.tv_confirm));
        assertEquals(1, Steps.rows(rows));
        assertEquals(1, saved(me).size());

        Steps.tap(Steps.row(rows, 0));
        // In flag 1 mode a tapped row ends the list with result code 200 and the passenger as the
        // cheng extra.
        ChooseSeatBean.ChengBean picked = (ChooseSeatBean.ChengBean) shadowOf(list).getResultIntent().getSerializableExtra("cheng");
        assertEquals(200, shadowOf(list).getResultCode());
        assertEquals("13600000031", picked.name);
    }

    @Test
    public void aPassengerNeedsAllTheFieldsAndOnlyAnAdultCanBeTheContact() {
        String me = Steps.signIn(backend, "13600000032", 0);
        // Seeds a child passenger through add_address so the contact list has a non-adult at row
        // 1.
        Steps.post(backend, "index.php/api/User/add_address", Steps.fields("memberId", me, "type", 2, "name", "李小花",
                "qin_name", "李大花", "number", "530102198001010022", "mobile", "13600000038"));

        ChengjiChengcherenUpdateActivity add = Steps.open(ChengjiChengcherenUpdateActivity.class, Steps.intent(ChengjiChengcherenUpdateActivity.class));
        type(add, R.id.et_name, "赵六");
        // With only a name filled, confirm is refused with a toast. The last add_address request
        // is still the seeded one, so nothing was sent.
        Steps.tap(add, R.id.tv_confirm);
        assertEquals("请输入证件号", ShadowToast.getTextOfLatestToast());
        assertEquals("李小花", backend.server.lastRequest("index.php/api/User/add_address").get("name"));

        ChengjiChengcherenListActivity contacts = openList(2);
        RecyclerView rows = contacts.findViewById(R.id.recycle_view);
        // In flag 2 mode the child row is refused, and the adult at row 0 is accepted with result
        // code 200.
        Steps.tap(Steps.row(rows, 1));
        assertEquals("联系人只能选择成年人哦！", ShadowToast.getTextOfLatestToast());
        Steps.tap(Steps.row(rows, 0));
        assertEquals(200, shadowOf(contacts).getResultCode());
    }
}
