/*
 * Opens AboutusActivity with an empty intent and checks its header and version label; the expected
 * version comes from the package manager at run time, so the check follows the build's
 * versionName.
 */
package com.selralia.kd.rest;

import android.content.Intent;

import com.selralia.kd.R;
import com.selralia.kd.activity.AboutusActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The about screen shows the app's version. */
@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheVersion() throws Exception {
        AboutusActivity about = Steps.open(AboutusActivity.class, new Intent());
        // getPackageInfo is declared to throw NameNotFoundException, which is why the test
        // declares throws Exception.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("版本:v" + version, Steps.text(about.getWindow().getDecorView(), R.id.tv_version));
        assertEquals("关于我们", Steps.text(about.getWindow().getDecorView(), R.id.tv_head));
    }
}
