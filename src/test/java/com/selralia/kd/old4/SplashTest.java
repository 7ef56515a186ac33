/*
 * Checks the start page AdvertisingActivity, which asks the server for the start-page ad with role
 * 0 and shows the image. After 3 s of main-looper time it starts MainActivity and finishes. The
 * second test points the API URL at a port with no server and checks that the home still opens
 * with no image.
 */
package com.selralia.kd.old4;

import android.content.Intent;
import android.widget.ImageView;

import com.selralia.kd.MainActivity;
import com.selralia.kd.R;
import com.selralia.kd.activity.AdvertisingActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start page: the server's ad for 3 s, then the sliding-menu home. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public Backend backend = new Backend();

    private Steps steps;

    @Before
    public void setUp() {
        steps = new Steps(backend);
    }

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void theSplashShowsTheServersAdThenOpensTheHome() {
        AdvertisingActivity splash = steps.open(AdvertisingActivity.class);

        assertEquals("0", backend.server.lastRequest("app/homepage/getStartPage").get("role"));
        ImageView ad = (ImageView) splash.findViewById(R.id.iv_start);
        // The image loads off the main thread, so await idles and polls until a drawable is set,
        // for up to 10 s.
        Steps.await(() -> ad.getDrawable() != null);
        // Nothing is started before the 3 s delay has run on the looper.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advances the main looper's clock by 3 s, which runs the delayed start of the home.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutTheServerTheSplashStillOpensTheHome() {
        // Set after Steps, this overrides its URL with port 1, where nothing listens. Steps.close
        // clears the property afterwards.
        System.setProperty("kd.old.api.url", "http://127.0.0.1:1/qantas");
        AdvertisingActivity splash = steps.open(AdvertisingActivity.class);

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertNull(((ImageView) splash.findViewById(R.id.iv_start)).getDrawable());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
