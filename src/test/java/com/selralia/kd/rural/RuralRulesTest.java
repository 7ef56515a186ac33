/*
 * Checks that searching for shifts in 城乡 mode with no destination is stopped on the tab: a toast
 * asks for one, no screen starts and no linelist request reaches the server.
 */
package com.selralia.kd.rural;

import com.selralia.kd.R;
import com.selralia.kd.fragment.ChengjichengxiangFragment;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rural tab's checks. */
@RunWith(RobolectricTestRunner.class)
public class RuralRulesTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void searchingWithoutADestinationIsStopped() {
        Steps.signIn(backend, "13600001601", 0);
        Steps.standAtHome();
        // Steps.tab opens the tab without picking an end, unlike ruralTab.
        ChengjichengxiangFragment tab = Steps.tab();
        Steps.tap(tab.getView().findViewById(R.id.tv_chengxiang));
        Steps.tap(tab.getView().findViewById(R.id.tv_chaxun_banci));

        assertEquals("请选择到达地", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
        // A null last request means linelist was never called.
        assertNull(backend.server.lastRequest("index.php/api/Town/linelist"));
    }
}
