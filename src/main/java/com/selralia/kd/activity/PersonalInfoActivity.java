/*
 * Shows and edits the logged-in user's profile: avatar, nickname, signature and sex. On creation
 * it fetches the profile from the server, hands every field to GlobalData and fills the views. The
 * avatar row opens a dialog, and the user's choice there makes CameraProxy pick or capture a
 * cropped image. That image comes back through onActivityResult to onSuccess, which keeps its
 * local path in filePath. Saving checks the nickname, then either uploads that file and sends the
 * returned path with the other fields, or sends the current headUrl directly; a successful update
 * fetches the profile again.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.custom.CircleImageView;
import com.selralia.kd.custom.ClearEditText;
import com.selralia.kd.dialog.HeadPortraitSelectorDialog;
import com.selralia.kd.dialog.SexSelectorDialog;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.util.camera.CameraProxy;
import com.selralia.kd.util.camera.CameraResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * The three interfaces are callbacks: the avatar dialog's source choice arrives in selectVal, the
 * sex dialog's choice in selectSexVal, and the crop result in onSuccess or onFail.
 */
public class PersonalInfoActivity extends BaseActivity implements
        HeadPortraitSelectorDialog.HeadPortraitSelectorAction, SexSelectorDialog.SexSelectorAction, CameraResult {

    /**
     * onCreate runs initViews before init and initEvents, which use these view fields, so that
     * call order has to stay.
     */
    @ViewID(id = R.id.headportrait_layout)
    private RelativeLayout headportrait_layout;
    @ViewID(id = R.id.head_portrait)
    private CircleImageView head_portrait;

    @ViewID(id = R.id.sex)
    private TextView tv_sex;

    @ViewID(id = R.id.nickname)
    private ClearEditText ct_nickname;

    @ViewID(id = R.id.signature)
    private ClearEditText ct_signature;

    @ViewID(id = R.id.right_btn)
    private TextView right_btn;


    /**
     * Kept as a field so onSuccess can dismiss the dialog once the crop returns; it is null until
     * the avatar row has been clicked once.
     */
    private HeadPortraitSelectorDialog headPortraitSelectorDialog;
    private String out_file_path;
    private File dir;
    private CameraProxy cameraProxy;
    private String capturePath;
    /**
     * Local path of the cropped avatar from onSuccess; when it is non-empty, a save uploads the
     * file before updating the profile.
     */
    private String filePath;
    /**
     * Avatar URL from the last profile fetch, sent unchanged when no new image has been picked.
     */
    private String headUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_info);

        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("个人信息", R.mipmap.back_btn, "保存");
        getPersonInfo();
        // The activity is both host and CameraResult listener; this must exist before selectVal or
        // onActivityResult call into it.
        cameraProxy = new CameraProxy(this, this);
        String role = (String) GlobalData.getInstance().getLoginMessage().get("role");
    }

    /**
     * Reads each field with the opt getters, so a missing key gives an empty string, 0 for optInt
     * or NaN for optDouble instead of throwing. Runs from init and again after every successful
     * modification, so the cache and the views follow the server.
     */
    private void getPersonInfo() {
        RequestManager.getUserInfo(GlobalData.getInstance().getUserId(), new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject object = resultData.getJsonObject();
                double balance = object.optDouble("balance");
                // Assigned to the field, not a local, so a later save without a new picture
                // resends this URL.
                headUrl = object.optString("headUrl");
                String phone = object.optString("phone");
                String onlinestate = object.optString("onlinestate");
                String nickname = object.optString("nickname");
                String sex = object.optString("sex");
                String autograph = object.optString("autograph");
                String role = object.optString("role");
                String isauth = object.optString("isauth");
                String income = object.optString("income");
                String userId = object.optString("userId");
                String username = object.optString("username");
                int isTriver = object.optInt("isTriver");
                String platPhone = object.optString("platPhone");
                savePersonInfo(balance, headUrl, phone, onlinestate, nickname, sex, autograph, role, isauth, income, userId, username, isTriver, platPhone);
                ImgTools.getInstance().getImgFromNetByUrl(headUrl, head_portrait, R.mipmap.icon_default);

                ct_nickname.setText(nickname);
                ct_signature.setText(autograph);
                // "0" shows 女 (female) and "1" shows 男 (male); any other value leaves the current
                // text.
                if ("0".equals(sex)) {
                    tv_sex.setText("女");
                } else if ("1".equals(sex)) {
                    tv_sex.setText("男");
                }
            }

            @Override
            public void onResult() {
                super.onResult();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });

    }

    /**
     * Keys match the server's JSON names; balance and isTriver are autoboxed to Double and Integer
     * in the map.
     */
    private void savePersonInfo(double balance, String headUrl, String phone, String onlinestate,
                                String nickname, String sex, String autograph, String role, String isauth,
                                String income, String userId, String username, int isTriver, String platPhone) {
        Map<String, Object> map = new HashMap<>();
        map.put("balance", balance);
        map.put("headUrl", headUrl);
        map.put("phone", phone);
        map.put("onlinestate", onlinestate);
        map.put("nickname", nickname);
        map.put("sex", sex);
        map.put("autograph", autograph);
        map.put("role", role);
        map.put("isauth", isauth);
        map.put("income", income);
        map.put("userId", userId);
        map.put("username", username);
        map.put("isTriver", isTriver);
        map.put("platPhone", platPhone);
        GlobalData.getInstance().saveLoginMessage(map);
    }


    @Override
    protected void initEvents() {
        super.initEvents();

        headportrait_layout.setOnClickListener(this);
        tv_sex.setOnClickListener(this);
        right_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.headportrait_layout:
                // A new dialog on each click; the field is overwritten so onSuccess dismisses the
                // one now shown.
                headPortraitSelectorDialog = new HeadPortraitSelectorDialog();
                headPortraitSelectorDialog.setHeadPortraitSelectorAction(this);
                headPortraitSelectorDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                break;
            case R.id.sex:
                SexSelectorDialog sexSelectorDialog = new SexSelectorDialog();
                sexSelectorDialog.setSex(1);//默认选中男
                sexSelectorDialog.setSexSelectorAction(this);
                sexSelectorDialog.show(getSupportFragmentManager(), "SexSelectorDialog");
                break;
            case R.id.right_btn:
                right_btn.setEnabled(false);//防抖
                // Every exit after disabling must re-enable the button: this early return, the
                // upload's onError, or onResult of the profile update.
                if (TextUtils.isEmpty(ct_nickname.getText())) {
                    Utils.showToast(mContext, "昵称不能为空");
                    right_btn.setEnabled(true);
                    return;
                }
                final int userId = Utils.toInt(GlobalData.getInstance().getUserId());
                final String nicknameStr = ct_nickname.getText().toString();
                // A one-element array lets the value change while the variable stays final; it
                // starts at "0", so a sex text that is neither label sends "0".
                final String[] sex = {"0"};
                final String signature = ct_signature.getText().toString();
                // 男 maps to "1" and 女 to "0", the reverse of the mapping in getPersonInfo.
                if ("男".equals(tv_sex.getText())) {
                    sex[0] = "1";
                } else if ("女".equals(tv_sex.getText())) {
                    sex[0] = "0";
                }

                startProgressDialog("处理中...");
                //如果修改头像了，先上传文件，没有就直接改
                if (!TextUtils.isEmpty(filePath)) {
                    updatePersonInfo(userId, nicknameStr, sex[0], signature);
                } else {
                    modifyUserInfo(userId, headUrl, nicknameStr, sex[0], signature);
                }
                break;
        }
    }

    /**
     * Wraps the upload in an Observable whose onNext chains into modifyUserInfo. No scheduler is
     * set, so the chain runs on whatever thread HttpUtils uses for its callbacks.
     */
    private void updatePersonInfo(final int userId, final String nicknameStr, final String sex, final String signature) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                RequestManager.uploadFile(mContext, new File(filePath), new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        // The upload's message is emitted as the new avatar path, and onNext
                        // passes it to modifyUserInfo. When the upload fails, the progress
                        // dialog is closed, save is enabled again and no profile update is sent.
                        subscriber.onStart();
                        subscriber.onNext(resultData.getMessage());
                    }

                    @Override
                    public void onResult() {
                        super.onResult();
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        right_btn.setEnabled(true);
                        stopProgressDialog();
                    }
                });
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final String s) {
                // The upload's message is used as headPicPath for the profile update.
                modifyUserInfo(userId, s, nicknameStr, sex, signature);

            }
        });


    }

    /**
     * Only result code "0" counts as success: the fields lose focus, the profile is fetched again
     * and the server's message is shown. Other codes show nothing here. onResult re-enables save
     * and closes the progress dialog.
     */
    private void modifyUserInfo(int userId, String headPicPath, String nicknameStr, String sex, String signature) {
        RequestManager.modifyUserInfo(userId, headPicPath, nicknameStr, sex, signature,
                new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        String result_code = resultData.getResult_code();
                        if ("0".equals(result_code)) {
                            ct_nickname.clearFocus();
                            ct_signature.clearFocus();
                            getPersonInfo();
                            Utils.showToast(PersonalInfoActivity.this, resultData.getMessage());
                        }
                    }

                    @Override
                    public void onResult() {
                        super.onResult();
                        right_btn.setEnabled(true);
                        stopProgressDialog();
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        Utils.showToast(PersonalInfoActivity.this, e);
                    }
                });
    }


    /**
     * "0" picks from the album and "1" takes a photo, both followed by a crop. Each creates an
     * AiChuXing folder under external storage and names the file from the current milliseconds,
     * e.g. AiChuXing/<millis>.jpg. Any other value does nothing.
     */
    @Override
    public void selectVal(String val) {
        switch (val) {
            case "0":
                out_file_path = Environment.getExternalStorageDirectory() + "/AiChuXing";
                dir = new File(out_file_path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                capturePath = out_file_path + "/" + System.currentTimeMillis() + ".jpg";
                cameraProxy.getPhoto2AlbumCrop(capturePath);
                break;
            case "1":
                out_file_path = Environment.getExternalStorageDirectory() + "/AiChuXing";
                dir = new File(out_file_path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                capturePath = out_file_path + "/" + System.currentTimeMillis() + ".jpg";
                cameraProxy.getPhoto2CameraCrop(capturePath);
                break;
        }
    }

    @Override
    public void selectSexVal(int val) {
        switch (val) {
            case 0:
                tv_sex.setText("女");
                break;
            case 1:
                tv_sex.setText("男");
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so CameraProxy can finish the pick, capture and crop chain and then call
        // onSuccess or onFail.
        cameraProxy.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String filePath) {
        // Storing the path is what makes the next save take the upload branch. The dismiss below
        // needs the dialog field set by an earlier avatar click.
        this.filePath = filePath;
        headPortraitSelectorDialog.dismiss();
        // Decodes the whole file into a bitmap for the preview.
        head_portrait.setImageBitmap(BitmapFactory.decodeFile(filePath));
    }

    @Override
    public void onFail(String message) {
        Utils.showToast(this, message);
    }

}
