/*
 * Handles the verification-code step: on setup it reads the phone number and flag from the intent,
 * asks the presenter to send a code and shows the number. The presenter answers through CodeView:
 * sendSuccess starts a 60-second resend countdown, and yanzhengSuccess opens SetPasswordActivity
 * with the same tel and flag. Confirm checks the entered code locally before asking the presenter
 * to verify it, and resend requests a new code.
 */
package com.selralia.kd.activity;

import android.content.Intent;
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
import com.selralia.kd.presenter.EnterCodePresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TimeCount;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.CodeView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class EnterCodeActivity extends ToolBarActivity<EnterCodePresenter> implements CodeView {
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only if it
     * still points at this one, so destroying an older instance does not clear a newer one's
     * reference.
     */
    public static EnterCodeActivity mEnterCodeActivity;
    @BindView(R.id.iv_col)
    ImageView ivCol;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_code)
    VerifyCodeEditText etCode;
    @BindView(R.id.tv_confirm)
    XUIAlphaTextView tvConfirm;
    @BindView(R.id.tv_reget_code)
    TextView tvRegetCode;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    String tel;
    TimeCount mTimeCount;
    /**
     * Passed through unchanged to SetPasswordActivity; 0 when the intent has no "flag".
     */
    int flag;

    @Override
    public EnterCodePresenter createPresenter() {
        return new EnterCodePresenter();
    }

    @Override
    public void sendSuccess() {
        ToolsUtils.showToastSuccess(getContext(),"已发送");
        // The countdown is started only here, after a send succeeds, so a failed request never
        // starts it.
        mTimeCount.start();
    }

    @Override
    public void yanzhengSuccess() {
        Intent intent = new Intent(getContext(), SetPasswordActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("tel", tel);
        // Nothing here finishes this screen, so it stays on the back stack under
        // SetPasswordActivity.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mEnterCodeActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (mEnterCodeActivity == this) {
            mEnterCodeActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_enter_code;
    }

    @Override
    protected void initAllMembersView(Bundle _savedInstanceState) {
        super.initAllMembersView(_savedInstanceState);
        // 60000 ms in total with 1000 ms ticks, driving tvRegetCode.
        mTimeCount = new TimeCount(60000, 1000, tvRegetCode);
        tel = getIntent().getStringExtra("tel");
        flag = getIntent().getIntExtra("flag",0);
        // A code is requested as soon as the screen is set up, before any tap.
        presenter.getCode(tel);
        tvTel.setText(tel);
    }
    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @OnClick({R.id.tv_confirm, R.id.tv_reget_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String code = etCode.getInputValue();
                // Empty input is rejected with a toast and no request is sent.
                if (StringUtil.isEmpty(code)) {
                    ToolsUtils.showToastFailure(getContext(), "请输入验证码");
                } else {
                    presenter.yanzhengCode(tel,code);
                }
                break;
            case R.id.tv_reget_code:
                // Resend goes straight to the presenter; the countdown restarts only when
                // sendSuccess fires.
                presenter.getCode(tel);
                break;
        }
    }
}
