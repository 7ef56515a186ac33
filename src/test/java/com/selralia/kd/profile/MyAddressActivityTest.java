/*
 * Walks through delivery addresses end to end. One test adds, edits and deletes an address through
 * the list and form screens. Another picks a non-default address in the mall's exchange popup. A
 * third has a bad phone number refused before any request. Screens supplies opening, tapping, area
 * picking and row layout. backend.server.lastRequest shows what the app posted to a path, which
 * lets each test check the fields sent as well as what the screens display.
 */
package com.selralia.kd.profile;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.AddressAddActivity;
import com.selralia.kd.activity.GoodDetailActivity;
import com.selralia.kd.activity.MyAddressActivity;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.utils.JiamiUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Delivery addresses from the settings centre, and choosing one in the mall's address popup. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(AddressAddActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void addEditDeleteAndListDeliveryAddresses() {
        Screens.signIn(backend, "13900000011");
        // The list is built through a controller kept in screen rather than Screens.open, because
        // the test later calls pause().resume() on it to make it load again.
        ActivityController<MyAddressActivity> screen = Robolectric.buildActivity(MyAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class)).setup();
        MyAddressActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        // After idle the first load has answered and found no addresses for the new user.
        Backend.idle();
        assertEquals(0, Screens.rows(rows));

        Screens.tap(list, R.id.tv_add);
        // openStarted checks that the tap started AddressAddActivity and opens the form with that
        // same intent, so whatever extras the list put in reach the form.
        AddressAddActivity add = Screens.openStarted(list, AddressAddActivity.class);
        // The header shows whether the form opened to create or to edit.
        assertEquals("新建收货地址", text(add.getWindow().getDecorView(), R.id.tv_head));
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_mobile, "13812345678");
        Screens.tap(add, R.id.tv_address);
        // pickArea clicks positions 2, 0 and 1 for province, city and district; the row checked
        // below expects these to give 河北省石家庄市桥西区.
        Screens.pickArea(add, 2, 0, 1);
        type(add, R.id.et_detailaddress, "中山路1号");
        Screens.tap(add, R.id.ps_baocun);
        // The form must close itself once the save succeeds.
        assertTrue(add.isFinishing());

        // back on the list, which loads again when it shows
        screen.pause().resume();
        // Idle lets the reload started on resume answer before the rows are counted.
        Backend.idle();
        assertEquals(1, Screens.rows(rows));
        View row = Screens.row(rows, 0);
        assertEquals("张三", text(row, R.id.tv_name));
        // The row joins the picked area and the detail address with no separator.
        assertEquals("河北省石家庄市桥西区中山路1号", text(row, R.id.dz_dizhi));

        Screens.tap(row.findViewById(R.id.ll_bianji));
        // The edit button in the row starts the same form class, so openStarted is used again on
        // the list.
        AddressAddActivity edit = Screens.openStarted(list, AddressAddActivity.class);
        assertEquals("编辑收货地址", text(edit.getWindow().getDecorView(), R.id.tv_head));
        // In edit mode the form comes back with the saved area already filled in.
        assertEquals("河北省石家庄市桥西区", text(edit.getWindow().getDecorView(), R.id.tv_address));
        type(edit, R.id.et_name, "李四");
        // After this tap on dz_xianshi the save is expected to send is_default 0; String.valueOf
        // lets the check pass whether the field was sent as a number or a string.
        Screens.tap(edit, R.id.dz_xianshi);
        Screens.tap(edit, R.id.ps_baocun);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        // An edit posts to save_address, not to add_address.
        Map<String, Object> saved = backend.server.lastRequest("index.php/api/Driving/save_address");
        assertEquals("0", String.valueOf(saved.get("is_default")));

        screen.pause().resume();
        Backend.idle();
        row = Screens.row(rows, 0);
        assertEquals("李四", text(row, R.id.tv_name));

        // Deleting works from the row without a pause and resume: the count is 0 right after the
        // tap.
        Screens.tap(row.findViewById(R.id.ll_shanchu));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Screens.rows(rows));
    }

    /**
     * Adds an address for the member by posting through HttpUtils.add_address, with the map passed
     * through JiamiUtil.jiami as the app's own calls do; the result is ignored.
     */
    private static void addAddress(String memberId, String name, int isDefault) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("trueName", name);
        map.put("tel", "13812345678");
        map.put("area", "云南省昆明市五华区");
        map.put("address", "人民中路1号");
        map.put("is_default", isDefault);
        HttpUtils.add_address(new SubscriberRes() {
            @Override
            public void onSuccess(Object o) {
            }
        }, JiamiUtil.jiami(map));
    }

    @Test
    public void theMallsAddressPopupSendsTheAddressChosenInIt() {
        String memberId = Screens.signIn(backend, "13900000012");
        // 张三 is added first and as the default; 李四 is added second and is not the default.
        addAddress(memberId, "张三", 1);
        addAddress(memberId, "李四", 0);
        GoodDetailActivity detail = Screens.open(GoodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", "1"));

        // The exchange button opens the address popup over the goods page.
        Screens.tap(detail, R.id.ll_duihuan_now);
        // popup takes the last child of the content view, which is where the popup lies.
        View popup = Screens.popup(detail);
        RecyclerView choices = popup.findViewById(R.id.recycle_view);
        assertEquals(2, Screens.rows(choices));
        // Row 1 is 李四, so the popup lists the addresses in the order they were added.
        assertEquals("李四", text(Screens.row(choices, 1), R.id.tv_name));
        // Tapping the row selects it, and confirm then sends the exchange order.
        Screens.tap(Screens.row(choices, 1));
        Screens.tap(popup.findViewById(R.id.tv_confirm));

        // the exchange names the second address (the first was the default)
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/Driving/ti_order");
        // The order carries the second address's id, 2, not the default's.
        assertEquals("2", String.valueOf(sent.get("addressId")));
    }

    @Test
    public void aMalformedPhoneIsRefusedBeforeSaving() {
        Screens.signIn(backend, "13900000013");
        AddressAddActivity add = Screens.open(AddressAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressAddActivity.class).putExtra("flag", 1));
        type(add, R.id.et_name, "张三");
        // Seven digits, too short for a phone number.
        type(add, R.id.et_mobile, "1381234");
        Screens.tap(add, R.id.tv_address);
        Screens.pickArea(add, 3, 0, 0);
        type(add, R.id.et_detailaddress, "人民中路1号");

        Screens.tap(add, R.id.ps_baocun);

        assertEquals("填写正确格式手机号", ShadowToast.getTextOfLatestToast());
        // No add_address request was posted, so the check runs before saving.
        assertNull(backend.server.lastRequest("index.php/api/Driving/add_address"));
        assertFalse(add.isFinishing());
    }
}
