/*
 * Opens IntroActivity, checks it has three pages, and that ll_enter_now starts nothing on the
 * first page but opens MainActivity and finishes the intro from the last page.
 */
package com.selralia.kd.rest;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.selralia.kd.R;
import com.selralia.kd.activity.IntroActivity;
import com.selralia.kd.activity.MainActivity;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.utils.ClickUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The intro pages: only from the last one does 立即体验 open the home screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void enterOpensTheHomeOnlyFromTheLastPage() {
        IntroActivity intro = Steps.open(IntroActivity.class, new Intent());
        ViewPager pages = intro.findViewById(R.id.viewpage);
        assertEquals(3, pages.getAdapter().getCount());
        // ClickUtil keeps lastClickTime in a static field that outlives one test; setting it to 0
        // before the taps keeps an earlier click's time from affecting them.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);

        Steps.tap(intro, R.id.ll_enter_now);
        // A null next activity and a screen that is not finishing show the tap did nothing on page
        // 0.
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(intro.isFinishing());

        // Index 2 is the last of the three pages.
        pages.setCurrentItem(2);
        Steps.tap(intro, R.id.ll_enter_now);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
