/*
 * Form for adding an invoice title, either of the company kind (type 1) or the personal kind (type
 * 2). Clicks on the two type rows set type and swap which input block is visible. The switch image
 * flips open between 0 and 1. The save button validates the fields for the current type and then
 * hands them to AddFapiaoPresenter. When success is invoked through StateView, the screen shows a
 * toast, sets result code 200 and finishes.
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
import com.selralia.kd.presenter.AddFapiaoPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class AddFapiaoActivity extends ToolBarActivity<AddFapiaoPresenter> implements StateView {
    @BindView(R.id.iv_qiye)
    XUIAlphaImageView ivQiye;
    @BindView(R.id.tv_qiye)
    TextView          tvQiye;
    @BindView(R.id.ll_qiye)
    LinearLayout      llQiye;
    @BindView(R.id.iv_geren)
    XUIAlphaImageView ivGeren;
    @BindView(R.id.tv_geren)
    TextView          tvGeren;
    @BindView(R.id.ll_geren)
    LinearLayout      llGeren;
    @BindView(R.id.et_taitou_name)
    EditText          etTaitouName;
    @BindView(R.id.et_company_name)
    EditText          etCompanyName;
    @BindView(R.id.et_company_shuihao)
    EditText          etCompanyShuihao;
    @BindView(R.id.et_company_address)
    EditText          etCompanyAddress;
    @BindView(R.id.et_company_tel)
    EditText          etCompanyTel;
    @BindView(R.id.et_company_bank)
    EditText          etCompanyBank;
    @BindView(R.id.iv_open)
    XUIAlphaImageView ivOpen;
    @BindView(R.id.tv_save)
    XUIAlphaTextView  tvSave;
    @BindView(R.id.ll_person_content)
    LinearLayout      llPersonContent;
    @BindView(R.id.ll_company_content)
    LinearLayout llCompanyContent;
    @BindView(R.id.et_bank_no)
    EditText     etBankNo;
    @BindView(R.id.et_email)
    EditText     etEmail;

    /**
     * 1 for company, 2 for personal. It starts at 1, so a save made without touching either row
     * validates the company fields.
     */
    int type = 1;
    /**
     * Sent with every save request. Only the values 0 and 1 are ever set here, flipped by taps on
     * iv_open.
     */
    int open = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_fapiao_add;
    }

    @Override
    protected String provideTitle() {
        return "新增发票抬头";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public AddFapiaoPresenter createPresenter() {
        return new AddFapiaoPresenter();
    }

    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(), "添加成功");
        // A caller that started this screen for a result receives code 200 before the activity
        // closes.
        setResult(200);
        finishActivity();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_qiye, R.id.ll_geren, R.id.iv_open, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each type row repaints both labels and both icons, not only its own. The pair
            // therefore shows one selected state whatever the previous selection was.
            case R.id.ll_geren:
                type = 2;
                tvQiye.setTextColor(getContext().getResources().getColor(R.color.theme_font_text));
                tvGeren.setTextColor(getContext().getResources().getColor(R.color.theme_fapiao));
                llPersonContent.setVisibility(View.VISIBLE);
                llCompanyContent.setVisibility(View.GONE);
                ivQiye.setImageResource(R.mipmap.fapiao_0);
                ivGeren.setImageResource(R.mipmap.fapiao_1);
                break;
            case R.id.ll_qiye://企业
                type = 1;
                tvQiye.setTextColor(getContext().getResources().getColor(R.color.theme_fapiao));
                tvGeren.setTextColor(getContext().getResources().getColor(R.color.theme_font_text));
                llPersonContent.setVisibility(View.GONE);
                llCompanyContent.setVisibility(View.VISIBLE);
                ivQiye.setImageResource(R.mipmap.fapiao_1);
                ivGeren.setImageResource(R.mipmap.fapiao_0);
                break;

            case R.id.iv_open:
                // Any value other than 0 counts as on, so the next tap returns it to 0.
                if (open == 0) {
                    open = 1;
                    ivOpen.setImageResource(R.mipmap.fapiao_kai);
                } else {
                    open = 0;
                    ivOpen.setImageResource(R.mipmap.fapiao_guan);
                }
                break;

            case R.id.tv_save:

                // All eight inputs are read on every save, even though each type uses only some of
                // them.
                String taitouName = etTaitouName.getText().toString();
                String companyName = etCompanyName.getText().toString();
                String companyShuihao = etCompanyShuihao.getText().toString();
                String companyAddress = etCompanyAddress.getText().toString();
                String companyTel = etCompanyTel.getText().toString();
                String companyBank = etCompanyBank.getText().toString();
                String companyBankno = etBankNo.getText().toString();
                String email = etEmail.getText().toString();

                // Company titles need a company name and an email. Tax number, address, phone,
                // bank and account number are passed as typed, so they may be empty strings. Only
                // the first missing required field is reported per tap, with name checked before
                // email.
                if (type == 1) {
                    if (StringUtil.isEmpty(companyName)) {
                        ToolsUtils.showToastFailure(getContext(), "请输入公司名称");
                    }
                    else if (StringUtil.isEmpty(email)) {
                        ToolsUtils.showToastFailure(getContext(), "请输入邮箱");
                    }
                    else {
                        presenter.addFapiaoTaitou(type, companyName, companyShuihao, companyAddress, companyTel, companyBank, companyBankno, open, email);
                    }
                }
                else if (type == 2) {
                    // Personal titles need only the title name and an email. The five company-only
                    // arguments are sent as null, not as empty strings. The hidden company inputs
                    // keep their text, because GONE does not clear them, so it is still there
                    // after switching back.
                    if (StringUtil.isEmpty(taitouName)) {
                        ToolsUtils.showToastFailure(getContext(), "请输入抬头名称");
                    }
                    else if (StringUtil.isEmpty(email)) {
                        ToolsUtils.showToastFailure(getContext(), "请输入邮箱");
                    }
                    else {
                        presenter.addFapiaoTaitou(type, taitouName, null, null, null, null, null, open, email);
                    }
                }
                break;
        }
    }
}
