/*
 * Edits an existing invoice header that arrives in the launching intent under the key taitouBean.
 * Setup copies the bean's type, default flag and field values into the form and shows either the
 * company panel (type 1) or the personal panel (type 2). Later clicks switch the type, toggle the
 * default flag, or validate and submit. Submission goes to UpdateFapiaoPresenter with the bean's
 * id, and success(), from StateView, sets result 200 and closes the screen.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.FapiaoTaitouListBean;
import com.selralia.kd.presenter.UpdateFapiaoPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class UpdateFapiaoActivity extends ToolBarActivity<UpdateFapiaoPresenter> implements StateView {
    @BindView(R.id.iv_qiye)
    XUIAlphaImageView ivQiye;
    @BindView(R.id.tv_qiye)
    TextView tvQiye;
    @BindView(R.id.ll_qiye)
    LinearLayout llQiye;
    @BindView(R.id.iv_geren)
    XUIAlphaImageView ivGeren;
    @BindView(R.id.tv_geren)
    TextView tvGeren;
    @BindView(R.id.ll_geren)
    LinearLayout llGeren;
    @BindView(R.id.et_taitou_name)
    EditText etTaitouName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_shuihao)
    EditText etCompanyShuihao;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_company_tel)
    EditText etCompanyTel;
    @BindView(R.id.et_company_bank)
    EditText etCompanyBank;
    @BindView(R.id.iv_open)
    XUIAlphaImageView ivOpen;
    @BindView(R.id.tv_save)
    XUIAlphaTextView tvSave;
    @BindView(R.id.ll_person_content)
    LinearLayout llPersonContent;
    @BindView(R.id.ll_company_content)
    LinearLayout llCompanyContent;
    @BindView(R.id.et_bank_no)
    EditText etBankNo;
    @BindView(R.id.et_email)
    EditText etEmail;


    /**
     * type is 1 for a company header and 2 for a personal one; open is 1 when the header is the
     * default and 0 otherwise. Both start from the bean and then change with clicks.
     */
    int type = 1;
    int open = 0;
    /**
     * The header being edited; its id names the record sent on save.
     */
    FapiaoTaitouListBean bean;

    @Override
    protected String provideTitle() {
        return "修改发票抬头";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_fapiao_edit;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // Precondition: the intent carries a FapiaoTaitouListBean under taitouBean, because the
        // lines below read bean directly.
        bean = (FapiaoTaitouListBean) getIntent().getSerializableExtra("taitouBean");
        open = bean.is_default;
        type = bean.type_k;
        // Only the panel for the stored type is filled, and the other panel's inputs start empty.
        // For a type other than 1 or 2 neither branch runs, so no panel is set up here.
        if (type == 1) {
            tvQiye.setTextColor(getContext().getResources().getColor(R.color.theme_fapiao));
            tvGeren.setTextColor(getContext().getResources().getColor(R.color.theme_font_text));
            llPersonContent.setVisibility(View.GONE);
            llCompanyContent.setVisibility(View.VISIBLE);
            ivQiye.setImageResource(R.mipmap.fapiao_1);
            ivGeren.setImageResource(R.mipmap.fapiao_0);
            etCompanyName.setText(bean.name);
            etBankNo.setText(bean.open_number);
            etCompanyBank.setText(bean.open_name);
            etCompanyAddress.setText(bean.address);
            etCompanyShuihao.setText(bean.number);
            etCompanyTel.setText(bean.tel);
        } else if (type == 2) {
            tvQiye.setTextColor(getContext().getResources().getColor(R.color.theme_font_text));
            tvGeren.setTextColor(getContext().getResources().getColor(R.color.theme_fapiao));
            llPersonContent.setVisibility(View.VISIBLE);
            llCompanyContent.setVisibility(View.GONE);
            ivQiye.setImageResource(R.mipmap.fapiao_0);
            ivGeren.setImageResource(R.mipmap.fapiao_1);
            etTaitouName.setText(bean.name);
        }
        // Both types use the email field, so it is filled outside the branches.
        etEmail.setText(bean.email);

        // Any is_default other than 1 shows the off icon. The toggle below tests only for 0, so a
        // stored 2 shows off and then becomes 0 on the first tap.
        if (open == 1) {
            ivOpen.setImageResource(R.mipmap.fapiao_kai);
        } else {
            ivOpen.setImageResource(R.mipmap.fapiao_guan);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the four bound clicks, told apart by view id.
     */
    @OnClick({R.id.ll_qiye, R.id.ll_geren, R.id.iv_open, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_qiye:
                // Switching type changes only colours, icons and which panel is visible. Text
                // typed in the hidden panel stays but is not sent.
                type = 1;
                tvQiye.setTextColor(getContext().getResources().getColor(R.color.theme_fapiao));
                tvGeren.setTextColor(getContext().getResources().getColor(R.color.theme_font_text));
                llPersonContent.setVisibility(View.GONE);
                llCompanyContent.setVisibility(View.VISIBLE);
                ivQiye.setImageResource(R.mipmap.fapiao_1);
                ivGeren.setImageResource(R.mipmap.fapiao_0);
                break;
            case R.id.ll_geren:
                type = 2;
                tvQiye.setTextColor(getContext().getResources().getColor(R.color.theme_font_text));
                tvGeren.setTextColor(getContext().getResources().getColor(R.color.theme_fapiao));
                llPersonContent.setVisibility(View.VISIBLE);
                llCompanyContent.setVisibility(View.GONE);
                ivQiye.setImageResource(R.mipmap.fapiao_0);
                ivGeren.setImageResource(R.mipmap.fapiao_1);
                break;
            case R.id.iv_open:
                // Flips between 0 and 1 and swaps the icon to match.
                if (open == 0) {
                    open = 1;
                    ivOpen.setImageResource(R.mipmap.fapiao_kai);
                } else {
                    open = 0;
                    ivOpen.setImageResource(R.mipmap.fapiao_guan);
                }
                break;
            case R.id.tv_save:
                //提交数据
                String taitouName = etTaitouName.getText().toString();
                String companyName = etCompanyName.getText().toString();
                String shuihao = etCompanyShuihao.getText().toString();
                String address = etCompanyAddress.getText().toString();
                String tel = etCompanyTel.getText().toString();
                String bank = etCompanyBank.getText().toString();
                String bankNo = etBankNo.getText().toString();
                String email = etEmail.getText().toString();

                // A company header needs a company name and an email. Tax number, address, phone,
                // bank and account number may go out as empty strings.
                if (type == 1) {
                    if (StringUtil.isEmpty(companyName)) {
                        ToolsUtils.showToastFailure(getContext(), "请输入公司名称");
                        return;
                    }
                    if (StringUtil.isEmpty(email)) {
                        ToolsUtils.showToastFailure(getContext(), "请输入邮箱");
                        return;
                    }
                    presenter.updateFapiaoTaitou(bean.id, type, companyName, shuihao, address, tel,
                            bank, bankNo, open, email);
                } else if (type == 2) {
                    if (StringUtil.isEmpty(taitouName)) {
                        ToolsUtils.showToastFailure(getContext(), "请输入抬头名称");
                        return;
                    }
                    if (StringUtil.isEmpty(email)) {
                        ToolsUtils.showToastFailure(getContext(), "请输入邮箱");
                        return;
                    }
                    // A personal header sends only the header name and the email; the company-only
                    // arguments are null.
                    presenter.updateFapiaoTaitou(bean.id, type, taitouName, null, null, null, null, null, open, email);
                }

                // If type is neither 1 nor 2, nothing is submitted.
                break;
        }
    }

    @Override
    public UpdateFapiaoPresenter createPresenter() {
        // Supplies the presenter whose updateFapiaoTaitou the save click calls.
        return new UpdateFapiaoPresenter();
    }

    @Override
    public void success() {
        // Sets 200 as the result code for the calling screen, then closes this one after the
        // toast.
        ToolsUtils.showToastSuccess(getContext(), "添加成功");
        setResult(200);
        finishActivity();
    }
}
