/*
 * Sets home and company addresses from the settings screen, checks each save request, then reopens
 * the screen to see both reloaded from the server. It then checks that the place picker shows them
 * as shortcuts and returns the company's address and coordinates. setAddress taps an edit row,
 * opens the search screen it started, types a query, picks the first result and hands that result
 * back by hand. The second test starts from an empty home shortcut. That shortcut opens the same
 * search with request code 100, saves the place and leaves the picker without a result.
 */
package com.selralia.kd.shared;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.ChangyongAddressActivity;
import com.selralia.kd.activity.DidianTwoActivity;
import com.selralia.kd.activity.HomeCopanyDidianActivity;
import com.selralia.kd.network.Const;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Home and company addresses set in the settings become the place picker's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ChangyongAddressActivityTest {

    @Rule
    public Backend backend = new Backend();

    private ChangyongAddressActivity openAddresses() {
        // As SetCenterActivity opens it: startActivity(ChangyongAddressActivity.class)
        return Steps.open(ChangyongAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangyongAddressActivity.class));
    }

    /** Taps the edit row, searches the text in the screen it opens, picks the first place found. */
    private void setAddress(ChangyongAddressActivity addresses, int editRow, int requestCode, String text) {
        Steps.tap(addresses, editRow);
        // The edit row must start the search screen for a result with the expected request code:
        // 100 for home and 101 for company in the calls below.
        ShadowActivity.IntentForResult started = shadowOf(addresses).getNextStartedActivityForResult();
        assertEquals(HomeCopanyDidianActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);

        // The search screen is built from the captured intent, so it gets the same extras the
        // addresses screen sent.
        HomeCopanyDidianActivity search = Steps.open(HomeCopanyDidianActivity.class, started.intent);
        ((EditText) search.findViewById(R.id.didian)).setText(text);
        // Idling lets the typed query's results fill the list before the first row is tapped.
        Backend.idle();
        Steps.tap(Steps.row((RecyclerView) search.findViewById(R.id.dizhi), 0));

        // The two screens are separate Robolectric controllers, so the search screen's result code
        // and intent are delivered to the addresses screen by hand.
        shadowOf(addresses).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Backend.idle();
    }

    @Test
    public void homeAndCompanyAreSavedAndOfferedAsShortcuts() {
        String memberId = Steps.signIn(backend, "13600000001");
        Const.cityName = "昆明市";
        ChangyongAddressActivity addresses = openAddresses();

        setAddress(addresses, R.id.ll_home_edit, 100, "昆明站");
        assertEquals("昆明站", Steps.text(addresses, R.id.tv_home_address));
        // The save request carries the member and the chosen place's name.
        Map<String, Object> sent = backend.server.lastRequest("index.php/api/user/save_home_addr_lng");
        assertEquals(memberId, sent.get("memberId"));
        assertEquals("昆明站", sent.get("home_addr"));

        setAddress(addresses, R.id.ll_company_edit, 101, "南屏步行街");
        assertEquals("南屏步行街", Steps.text(addresses, R.id.tv_company_address));

        // the server kept both: a new visit shows them
        ChangyongAddressActivity again = openAddresses();
        // A fresh screen can show these only if it loaded them from the server.
        assertEquals("昆明站", Steps.text(again, R.id.tv_home_address));
        assertEquals("南屏步行街", Steps.text(again, R.id.tv_company_address));

        Bundle bundle = new Bundle();
        bundle.putString("city", "昆明市");
        // The picker reads city and type from the info bundle; the second test opens it with type
        // 0.
        bundle.putInt("type", 1);
        DidianTwoActivity picker = Steps.open(DidianTwoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DidianTwoActivity.class).putExtra("info", bundle));
        assertEquals("昆明站", Steps.text(picker, R.id.home));
        assertEquals("南屏步行街", Steps.text(picker, R.id.com));
        // Tapping the company shortcut returns result code 200, with the address and the
        // coordinates as strings.
        Steps.tap(picker, R.id.d_company);

        Intent data = shadowOf(picker).getResultIntent();
        assertEquals(200, shadowOf(picker).getResultCode());
        assertEquals("南屏步行街", data.getStringExtra("address"));
        assertEquals(25.0381, Double.valueOf(data.getStringExtra("lat")), 1e-6);
        assertEquals(102.7146, Double.valueOf(data.getStringExtra("lng")), 1e-6);
    }

    @Test
    public void anEmptyHomeShortcutOpensTheSetupAndSavesThePlace() {
        Steps.signIn(backend, "13600000002");
        Bundle bundle = new Bundle();
        bundle.putString("city", "昆明市");
        bundle.putInt("type", 0);
        DidianTwoActivity picker = Steps.open(DidianTwoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DidianTwoActivity.class).putExtra("info", bundle));
        // A new member has no home saved, so the shortcut is empty.
        assertEquals("", Steps.text(picker, R.id.home));

        Steps.tap(picker, R.id.d_home);
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        HomeCopanyDidianActivity search = Steps.open(HomeCopanyDidianActivity.class, started.intent);
        // The hint shows that the search is for the home address.
        assertEquals("请输入家庭地址", ((EditText) search.findViewById(R.id.didian)).getHint().toString());
        ((EditText) search.findViewById(R.id.didian)).setText("翠湖");
        Backend.idle();
        Steps.tap(Steps.row((RecyclerView) search.findViewById(R.id.dizhi), 0));
        shadowOf(picker).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Backend.idle();

        // 翠湖 is searched, and its first match, 翠湖公园, is saved.
        assertEquals("翠湖公园", Steps.text(picker, R.id.home));
        assertEquals("翠湖公园", backend.server.lastRequest("index.php/api/user/save_home_addr_lng").get("home_addr"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Saving from the empty shortcut only sets it; the picker returns no place.
        assertNull(shadowOf(picker).getResultIntent());
    }
}
