package com.selralia.kd.hitch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.activity.CertificationOwnerActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Owner certification (CertificationOwnerActivity): the owner, the car, its plate and five photos. */
@RunWith(RobolectricTestRunner.class)
public class CertifyTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Bound to this test's backend; created in setUp and closed in tearDown around every test.
     */
    private Steps steps;

    @Before
    public void setUp() {
        steps = new Steps(backend);
    }

    @After
    public void tearDown() {
        steps.close();
    }

    /**
     * Taps the photo slot, picks the album, and hands back a picture as the gallery and the crop
     * app do (the crop app writes the square picture where it is told).
     */
    private static void photograph(CertificationOwnerActivity screen, int slot) throws Exception {
        Steps.tap(screen, slot);
        // The dialog's album button starts an ACTION_PICK for a result, which is checked next.
        Steps.tapInDialog(screen, "HeadPortraitSelectorDialog", R.id.photoalbum_btn);
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked URI ends with the slot's view id, so each of the five slots hands back a
        // different content URI.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/" + slot)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop intent names its output file in EXTRA_OUTPUT; a 40×30 PNG is written there
        // before the crop result is delivered.
        File picture = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The data intent is null, so the file written above is the only thing telling the screen
        // what was cropped.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        Backend.idle();
    }

    /**
     * Clicks the first adapter item equal to the text, passing its position as both position and
     * id, then runs the looper; throws AssertionError when no item matches.
     */
    private static void tapGrid(GridView grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text.equals(grid.getAdapter().getItem(i))) {
                // The row view is built straight from the adapter instead of being taken from the
                // grid's children.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                Backend.idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void anOwnerSendsTheCarThePlateAndFivePhotosForReview() throws Exception {
        String userId = steps.signIn("13700000021");
        CertificationOwnerActivity screen = steps.open(CertificationOwnerActivity.class);
        Steps.type(screen, R.id.ct_name, "张建华");
        Steps.type(screen, R.id.ct_driver_id, "530102198001011234");

        Steps.tap(screen, R.id.car_style);
        Backend.idle();
        // The car type chooser is a fragment tagged ChooseCarTypeFragment; its list gets a 480×800
        // frame so rows exist, and position 2 is the 丰田 卡罗拉 row.
        RecyclerView types = screen.getSupportFragmentManager().findFragmentByTag("ChooseCarTypeFragment").getView()
                .findViewById(R.id.recyclerview);
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 480, 800);
        Steps.tap(types.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("丰田 卡罗拉", Steps.text(screen, R.id.car_style));

        Steps.tap(screen, R.id.tv_car_num);
        View plates = screen.getSupportFragmentManager().findFragmentByTag("SelectCarNumberFragment").getView();
        // Picking 云 moves the plate grid on and titles it 云; picking A then fills 云A into the
        // screen's plate prefix.
        tapGrid((GridView) plates.findViewById(R.id.grid_car_number), "云");
        assertEquals("云", Steps.text(plates, R.id.tv_title));
        tapGrid((GridView) plates.findViewById(R.id.grid_car_number), "A");
        assertEquals("云A", Steps.text(screen, R.id.tv_car_num));
        Steps.type(screen, R.id.ct_plate_number, "12345");

        for (int slot : new int[]{R.id.iv_driving_licence, R.id.iv_vehicle_license, R.id.iv_group_photo, R.id.iv_idCard_1, R.id.iv_idCard_2}) {
            photograph(screen, slot);
        }
        Steps.tap(screen, R.id.submit_btn);

        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        Map<String, Object> owner = backend.server.hitch.certification(userId);
        assertEquals(3, owner.get("status"));
        // The prefix 云A and the typed 12345 are joined; the stored car type name has no space,
        // unlike the one shown on screen.
        assertEquals("云A12345", owner.get("carNum"));
        assertEquals("丰田卡罗拉", owner.get("cartypename"));
        for (String photo : new String[]{"drivingLicence", "vehicleLicense", "groupPhoto", "idCardFront", "idCardBack"}) {
            // Each stored photo field is a URL; reading at least one byte from it shows that the
            // upload reached the server.
            try (InputStream in = new URL((String) owner.get(photo)).openStream()) {
                assertTrue(photo, in.readAllBytes().length > 0);
            }
        }
    }

    @Test
    public void submittingWithoutTheCarIsStoppedOnTheScreen() {
        steps.signIn("13700000022");
        CertificationOwnerActivity screen = steps.open(CertificationOwnerActivity.class);
        Steps.type(screen, R.id.ct_name, "张建华");
        Steps.type(screen, R.id.ct_driver_id, "530102198001011234");

        Steps.tap(screen, R.id.submit_btn);

        assertEquals("请输入车辆品牌", ShadowToast.getTextOfLatestToast());
        // The missing-brand check stops submission before any photo upload, so
        // app/upload/uploadFile is never requested.
        assertNull(backend.server.lastRequest("app/upload/uploadFile"));
    }
}
