package com.selralia.kd.rest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.selralia.kd.activity.MapDemoActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AMap demo: it looks up the place the phone is at, then the one the map is dragged to. */
@RunWith(RobolectricTestRunner.class)
public class MapDemoTest {

    @Rule
    public Backend backend = new Backend();

    /** The last reverse geocoding answer the demo got, as it logs it. */
    private static String lastPlace() {
        List<ShadowLog.LogItem> answers = ShadowLog.getLogsForTag("逆地理编码2");
        return answers.get(answers.size() - 1).msg;
    }

    @Test
    public void namesThePhonesPlaceThenTheMapCentres() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.8436);
        fix.setLongitude(102.8522);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MapDemoActivity demo = Steps.open(MapDemoActivity.class, new Intent());

        // the demo reports where the phone is and the place the map's centre is at (its renderer
        // does not run here, so the camera itself stays put)
        List<ShadowLog.LogItem> here = ShadowLog.getLogsForTag("当前位置");
        assertEquals(1, here.size());
        assertEquals("昆明市云南师范大学(呈贡校区)", here.get(0).msg);
        assertTrue(lastPlace().contains("\"title\":\"云南师范大学(呈贡校区)\""));

        // the map dragged to 斗南花卉市场: its camera stops there
        demo.onCameraChangeFinish(new CameraPosition(new LatLng(24.9085, 102.7893), 16, 0, 0));
        Backend.idle();
        assertTrue(lastPlace(), lastPlace().contains("\"title\":\"斗南花卉市场\""));
    }
}
