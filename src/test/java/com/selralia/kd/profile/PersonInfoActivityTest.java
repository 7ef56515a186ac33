/*
 * Edits the profile screen's fields and its head image, and checks both the screen and the user
 * record on the server. Nickname and industry come back from screens started for a result, which
 * Screens.startedForResult checks and Screens.returnResult hands back. Sex and region are picked
 * on the profile screen itself. The head-image test sends the upload through a URL set in the
 * kd.upload.url property. It hands in a picked PNG file and polls until the upload and the image
 * load finish on other threads.
 */
package com.selralia.kd.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selralia.kd.R;
import com.selralia.kd.activity.HangyeActivity;
import com.selralia.kd.activity.PersonInfoActivity;
import com.selralia.kd.activity.UpdateUserActivity;
import com.selralia.kd.testing.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen edits nickname, sex, region and industry, and uploads a new head image. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    @Rule
    public Backend backend = new Backend();
    /**
     * The picked image is written to this folder, which JUnit removes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The upload address set by the head-image test is cleared after every test, so no later test
     * posts to a server that has already stopped.
     */
    @After
    public void clearUploadAddress() {
        System.clearProperty("kd.upload.url");
    }

    private PersonInfoActivity openProfile() {
        return Screens.open(PersonInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameSexRegionAndIndustryAreSavedAndShown() {
        Screens.signIn(backend, "13900000001");
        PersonInfoActivity info = openProfile();

        Screens.tap(info, R.id.iv_edit);
        // startedForResult checks the started class and request code 101, and also takes the same
        // start out of the plain started list.
        ShadowActivity.IntentForResult toName = Screens.startedForResult(info, UpdateUserActivity.class, 101);
        UpdateUserActivity edit = Screens.open(UpdateUserActivity.class, toName.intent);
        ((EditText) edit.findViewById(R.id.et_name)).setText("小王");
        Screens.tap(edit, R.id.tv_edit);
        // returnResult hands the edit screen's result code and intent to the profile screen, then
        // idles so the new name is shown.
        Screens.returnResult(info, toName, edit);
        assertEquals("小王", text(info, R.id.tv_nicheng));

        Screens.tap(info, R.id.rl_sex);
        // ll_nv is the option in the sex chooser that the previous tap opened.
        Screens.tap(info, R.id.ll_nv);
        assertEquals("女", text(info, R.id.tv_sex));

        Screens.tap(info, R.id.rl_address);
        // Positions 3, 0 and 0 are expected to give 云南省-昆明市-五华区, shown with dashes between the
        // parts.
        Screens.pickArea(info, 3, 0, 0);
        assertEquals("云南省-昆明市-五华区", text(info, R.id.tv_address));

        Screens.tap(info, R.id.rl_hangye);
        ShadowActivity.IntentForResult toTrade = Screens.startedForResult(info, HangyeActivity.class, 100);
        HangyeActivity trades = Screens.open(HangyeActivity.class, toTrade.intent);
        // Row 5 of the industry list is expected to be 消费品.
        Screens.tap(Screens.row((RecyclerView) trades.findViewById(R.id.recycle_view), 5));
        Screens.returnResult(info, toTrade, trades);
        assertEquals("消费品", text(info, R.id.tv_hangye));

        // Reading the user from the server shows each change was saved and not just displayed.
        Map<String, Object> user = backend.server.user("13900000001");
        assertEquals("小王", user.get("nickName"));
        assertEquals("女", user.get("sex"));
        assertEquals("云南省-昆明市-五华区", user.get("address_t"));
        assertEquals("消费品", user.get("trade"));
    }

    @Test
    public void aNewHeadImageFromTheAlbumIsUploadedAndShown() throws Exception {
        Screens.signIn(backend, "13900000002");
        // Points the upload at this test's own server port before the profile screen opens.
        System.setProperty("kd.upload.url", "http://127.0.0.1:" + backend.server.port() + "/index.php/api/Driver/uploads_file2");
        PersonInfoActivity info = openProfile();

        Screens.tap(info, R.id.iv_head);
        Screens.tap(info, R.id.tv_xiangce);
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        // The album is started for a result with request code 188.
        assertEquals(188, album.requestCode);

        // what the picture selector hands back for one picked picture
        File picked = folder.newFile("head.png");
        // A real 16 by 16 PNG is written, so its bytes can be compared with what the server
        // stores.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", picked);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        // putIntentResult builds the same result intent that the picture selector returns for the
        // list of picked media.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // the upload answers on OkHttp's thread and posts to the screen
        String head = "";
        // Polls at most 100 times with 50 ms sleeps, about five seconds, and idles each time so
        // the answer posted from OkHttp's thread is handled.
        for (int i = 0; i < 100 && head.isEmpty(); i++) {
            Thread.sleep(50);
            Backend.idle();
            head = (String) backend.server.user("13900000002").get("image_head");
        }
        assertTrue("the head image address was saved", head.startsWith("http://127.0.0.1:"));
        // Downloads the image from the saved address and compares its bytes with the picked file.
        try (InputStream in = new URL(head).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        ImageView shown = (ImageView) info.findViewById(R.id.iv_head);
        // A second poll waits for the image to load into the head view.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            Thread.sleep(50);
            Backend.idle();
        }
        assertNotNull(shown.getDrawable());
    }
}
