/*
 * Collects an owner's certification details: name, driving licence number, a car type and a plate
 * prefix chosen in dialogs, the typed plate, and five photos taken from the album or the camera.
 * Tapping a photo slot opens a source dialog and records the slot in currentSelect. The
 * CameraProxy result comes back through onSuccess, which stores the path in the matching filePath
 * field and shows a preview. Submitting checks the fields in a fixed order. An Rx chain then
 * compresses and uploads every photo off the main thread, gathers the returned strings into a list
 * and posts the registration with them, closing the screen once the registration succeeds.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.bean.CarType;
import com.selralia.kd.custom.ClearEditTextNormal;
import com.selralia.kd.dialog.ChooseCarTypeFragment;
import com.selralia.kd.dialog.HeadPortraitSelectorDialog;
import com.selralia.kd.dialog.SelectCarNumberFragment;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.util.camera.CameraProxy;
import com.selralia.kd.util.camera.CameraResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the CameraResult callback for its CameraProxy and as the action handler for each source
 * dialog, so both kinds of result land in this activity.
 */
public class CertificationOwnerActivity extends BaseActivity implements CameraResult, HeadPortraitSelectorDialog.HeadPortraitSelectorAction {
    /**
     * The five slot codes are matched in onSuccess to decide which preview and which path field
     * receive a returned image.
     */
    private final int SELECT_DRIVING_LICENCE = 1;    //驾驶证(正副页)
    private final int SELECT_VEHICLE_LICENCE = 2;    //行驶证
    private final int SELECT_GROUP_PHOTO = 3;        //人车合影
    private final int SELECT_ID_CARD_1 = 4;          //身份证(正面)
    private final int SELECT_ID_CARD_2 = 5;          //身份证(反面)
    /**
     * -1 means no slot has been tapped yet, and onSuccess ignores results while it holds this
     * value. Each click assigns the code right after show() is called on the UI thread, so it is
     * in place before the user can pick a source.
     */
    private int currentSelect = -1;

    @ViewID(id = R.id.ct_name)
    private ClearEditTextNormal ct_name;

    @ViewID(id = R.id.ct_driver_id)
    private ClearEditTextNormal ct_driver_id;

    @ViewID(id = R.id.ct_plate_number)
    private ClearEditTextNormal ct_plate_number;

    @ViewID(id = R.id.iv_driving_licence)
    private ImageView iv_driving_licence;

    @ViewID(id = R.id.iv_vehicle_license)
    private ImageView iv_vehicle_license;

    @ViewID(id = R.id.iv_group_photo)
    private ImageView iv_group_photo;

    @ViewID(id = R.id.iv_idCard_1)
    private ImageView iv_idCard_1;

    @ViewID(id = R.id.iv_idCard_2)
    private ImageView iv_idCard_2;

    @ViewID(id = R.id.car_style)
    private TextView car_style;

    @ViewID(id = R.id.tv_car_num)
    private TextView tv_car_num;

    @ViewID(id = R.id.submit_btn)
    private Button submit_btn;

    /**
     * Stays null until a type is chosen. Submit rejects it while empty, and saveRideMessage
     * converts it with Utils.toInt.
     */
    private String carTypeId;//汽车品牌型号Id

    /**
     * Prepended to the typed plate in saveRideMessage, so the default is sent if the prefix dialog
     * is never used.
     */
    private String carNumPre = "京A";//车牌前缀

    private String userId; //用户ID

    private HeadPortraitSelectorDialog headPortraitSelectorDialog; //头像选择弹窗

    private CameraProxy cameraProxy;
    /**
     * out_file_path is the target folder; capturePath is the timestamped file inside it that is
     * handed to the camera proxy.
     */
    private String out_file_path, capturePath;
    private File dir;

    /**
     * Each path stays null until onSuccess fills its slot. Submitting requires all five to be
     * non-empty, and picking again for a slot overwrites its path.
     */
    private String filePath1;//驾驶证
    private String filePath2;//行驶证
    private String filePath3;//人车合影
    private String filePath4;//身份证(正)
    private String filePath5;//身份证(反)


    /**
     * setContentView must run before initViews. initEvents attaches listeners to the bound view
     * fields, so it has to come after initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_owner);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("车主认证", R.mipmap.back_btn, null);
        // Read once at creation; the id sent later is whatever GlobalData held when the screen
        // opened.
        userId = GlobalData.getInstance().getUserId();
        // The activity is passed as both host and callback. Results reach onSuccess or onFail only
        // because onActivityResult forwards them to this proxy.
        cameraProxy = new CameraProxy(this, this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        iv_driving_licence.setOnClickListener(this);
        iv_vehicle_license.setOnClickListener(this);
        iv_group_photo.setOnClickListener(this);
        iv_idCard_1.setOnClickListener(this);
        iv_idCard_2.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        car_style.setOnClickListener(this);
        tv_car_num.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_btn:
                if (TextUtils.isEmpty(ct_name.getText().toString())) {
                    Utils.showToast(mContext, "请输入姓名");
                } else if (TextUtils.isEmpty(ct_driver_id.getText().toString())) {
                    Utils.showToast(mContext, "请输入驾驶证号");
                } else if (TextUtils.isEmpty(carTypeId)) {
                    Utils.showToast(mContext, "请输入车辆品牌");
                } else if (TextUtils.isEmpty(ct_plate_number.getText().toString())) {
                    Utils.showToast(mContext, "请输入车牌号");
                } else if (TextUtils.isEmpty(filePath1)) {
                    Utils.showToast(mContext, "请上传驾驶证");
                } else if (TextUtils.isEmpty(filePath2)) {
                    Utils.showToast(mContext, "请上传行驶证");
                } else if (TextUtils.isEmpty(filePath3)) {
                    Utils.showToast(mContext, "请上传人车合影");
                } else if (TextUtils.isEmpty(filePath4)) {
                    Utils.showToast(mContext, "请上传身份证正面");
                } else if (TextUtils.isEmpty(filePath5)) {
                    Utils.showToast(mContext, "请上传身份证反面");
                } else {
                    commitData();
                }
                break;
            case R.id.car_style:
                ChooseCarTypeFragment chooseCarTypeFragment = new ChooseCarTypeFragment();
                chooseCarTypeFragment.show(getSupportFragmentManager(), "ChooseCarTypeFragment");
                // The callback sets both the visible label and carTypeId, which validation and the
                // request rely on.
                chooseCarTypeFragment.setOnCarStyleSelectedListener(new ChooseCarTypeFragment.OnCarStyleSelectedListener() {
                    @Override
                    public void onCarNumSelected(CarType carType) {
                        car_style.setText(String.format(Locale.CHINA, "%s %s", carType.getBrandName(), carType.getTypeName()));
                        carTypeId = carType.getTypeId();
                    }
                });
                break;
            case R.id.tv_car_num:
                SelectCarNumberFragment selectCarNumberFragment = new SelectCarNumberFragment();
                selectCarNumberFragment.show(getSupportFragmentManager(), "SelectCarNumberFragment");
                selectCarNumberFragment.setOnCarNumberSelectedListener(new SelectCarNumberFragment.OnCarNumberSelectedListener() {
                    @Override
                    public void onCarNumSelected(String carNum) {
                        // The chosen prefix replaces both the stored value and its label; the
                        // plate digits are still typed separately.
                        carNumPre = carNum;
                        tv_car_num.setText(carNumPre);
                    }
                });
                break;
            case R.id.iv_driving_licence:
                // Each photo slot creates a fresh dialog and keeps it in the field, so onSuccess
                // can dismiss the one that is currently open.
                headPortraitSelectorDialog = new HeadPortraitSelectorDialog();
                headPortraitSelectorDialog.setHeadPortraitSelectorAction(this);
                headPortraitSelectorDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentSelect = SELECT_DRIVING_LICENCE;
                break;
            case R.id.iv_vehicle_license:
                headPortraitSelectorDialog = new HeadPortraitSelectorDialog();
                headPortraitSelectorDialog.setHeadPortraitSelectorAction(this);
                headPortraitSelectorDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentSelect = SELECT_VEHICLE_LICENCE;
                break;
            case R.id.iv_group_photo:
                headPortraitSelectorDialog = new HeadPortraitSelectorDialog();
                headPortraitSelectorDialog.setHeadPortraitSelectorAction(this);
                headPortraitSelectorDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentSelect = SELECT_GROUP_PHOTO;
                break;
            case R.id.iv_idCard_1:
                headPortraitSelectorDialog = new HeadPortraitSelectorDialog();
                headPortraitSelectorDialog.setHeadPortraitSelectorAction(this);
                headPortraitSelectorDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentSelect = SELECT_ID_CARD_1;
                break;

            case R.id.iv_idCard_2:
                headPortraitSelectorDialog = new HeadPortraitSelectorDialog();
                headPortraitSelectorDialog.setHeadPortraitSelectorAction(this);
                headPortraitSelectorDialog.show(getSupportFragmentManager(), "HeadPortraitSelectorDialog");
                currentSelect = SELECT_ID_CARD_2;
                break;
        }
    }

    /**
     * 提交数据
     */
    private void commitData() {
        // Closed again in either onCompleted or onError of the subscriber below.
        startProgressDialog("加载中...");
        // Emits the five stored paths, and each one is compressed by BitmapUtils before upload.
        Observable.just(filePath1, filePath2, filePath3, filePath4, filePath5)
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String s) {
                        return BitmapUtils.compressImageFile(s);
                    }
                })
                .flatMap(new Func1<File, Observable<String>>() {
                    @Override
                    public Observable<String> call(File file) {
                        return RequestManager.uploadFile(mContext, file);
                    }
                })
                .collect(new Func0<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<ArrayList<String>, String>() {
                    @Override
                    public void call(ArrayList<String> strings, String s) {
                        strings.add(s);
                    }
                })
                .flatMap(new Func1<ArrayList<String>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ArrayList<String> strings) {
                        return saveRideMessage(strings);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        stopProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures close the progress dialog and show a message. The screen
                        // stays open for another attempt.
                        stopProgressDialog();
                        Utils.showToast(mContext, "提交失败,请重试");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // saveRideMessage only ever emits true, so this branch shows success and
                        // closes the screen.
                        if (aBoolean) {
                            Utils.showToast(mContext, "提交成功!");
                            finish();
                        }
                    }
                });


    }

    /**
     * 注册司机信息
     */
    private Observable<Boolean> saveRideMessage(final ArrayList<String> strings) {
        // Wraps the callback-style request in an Observable: a response gives onNext(true) then
        // onCompleted, and an error gives onError.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                String name = ct_name.getText().toString();
                String driverCardId = ct_driver_id.getText().toString();
                // Example: the prefix "京A" with the typed "12345" produces "京A12345".
                String carNum = carNumPre + ct_plate_number.getText().toString();
                // Reads indexes 0 to 4 of the collected list, so it needs at least five entries;
                // the five uploads in commitData supply them.
                RequestManager.saveRideMessage(userId, name, driverCardId, Utils.toInt(carTypeId), carNum, strings.get(0), strings.get(1), strings.get(2), strings.get(3), strings.get(4), new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData response) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult() {
                        super.onResult();
                    }

                    @Override
                    public void onError(ResultData resultData) {
                        super.onError(resultData);
                        // The exception carries no detail, so commitData's subscriber shows the
                        // same generic retry toast for every server failure.
                        subscriber.onError(new Exception());
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and the proxy decides by request code whether it belongs to a
        // photo request.
        cameraProxy.onResult(requestCode, resultCode, data);
    }

    @Override
    public void selectVal(String val) {
        // "0" picks from the album and "1" takes a photo; any other value does nothing. Both
        // branches create the BenBen folder under external storage if it is missing and name the
        // file by the current time in milliseconds, so a time of 1234 gives BenBen/1234.jpg.
        switch (val) {
            case "0"://相册
                out_file_path = Environment.getExternalStorageDirectory() + "/BenBen";
                dir = new File(out_file_path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                capturePath = out_file_path + "/" + System.currentTimeMillis() + ".jpg";
                cameraProxy.getPhoto2AlbumCrop(capturePath);
                break;
            case "1"://拍照
                out_file_path = Environment.getExternalStorageDirectory() + "/BenBen";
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
    public void onSuccess(String filePath) {
        // Example: after tapping the vehicle licence, currentSelect is 2, so the image goes to
        // iv_vehicle_license and its path to filePath2.
        if (currentSelect != -1) {
            switch (currentSelect) {
                case SELECT_DRIVING_LICENCE:
                    // Closes the source dialog that was opened for this slot once its image
                    // arrives.
                    headPortraitSelectorDialog.dismiss();
                    iv_driving_licence.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    filePath1 = filePath;
                    break;
                case SELECT_VEHICLE_LICENCE:
                    headPortraitSelectorDialog.dismiss();
                    iv_vehicle_license.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    filePath2 = filePath;
                    break;
                case SELECT_GROUP_PHOTO:
                    headPortraitSelectorDialog.dismiss();
                    iv_group_photo.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    filePath3 = filePath;
                    break;
                case SELECT_ID_CARD_1:
                    headPortraitSelectorDialog.dismiss();
                    iv_idCard_1.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    filePath4 = filePath;
                    break;
                case SELECT_ID_CARD_2:
                    headPortraitSelectorDialog.dismiss();
                    iv_idCard_2.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    filePath5 = filePath;
                    break;
            }
        }
    }


    @Override
    public void onFail(String message) {

    }

}
