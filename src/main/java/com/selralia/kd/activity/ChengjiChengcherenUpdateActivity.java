/*
 * A form for adding or editing one passenger entry. If the intent carries a ChengBean under
 * "cheng", the fields are prefilled and the screen works in edit mode; otherwise it adds a new
 * entry. The type field, 1 for adult and 2 for child, decides whether the guardian name row is
 * shown and which label texts appear. Confirm checks the fields in order and shows a toast for the
 * first empty one, or else calls presenter.add or presenter.save. The presenter then calls
 * success(), which sets result code 200 and finishes, and the list screen reloads on that code.
 */
package com.selralia.kd.activity;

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
import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.presenter.ChengjiChengcherenUpdatePresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ChengjiChengcherenUpdateActivity extends ToolBarActivity<ChengjiChengcherenUpdatePresenter> implements StateView {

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
    @BindView(R.id.ll_chengren)
    LinearLayout llChengren;
    @BindView(R.id.iv_chengren)
    ImageView ivChengren;
    @BindView(R.id.ll_ertong)
    LinearLayout llErtong;
    @BindView(R.id.iv_ertong)
    ImageView ivErtong;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_jianhuren_name)
    EditText etJianhurenName;
    @BindView(R.id.ll_jianhuren_name)
    LinearLayout llJianhurenName;
    @BindView(R.id.v_jianhu_line)
    View vJianhuLine;
    @BindView(R.id.tv_zhengjian_leixing_left)
    TextView tvZhengjianLeixingLeft;
    @BindView(R.id.tv_zhengjian_haoma_left)
    TextView tvZhengjianHaomaLeft;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.tv_lianxi_left)
    TextView tvLianxiLeft;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_confirm)
    XUIAlphaTextView tvConfirm;

    /**
     * This is null in add mode; in edit mode it provides the id that save sends back.
     */
    ChooseSeatBean.ChengBean data = null;

    /**
     * This stays true unless a "cheng" extra was read, which switches the form to edit mode.
     */
    boolean isAdd = true;

    /**
     * A new entry starts as an adult (1) until the child option is tapped.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        try {
            // A missing extra returns null here, which leaves the screen in add mode.
            data = (ChooseSeatBean.ChengBean) getIntent().getSerializableExtra("cheng");
            if (data != null) {
                isAdd = false;
                etName.setText(data.name);
                etCardNo.setText(data.number);
                etMobile.setText(data.mobile);

                // A type other than 1 or 2 leaves type at 1 and the labels as the layout defines
                // them, while the fields stay prefilled.
                if (data.type == 1) {
                    //成人
                    type = 1;
                    ivChengren.setImageResource(R.mipmap.chengji_xuanzhong1);
                    ivErtong.setImageResource(R.mipmap.chengji_xuanzhong0);
                    vJianhuLine.setVisibility(View.GONE);
                    llJianhurenName.setVisibility(View.GONE);
                    tvZhengjianLeixingLeft.setText("证件类型");
                    tvZhengjianHaomaLeft.setText("证件号码");
                    tvLianxiLeft.setText("联系方式");

                } else if (data.type == 2) {
                    //儿童
                    type = 2;
                    ivChengren.setImageResource(R.mipmap.chengji_xuanzhong0);
                    ivErtong.setImageResource(R.mipmap.chengji_xuanzhong1);
                    vJianhuLine.setVisibility(View.VISIBLE);
                    llJianhurenName.setVisibility(View.VISIBLE);
                    // The guardian name is prefilled only for a child, so when an adult entry is
                    // edited the hidden field starts empty.
                    etJianhurenName.setText(data.qin_name);
                    tvZhengjianLeixingLeft.setText("监护人证件类型");
                    tvZhengjianHaomaLeft.setText("监护人证件号码");
                    tvLianxiLeft.setText("监护人联系方式");
                }
            }
        } catch (Exception e) {

        }

        // In edit mode this replaces the add title from provideTitle with the edit title.
        if (!isAdd) {
            //修改
            tvHead.setText("编辑乘车人");
        }
    }

    @Override
    protected String provideTitle() {
        return "新增乘车人";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_chengcheren_add;
    }

    @OnClick({R.id.ll_chengren, R.id.ll_ertong, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chengren:
                // These are the same view changes as the adult branch of the edit prefill; if a
                // label changes, both places must be updated.
                type = 1;
                ivChengren.setImageResource(R.mipmap.chengji_xuanzhong1);
                ivErtong.setImageResource(R.mipmap.chengji_xuanzhong0);
                vJianhuLine.setVisibility(View.GONE);
                llJianhurenName.setVisibility(View.GONE);
                tvZhengjianLeixingLeft.setText("证件类型");
                tvZhengjianHaomaLeft.setText("证件号码");
                tvLianxiLeft.setText("联系方式");
                break;
            case R.id.ll_ertong:
                type = 2;
                ivChengren.setImageResource(R.mipmap.chengji_xuanzhong0);
                ivErtong.setImageResource(R.mipmap.chengji_xuanzhong1);
                vJianhuLine.setVisibility(View.VISIBLE);
                llJianhurenName.setVisibility(View.VISIBLE);
                tvZhengjianLeixingLeft.setText("监护人证件类型");
                tvZhengjianHaomaLeft.setText("监护人证件号码");
                tvLianxiLeft.setText("监护人联系方式");
                break;
            case R.id.tv_confirm:
                String name = etName.getText().toString();
                // The guardian name is read for both types but sent only when type is 2; an adult
                // sends null even if a guardian name was typed before switching.
                String jianhuren = etJianhurenName.getText().toString();
                String card = etCardNo.getText().toString();
                String mobile = etMobile.getText().toString();
                // Fields are checked in the order name, guardian name (child only), card number,
                // then mobile. Only the first empty field is reported, and no request is sent
                // until all of them are filled.
                if (isAdd) {
                    //新增
                    if (type == 1) {
                        //成人
                        if (StringUtil.isEmpty(name)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入姓名");
                        } else if (StringUtil.isEmpty(card)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入证件号");
                        } else if (StringUtil.isEmpty(mobile)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入联系方式");
                        } else {
                            // The argument order is type, name, mobile, card, guardian, so mobile
                            // comes before card even though the form shows them the other way
                            // round.
                            presenter.add(type, name, mobile, card, null);
                        }
                    } else if (type == 2) {
                        if (StringUtil.isEmpty(name)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入姓名");
                        } else if (StringUtil.isEmpty(jianhuren)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入监护人姓名");
                        } else if (StringUtil.isEmpty(card)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入监护人证件号");
                        } else if (StringUtil.isEmpty(mobile)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入监护人联系方式");
                        } else {
                            presenter.add(type, name, mobile, card, jianhuren);
                        }
                    }
                } else {
                    //修改
                    if (type == 1) {
                        //成人
                        if (StringUtil.isEmpty(name)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入姓名");
                        } else if (StringUtil.isEmpty(card)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入证件号");
                        } else if (StringUtil.isEmpty(mobile)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入联系方式");
                        } else {
                            // data is non-null here, because isAdd becomes false only after data
                            // has been read.
                            presenter.save(data.id, type, name, mobile, card, null);
                        }
                    } else if (type == 2) {
                        if (StringUtil.isEmpty(name)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入姓名");
                        } else if (StringUtil.isEmpty(jianhuren)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入监护人姓名");
                        } else if (StringUtil.isEmpty(card)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入监护人证件号");
                        } else if (StringUtil.isEmpty(mobile)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入监护人联系方式");
                        } else {
                            presenter.save(data.id, type, name, mobile, card, jianhuren);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public ChengjiChengcherenUpdatePresenter createPresenter() {
        return new ChengjiChengcherenUpdatePresenter();
    }

    @Override
    public void success() {
        // setResult(200) carries no intent; the list screen reloads when it gets this code for
        // request 100.
        ToolsUtils.showToastSuccess(getContext(), "操作成功");
        setResult(200);
        finishActivity();
    }
}
