/*
 * Shows and edits the current user's profile: avatar, nickname, sex, industry and address. Profile
 * data arrives through getUserInfo, which fills BaseApp's model and the text views on the UI
 * thread. Each click in onViewClicked opens a popup, a picture picker or another activity, and
 * picker and activity results come back through onActivityResult by request code. Edits are sent
 * through presenter.updateUserInfo, whose five arguments are used here by position for nickname,
 * avatar, industry, sex and address. The presenter's success() callback then reloads the profile,
 * so the screen ends up showing the values the server returns.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.BaseBean;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.presenter.PersonInfoPresenter;
import com.selralia.kd.utils.GlideEngine;
import com.selralia.kd.utils.OkHttpUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;
import com.selralia.kd.wheel.areapickerview.AddressBean;
import com.selralia.kd.wheel.areapickerview.AreaPickerView;
import com.selralia.kd.widget.AddressPopup;
import com.selralia.kd.widget.PicPopup;
import com.selralia.kd.widget.SexPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the StateView for PersonInfoPresenter, so the presenter reports each finished update
 * through success().
 */
public class PersonInfoActivity extends ToolBarActivity<PersonInfoPresenter> implements StateView {
    /**
     * Fields filled by ButterKnife from the layout; PersonInfoActivity_ViewBinding assigns them
     * and nulls them again on unbind, so they are valid only between bind and unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_col)
    ImageView ivCol;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Serves both as the tap target for changing the avatar and as the place where a picked
     * picture is previewed before upload.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    /**
     * Tapping this icon opens UpdateUserActivity, whose reply comes back under request code 101.
     */
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.iv_enter_hangye)
    ImageView ivEnterHangye;
    @BindView(R.id.rl_hangye)
    RelativeLayout rlHangye;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_enter_address)
    ImageView ivEnterAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    @Override
    protected int provideContentViewId() {
        // Every id bound above must exist in this layout, or binding fails when the activity is
        // created.
        return R.layout.ui_activity_person_info;
    }

    @Override
    protected String provideTitle() {
        return "个人中心";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    //获取省市区
    private String getCityJson() {
        // Concatenates region.json from assets line by line, dropping line breaks, which JSON
        // parsing tolerates; on IOException the text read so far is returned, possibly empty, and
        // Gson turns an empty string into null.
        StringBuilder sb = new StringBuilder();
        AssetManager assets = getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assets.open("region.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // Loads the profile as soon as the base class initialises its members.
        getUserInfo();
    }

    /**
     * Requests the profile through the inherited getUserInfo(CallBack) and copies avatar and
     * nickname into BaseApp's model, as well as all four fields into the views.
     */
    public void getUserInfo() {
        getUserInfo(new CallBack() {
            @Override
            public void callBack(final UserBean bean) {
                // The callback may arrive off the main thread, and views and the shared model are
                // only touched from the UI thread, so the work is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseApp.getModel().setUser_head(bean.image_head);
                        BaseApp.getModel().setUser_name(bean.nickName);
                        TextUtil.getImagePath(getContext(), bean.image_head, ivHead, 1);

                        tvNicheng.setText(bean.nickName);
                        tvSex.setText(bean.sex);
                        tvHangye.setText(bean.trade);
                        tvAddress.setText(bean.address_t);

                    }
                });
            }
        });
    }

    @Override
    public PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }


    @Override
    public void success() {
        // Runs after any updateUserInfo succeeds; the refetch replaces locally set text, such as
        // the address, with what the server now holds.
        ToolsUtils.showToastSuccess(getContext(), "操作成功");
        getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler after the superclass setup has run.
        ButterKnife.bind(this);
    }

    /**
     * Province tree parsed from region.json on every tap of the address row; the picker callback
     * indexes into this same list, so it must be the one handed to the popup.
     */
    private List<AddressBean> addressBeans;
    /**
     * Partial selection carried between openings of the address popup; it is set to null once a
     * full three-level pick completes, so the next popup starts fresh.
     */
    private int[] selectedIndexes;

    @OnClick({R.id.rl_address, R.id.iv_edit, R.id.iv_head, R.id.rl_sex, R.id.rl_hangye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                // The file is read and parsed again on each tap, so addressBeans always matches
                // the popup created just below.
                addressBeans = new Gson().fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {
                }.getType());
                final AddressPopup addressPopup = new AddressPopup(getContext(), addressBeans);
                addressPopup.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
                    @Override
                    public void callback(int... indexes) {
                        // A callback with fewer than three indexes is an unfinished pick and is
                        // only remembered for the next opening.
                        selectedIndexes = indexes;
                        if (indexes.length == 3) {//选择完成
                            // 令selectedIndexes=null可以重置选中的地址
                            selectedIndexes = null;
                            //获取选择的省,市,区的名称
                            String provinceName = addressBeans.get(indexes[0]).getLabel();
                            String cityName = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getLabel();
                            String districtName = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getLabel();

                            // Builds the saved address: the province gets a suffix, the city
                            // always gets 市 appended, and the district label is used unchanged.
                            String p = addressBeans.get(indexes[0]).getLabel();
                            String s = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getLabel() + "市";
                            String x = addressBeans.get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getLabel();

                            // 北京, 天津, 重庆 and 上海 get 市 and any other non-empty label gets 省; for
                            // indexes {0,1,2} with labels 上海, A and B the result is "上海市-A市-B".
                            if (!StringUtil.isEmpty(p)) {
                                if (p.equals("北京") || p.equals("天津") || p.equals("重庆") || p.equals("上海")) {
                                    p = p + "市";
                                } else {
                                    p = p + "省";
                                }
                            }
                            // The text is shown at once, and the later success() refetch
                            // overwrites it with the stored value.
                            tvAddress.setText(p + "-" + s + "-" + x);
                            presenter.updateUserInfo(null, null, null,
                                    null, p + "-" + s + "-" + x);

                        }
                    }

                });
                // Restores the previous partial selection, or none after a completed pick, before
                // the popup appears.
                addressPopup.setSelect(selectedIndexes);
                new XPopup.Builder(getContext())
                        .asCustom(addressPopup).show();
                break;
            case R.id.iv_edit:
                // The nickname editor's reply is read from the "result" extra under code 101.
                startActivityForResult(UpdateUserActivity.class, 101);
                break;
            case R.id.iv_head:
                // Position 1 of this popup opens the gallery under request code 188 and position 2
                // opens the camera under 909; any other position does nothing.
                PicPopup picPopup = new PicPopup(getContext());
                new XPopup.Builder(getContext())
                        .asCustom(picPopup).show();
                picPopup.setMyOnClickListener(new PicPopup.MyOnClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position == 1) {
                            // Single image from the gallery, without the camera tile, compressed,
                            // with a circular dimmed overlay and no crop frame or grid; the result
                            // arrives as request code 188.
                            PictureSelector.create(PersonInfoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .isCamera(false)
                                    .minSelectNum(1)
                                    .maxSelectNum(1)
                                    .circleDimmedLayer(true)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .isDragFrame(false)
                                    .scaleEnabled(true)
                                    .rotateEnabled(false)
                                    .compress(true)
                                    .minimumCompressSize(5)
                                    .forResult(188);
                        } else if (position == 2) {
                            // Same picker settings as the gallery branch, but the picture is taken
                            // with the camera and comes back as request code 909.
                            PictureSelector.create(PersonInfoActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .minSelectNum(1)
                                    .maxSelectNum(1)
                                    .circleDimmedLayer(true)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .isDragFrame(false)
                                    .scaleEnabled(true)
                                    .rotateEnabled(false)
                                    .compress(true)
                                    .minimumCompressSize(5)
                                    .forResult(909);
                        }
                    }
                });

                break;
            case R.id.rl_sex:
                // Positions 1, 2 and 3 send 男, 女 and 保密 in the fourth, sex argument; tvSex is not
                // set here and is only updated by the refetch in success().
                SexPopup sexPopup = new SexPopup(getContext());
                new XPopup.Builder(getContext())
                        .asCustom(sexPopup).show();
                sexPopup.setMyOnClickListener(new SexPopup.MyOnClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position == 1) {
                            presenter.updateUserInfo(null, null, null,
                                    "男", null);
                        } else if (position == 2) {
                            presenter.updateUserInfo(null, null, null,
                                    "女", null);
                        } else if (position == 3) {
                            presenter.updateUserInfo(null, null, null,
                                    "保密", null);
                        }
                    }
                });
                break;
            case R.id.rl_hangye:
                // HangyeActivity returns the chosen industry under request code 100.
                startActivityForResult(HangyeActivity.class, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188://图片
                try {
                    // Only the first selected item is used, matching the picker's maxSelectNum(1).
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ToolsUtils.print("touxiangData", selectList.get(0).getPath());
                    // 上传图片
                    List<File> files = new ArrayList<>();
                    String newPath;
                    // content 开头的路径需转换为真实路径
                    if (selectList.get(0).getPath().startsWith("content")) {
                        Uri ur = Uri.parse(selectList.get(0).getPath());
                        newPath = getRealPathFromUri(getContext(), ur);
                    } else {
                        newPath = selectList.get(0).getPath();
                    }
                    // The local picture is previewed before the upload finishes; the stored avatar
                    // changes only after the server accepts it.
                    TextUtil.getImagePath(getContext(), newPath, ivHead, 1);
                    files.add(new File(newPath));
                    // The upload endpoint can be overridden with the system property
                    // kd.upload.url, otherwise the built-in default is used.
                    String url = System.getProperty("kd.upload.url", "https://api.upload.example/index.php/api/Driver/uploads_file2");
                    // Results arrive on OkHttp's callback thread, which is why each branch posts
                    // to the UI thread.
                    OkHttpUtil.uploadMultiFile(url, files, null, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToolsUtils.showToastFailure(getContext(), "上传失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once; it is expected to hold code, data
                            // (the stored image reference) and message.
                            final BaseBean baseBean = new Gson().fromJson(response.body().string(), BaseBean.class);
                            ToolsUtils.print("图片路径", new Gson().toJson(baseBean));
                            // Only code 200 counts as success; data then goes in the second,
                            // avatar argument, and any other code shows the server's message.
                            if (baseBean.code == 200) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.updateUserInfo(null, baseBean.data, null,
                                                null, null);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToolsUtils.showToastFailure(getContext(), baseBean.message);
                                    }
                                });
                            }
                        }
                    });

                } catch (Exception e) {
                }
                break;
            case 909://拍照
                try {
                    // Camera result, handled exactly like the gallery case above except that the
                    // upload response is not logged.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ToolsUtils.print("touxiangData", selectList.get(0).getPath());
                    // 上传图片
                    List<File> files = new ArrayList<>();
                    String newPath;
                    // content 开头的路径需转换为真实路径
                    if (selectList.get(0).getPath().startsWith("content")) {
                        Uri ur = Uri.parse(selectList.get(0).getPath());
                        newPath = getRealPathFromUri(getContext(), ur);
                    } else {
                        newPath = selectList.get(0).getPath();
                    }
                    TextUtil.getImagePath(getContext(), newPath, ivHead, 1);
                    files.add(new File(newPath));
                    String url = System.getProperty("kd.upload.url", "https://api.upload.example/index.php/api/Driver/uploads_file2");
                    OkHttpUtil.uploadMultiFile(url, files, null, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToolsUtils.showToastFailure(getContext(), "上传失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The response is parsed the same way as in the gallery branch, and
                            // code 200 is again the only success value.
                            final BaseBean baseBean = new Gson().fromJson(response.body().string(), BaseBean.class);
                            if (baseBean.code == 200) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.updateUserInfo(null, baseBean.data, null,
                                                null, null);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToolsUtils.showToastFailure(getContext(), baseBean.message);
                                    }
                                });
                            }
                        }
                    });

                } catch (Exception e) {
                }
                break;
            case 100://行业
                try {
                    // The "name" extra from HangyeActivity is sent in the third, industry
                    // position, whatever the local variable is called.
                    String nickName = data.getStringExtra("name");
                    presenter.updateUserInfo(null, null, nickName,
                            null, null);
                } catch (Exception e) {
                }
                break;
            case 101://昵称
                try {
                    // The "result" extra from UpdateUserActivity is sent in the first, nickname
                    // position.
                    String nickName = data.getStringExtra("result");
                    presenter.updateUserInfo(nickName, null, null,
                            null, null);
                } catch (Exception e) {
                }
                break;
        }
    }
}
