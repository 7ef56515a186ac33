/*
 * Checks CustomCaptureActivity's album path with native Robolectric graphics, so the bitmaps drawn
 * and decoded hold real pixels. picture() draws a ZXing QR code into a 320×320 PNG in a temporary
 * folder. scan() starts the scanner for a result from a plain FragmentActivity with request code
 * 101 and taps the album button. It then feeds the picture back as the album's result and returns
 * the extras the scanner finished with. result_type 1 carries the decoded text in result_data; 2
 * marks a picture with no code.
 */
package com.selralia.kd.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selralia.kd.R;
import com.selralia.kd.activity.CustomCaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner as the home screen opens it (request 101): the code in a picture from the album comes
 * back as text; a picture without a code comes back as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomCaptureActivityTest {

    /**
     * Files made here are deleted along with the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A PNG picture of this QR code on white, or of white only for null. */
    private Uri picture(String code) throws Exception {
        // The 320 px size matches the matrix size requested from the encoder, so each matrix cell
        // maps to exactly one pixel.
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (code != null) {
            // The UTF-8 character set lets the code carry non-ASCII text intact.
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 320, 320,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int x = 0; x < 320; x++) {
                for (int y = 0; y < 320; y++) {
                    // Set cells become black pixels; the rest stay white from eraseColor.
                    if (m.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoder reads exactly these pixels; the quality argument has
            // no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the scanner as the home screen does, picks this picture, and returns what it handed back. */
    private Bundle scan(Uri picture) {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomCaptureActivity.start(home, 101, R.style.ViewfinderView);
        // The scanner must be started for a result with the request code passed to start, which
        // this checks.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        CustomCaptureActivity capture = Steps.open(CustomCaptureActivity.class, started.intent);

        Steps.tap(capture, R.id.tv_album);
        ShadowActivity.IntentForResult album = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        // The picture's Uri comes back as the album's RESULT_OK data. The scanner decodes it and
        // then finishes with its result.
        shadowOf(capture).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(capture.isFinishing());
        return shadowOf(capture).getResultIntent().getExtras();
    }

    @Test
    public void aDriversCodeInAPictureComesBackAsText() throws Exception {
        // JSON text with non-ASCII characters, compared exactly after the round trip through the
        // picture.
        String code = "{\"car_type\":\"3\",\"driverId\":\"401\",\"app_name\":\"城际司机端\"}";
        Bundle result = scan(picture(code));
        assertEquals(1, result.getInt("result_type"));
        assertEquals(code, result.getString("result_data"));
    }

    @Test
    public void aPictureWithoutACodeComesBackAsAFailure() throws Exception {
        Bundle result = scan(picture(null));
        assertEquals(2, result.getInt("result_type"));
    }
}
