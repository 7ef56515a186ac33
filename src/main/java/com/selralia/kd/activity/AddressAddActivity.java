/*
 * Creates a new shipping address or edits an existing one, chosen by the flag extra. Flag 1, the
 * default, adds a new address, and flag 2 edits one passed in as a MyAddressBean. In edit mode the
 * form is prefilled and the stored id is kept for the update call. The region picker parses an
 * asset JSON file into a province, city and district tree, shows it in a popup and writes the
 * joined names into the area text. Saving validates the inputs in order and sends them, with the
 * default-address switch state, to the presenter's add or edit call; success then shows a toast
 * for the mode and closes the screen.
 */
package com.selralia.kd.activity;

import android.content.res.AssetManager;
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
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.MyAddressBean;
import com.selralia.kd.presenter.AddressAddPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;
import com.selralia.kd.wheel.areapickerview.AddressBean;
import com.selralia.kd.wheel.areapickerview.AreaPickerView;
import com.selralia.kd.widget.AddressPopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 添加/编辑地址界面
 */
public class AddressAddActivity extends ToolBarActivity<AddressAddPresenter> implements StateView {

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
    @BindView(R.id.cf_shouhuodizhi)
    LinearLayout cfShouhuodizhi;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.xz_tel)
    LinearLayout xzTel;
    @BindView(R.id.et_detailaddress)
    EditText etDetailaddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.xz_suozaidiqu)
    LinearLayout xzSuozaidiqu;
    @BindView(R.id.dz_xianshi)
    ImageView dzXianshi;
    @BindView(R.id.dz_buxianshi)
    ImageView dzBuxianshi;
    @BindView(R.id.cf_kaiqi)
    RelativeLayout cfKaiqi;
    @BindView(R.id.ps_baocun)
    XUIAlphaTextView psBaocun;


    /**
     * Mode from the intent: 1 adds and 2 edits. Any other value gives no title and no success
     * toast, and saving sends nothing.
     */
    Integer flag;
    /**
     * type and isDefault are always changed together. type decides the switch image on a tap and
     * isDefault is what is sent on save; both start at 1, so a new address begins with the switch
     * on.
     */
    Integer type=1;
    Integer isDefault=1;
    /**
     * Only set in edit mode and passed to addressEdit; it stays null when adding.
     */
    Integer addressId;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        flag = getIntent().getIntExtra("flag", 1);
        if (flag == 2) {
            // Edit mode requires a MyAddressBean under addressBean, and every prefilled field
            // below is copied from it.
            MyAddressBean bean = (MyAddressBean) getIntent().getSerializableExtra("addressBean");
            addressId=bean.addressId;
            etName.setText(bean.trueName);
            etMobile.setText(bean.tel);
            tvAddress.setText(bean.area);
            etDetailaddress.setText(bean.address);
            // Any is_default other than 1 counts as off.
            if (bean.is_default == 1) {
                dzXianshi.setImageResource(R.mipmap.kai);
            } else {
                // keep the saved value in step with the switch image
                type = 0;
                isDefault = 0;
                dzXianshi.setImageResource(R.mipmap.guan);
            }
        }

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_newaddress;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        // Reads the flag from the intent again rather than using the field, and this local type
        // hides the switch-state field of the same name.
        Integer type = (Integer) getIntent().getIntExtra("flag", 1);
        if (type == 1) {
            return "新建收货地址";
        } else if (type == 2) {
            return "编辑收货地址";
        } else {
            return null;
        }
    }

    @Override
    public AddressAddPresenter createPresenter() {
        return new AddressAddPresenter();
    }

    @Override
    public void success() {
        // Both modes finish the screen; only the toast wording depends on the mode.
        if (flag==1){
            ToolsUtils.showToastSuccess(getContext(),"添加成功");
        }else if (flag==2){
            ToolsUtils.showToastSuccess(getContext(),"编辑成功");
        }

        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Holds the parsed region tree, which is reloaded from the asset each time the picker opens;
     * the callback indexes into it.
     */
    private List<AddressBean> addressBeans;
    /**
     * Partial picks with fewer than three levels stay here and are passed to setSelect on the next
     * open. A full pick resets it to null.
     */
    private int[] selectedIndexes;

    @OnClick({R.id.dz_xianshi, R.id.tv_address, R.id.ps_baocun})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.dz_xianshi) {
            // type only ever holds 0 or 1, so each tap takes one of the two branches and flips the
            // switch.
            if (type == 1) {
                type = 0;
                isDefault = 0;
                dzXianshi.setImageResource(R.mipmap.guan);
            } else if (type == 0) {
                type = 1;
                isDefault = 1;
                dzXianshi.setImageResource(R.mipmap.kai);
            }
        } else if (id == R.id.tv_address) {
            hideSoftMethod(view);
            Gson gj = new Gson();
            // The TypeToken keeps the List element type, which Gson needs to build AddressBean
            // objects rather than generic maps.
            Type type = new TypeToken<List<AddressBean>>() {
            }.getType();
            addressBeans = gj.fromJson(getCityJson(), type);
            AddressPopup addressPopup = new AddressPopup(getContext(), addressBeans);
            addressPopup.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
                @Override
                public void callback(int... selected) {
                    selectedIndexes = selected;
                    // Only a complete province, city and district pick updates the area text.
                    if (selected.length == 3) {
                        selectedIndexes = null;
                        String responce1 = addressBeans.get(selected[0]).getLabel();
                        String responce2 = addressBeans.get(selected[0]).getChildren().get(selected[1]).getLabel();
                        String responce3 = addressBeans.get(selected[0]).getChildren().get(selected[1]).getChildren().get(selected[2]).getLabel();
                        String province = addressBeans.get(selected[0]).getLabel();
                        // The city label always gets 市 appended, whatever the province.
                        String city = addressBeans.get(selected[0]).getChildren().get(selected[1]).getLabel() + "市";
                        String county = addressBeans.get(selected[0]).getChildren().get(selected[1]).getChildren().get(selected[2]).getLabel();

                        // The province gets 市 for the four listed municipalities and 省 otherwise;
                        // for example, labels 浙江, 杭州 and 西湖区 display as 浙江省杭州市西湖区.
                        if (!StringUtil.isEmpty(province)) {
                            if (province.equals("北京") || province.equals("天津") || province.equals("重庆") || province.equals("上海")) {
                                province = province + "市";
                            } else {
                                province = province + "省";
                            }
                        }

                        tvAddress.setText(province + city + county);
                    }
                }
            });
            // On the first open selectedIndexes is still null.
            addressPopup.setSelect(selectedIndexes);
            new XPopup.Builder(getContext())
                    .asCustom(
                            addressPopup
                    )
                    .show();
        } else if (id == R.id.ps_baocun) {
            String name = etName.getText().toString();
            String mobile = etMobile.getText().toString();
            // The area is read back from the displayed text, so a prefilled area in edit mode
            // passes the check without reopening the picker.
            String area = tvAddress.getText().toString();
            String detailAddress = etDetailaddress.getText().toString();
            // Checks stop at the first failure, in this order: name, mobile present, mobile format
            // via TextUtil.isMobile, area, then detail.
            if (StringUtil.isEmpty(name)) {
                ToolsUtils.showToastFailure(getContext(),"请填写收货人姓名");
            } else if (StringUtil.isEmpty(mobile)) {
                ToolsUtils.showToastFailure(getContext(),"请填写收货人手机号");
            } else if (!TextUtil.isMobile(mobile)) {
                ToolsUtils.showToastFailure(getContext(),"填写正确格式手机号");
            } else if (StringUtil.isEmpty(area)) {
                ToolsUtils.showToastFailure(getContext(),"请选择所在地区");
            } else if (StringUtil.isEmpty(detailAddress)) {
                ToolsUtils.showToastFailure(getContext(),"请填写详细地址");
            } else {
                // With a flag other than 1 or 2, a valid form is not sent anywhere.
                if (flag == 1) {
                    presenter.addressAdd(name, mobile, area, detailAddress, isDefault);
                }else if (flag == 2){
                    presenter.addressEdit(addressId, name, mobile, area, detailAddress, isDefault);
                }
            }
        }
    }

    /**
     * Reads the region.json asset line by line and joins the lines without separators, which JSON
     * tolerates because raw line breaks can only be whitespace between tokens. On an IOException
     * it logs the trace and returns whatever was read before the failure.
     */
    private String getCityJson() {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager manager = getAssets();
            // try-with-resources closes the reader and the asset stream even if a read fails.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    manager.open("region.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
