package com.selralia.kd.old1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.selralia.kd.R;
import com.selralia.kd.activity.AdviceFeedback;
import com.selralia.kd.activity.CertificationActivity;
import com.selralia.kd.activity.ChangeMobilePhoneActivity;
import com.selralia.kd.activity.PersonalInfoActivity;
import com.selralia.kd.testing.Backend;
import com.selralia.kd.util.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older profile screens: personal info with a photo, the phone, feedback, real name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void oldApi() {
        Steps.pointOldApi(backend);
    }

    @After
    public void clear() {
        Steps.clearOldApi();
    }

    @Test
    public void personalInfoSavesNicknameSexAndAPhotoFromTheAlbum() throws Exception {
        Steps.signIn(backend, "13600000001");
        PersonalInfoActivity info = Steps.open(PersonalInfoActivity.class);

        Steps.type(info, R.id.nickname, "老王");
        Steps.tap(info, R.id.sex);
        // Picking woman and confirming shows 女 here and sends sex "0" to the server.
        Steps.tapInDialog(info, "SexSelectorDialog", R.id.woman_btn);
        Steps.tapInDialog(info, "SexSelectorDialog", R.id.confirm_btn);
        assertEquals("女", Steps.text(info, R.id.sex));

        Steps.tap(info, R.id.headportrait_layout);
        Steps.tapInDialog(info, "HeadPortraitSelectorDialog", R.id.photoalbum_btn);
        ShadowActivity shadow = shadowOf(info);
        // Choosing the album starts an ACTION_PICK for a result; a content Uri is then fed back as
        // the picked image.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // the crop app writes the square picture where it was told
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // Plays the crop app's part: the crop request carries a file Uri in its output extra, and
        // the test writes the picture bytes there before returning RESULT_OK with no data.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(cropped.toPath(), picture);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);

        // Only this save tap sends the nickname, sex and photo; the checks below read the stored
        // user.
        Steps.tap(info, R.id.right_btn);

        Map<String, Object> user = backend.server.user("13600000001");
        assertEquals("老王", user.get("nickName"));
        assertEquals("0", user.get("sex"));
        // image_head is a URL the server serves; reading it back byte for byte shows the cropped
        // file was uploaded unchanged.
        try (InputStream in = new URL((String) user.get("image_head")).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The locally cached login data picks up the new nickname as well.
        assertEquals("老王", GlobalData.getInstance().getLoginMessage().get("nickname"));
    }

    @Test
    public void aPhotoFromTheCameraGoesToTheCropApp() {
        Steps.signIn(backend, "13600000003");
        PersonalInfoActivity info = Steps.open(PersonalInfoActivity.class);
        Steps.tap(info, R.id.headportrait_layout);
        Steps.tapInDialog(info, "HeadPortraitSelectorDialog", R.id.takingpictures_btn);
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is told to write to a content Uri, and the crop request then takes that same
        // Uri as its data.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(photo, crop.intent.getData());
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheNewOne() {
        String userId = Steps.signIn(backend, "13600000002");
        ChangeMobilePhoneActivity change = Steps.open(ChangeMobilePhoneActivity.class);
        assertEquals("13600000002", Steps.text(change, R.id.et_mobile_pre));

        Steps.type(change, R.id.et_mobile_new, "13600000099");
        Steps.tap(change, R.id.getcode);
        // After the code request, the code field holds the code the server last issued for the new
        // number.
        assertEquals(backend.server.lastCode("13600000099"), Steps.text(change, R.id.code));
        Steps.tap(change, R.id.submit_btn);

        assertEquals("换绑手机成功", ShadowToast.getTextOfLatestToast());
        // The same member id now belongs to the new number, and the cached phone follows it.
        assertEquals(userId, backend.server.user("13600000099").get("memberId"));
        assertEquals("13600000099", GlobalData.getInstance().getPhone());
        assertTrue(change.isFinishing());
    }

    @Test
    public void aWrongNewPhoneIsCaughtBeforeAnyCodeIsSent() {
        Steps.signIn(backend, "13600000003");
        ChangeMobilePhoneActivity change = Steps.open(ChangeMobilePhoneActivity.class);

        // Seven digits are refused on the phone itself: a toast, no sendCodeSms request, and the
        // code button stays enabled.
        Steps.type(change, R.id.et_mobile_new, "1360000");
        Steps.tap(change, R.id.getcode);

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("app/smscode/sendCodeSms"));
        assertTrue(change.findViewById(R.id.getcode).isEnabled());
    }

    @Test
    public void feedbackIsSentAndCountsWhatIsLeft() {
        String userId = Steps.signIn(backend, "13600000004");
        AdviceFeedback feedback = Steps.open(AdviceFeedback.class);

        Steps.type(feedback, R.id.et_advice, "司机很准时");
        // Five characters typed leave 195, so the box allows 200.
        assertEquals("还可以输入195字", Steps.text(feedback, R.id.tv_residue));
        Steps.tap(feedback, R.id.right_btn);

        Map<String, Object> sent = backend.server.lastRequest("app/feedback/addFeedBack");
        assertEquals(userId, sent.get("userId"));
        assertEquals("司机很准时", sent.get("content"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void realNameIsCheckedAndCertified() {
        Steps.signIn(backend, "13600000005");
        CertificationActivity certify = Steps.open(CertificationActivity.class);

        Steps.type(certify, R.id.et_name, "张三");
        Steps.type(certify, R.id.et_id_card, "11010519491231002X");
        Steps.tap(certify, R.id.submit_btn);

        // The card number goes through idcard/query before userRealAuth records the name; the
        // cached login data then holds isauth "1" and the name.
        assertEquals("11010519491231002X", backend.server.lastRequest("idcard/query").get("idcard"));
        assertEquals("张三", backend.server.lastRequest("app/withdrawals/userRealAuth").get("username"));
        assertEquals("1", GlobalData.getInstance().getLoginMessage().get("isauth"));
        assertEquals("张三", GlobalData.getInstance().getLoginMessage().get("username"));
        assertTrue(certify.isFinishing());
    }

    @Test
    public void aNameThatDoesNotGoWithTheCardIsRefused() {
        Steps.signIn(backend, "13600000006");
        CertificationActivity certify = Steps.open(CertificationActivity.class);

        Steps.type(certify, R.id.et_name, "zhang");
        Steps.type(certify, R.id.et_id_card, "11010519491231002X");
        Steps.tap(certify, R.id.submit_btn);

        // When the card check rejects the name, userRealAuth is never called and the screen stays
        // open.
        assertEquals("身份证号码与姓名不匹配", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server.lastRequest("app/withdrawals/userRealAuth"));
        assertTrue(!certify.isFinishing());
    }
}
