/*
 * Robolectric tests for the place-search screen, opened as it is for a destination. The city and
 * type 0 travel in a Bundle under "info". Typing into the search field starts a lookup, and
 * Backend.idle() delivers its reply. The tests then read rows through Steps.row, which lays the
 * RecyclerView out at phone size so its view holders exist. Picking a row must finish the screen
 * with code 200 and the place's address, latitude and longitude as extras.
 */
package com.selralia.kd.shared;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.DidianActivity;
import com.selralia.kd.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching a place by text and picking it hands its address and coordinates back. */
@RunWith(RobolectricTestRunner.class)
public class DidianActivityTest {

    /** As KuaicheFragment opens it for the destination (request 101). */
    private DidianActivity open(String city) {
        // The extras are nested in one Bundle under the key "info" rather than put straight on the
        // Intent, so the screen reads city and type from that Bundle.
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putInt("type", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DidianActivity.class)
                .putExtra("info", bundle);
        return Steps.open(DidianActivity.class, intent);
    }

    @Test
    public void aPlaceFoundByTextGoesBackWithItsCoordinates() {
        DidianActivity screen = open("昆明市");
        ((EditText) screen.findViewById(R.id.didian)).setText("翠湖");
        // Runs queued main-looper work so the search reply has filled the list before its first
        // row is read.
        Backend.idle();

        RecyclerView places = screen.findViewById(R.id.dizhi);
        assertEquals("翠湖公园", ((TextView) Steps.row(places, 0).findViewById(R.id.adname)).getText().toString());
        Steps.tap(Steps.row(places, 0));

        assertTrue(screen.isFinishing());
        assertEquals(200, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        assertEquals("翠湖公园", data.getStringExtra("address"));
        // Coordinates come back as strings, so they are parsed and compared within 1e-6 degrees.
        assertEquals(25.0508, Double.valueOf(data.getStringExtra("lat")), 1e-6);
        assertEquals(102.7047, Double.valueOf(data.getStringExtra("lng")), 1e-6);
    }

    @Test
    public void beforeTypingTheListHoldsPlacesOfTheCityOnly() {
        DidianActivity screen = open("大理市");

        // With nothing typed, the header shows the city passed in, and the field shows its
        // destination hint.
        assertEquals("大理市", Steps.text(screen, R.id.city_adds));
        assertEquals("您要去哪儿", ((EditText) screen.findViewById(R.id.didian)).getHint().toString());
        RecyclerView places = screen.findViewById(R.id.dizhi);
        int count = places.getAdapter().getItemCount();
        assertTrue(count > 0);
        // Every row is checked, not just the first, so a single place from another city fails the
        // test and its district text is the failure message.
        for (int i = 0; i < count; i++) {
            String district = ((TextView) Steps.row(places, i).findViewById(R.id.address)).getText().toString();
            assertTrue(district, district.contains("大理"));
        }
    }
}
