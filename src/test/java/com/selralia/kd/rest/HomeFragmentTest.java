/*
 * Hosts HomeFragment in a bare FragmentActivity, checks its header and text, then taps the text
 * and reads the amount shown in the popup that opens.
 */
package com.selralia.kd.rest;

import androidx.fragment.app.FragmentActivity;

import com.selralia.kd.R;
import com.selralia.kd.fragment.HomeFragment;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The demo home page: its text opens the red packet. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theTextOpensTheRedPacket() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        // commitNow attaches the fragment at once, so getView is ready on the next line; it goes
        // into android.R.id.content, whose last child is what Steps.popup returns, so the popup
        // must be added after the fragment's view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Backend.idle();
        assertEquals("首页", Steps.text(home.getView(), R.id.tv_head));
        assertEquals("Home one", Steps.text(home.getView(), R.id.tv_content));

        Steps.tap(home.getView().findViewById(R.id.tv_content));
        assertEquals("600元", Steps.text(Steps.popup(host), R.id.tv_money));
    }
}
