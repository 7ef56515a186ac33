/*
 * Binds a phone number to an account identified by an openid from the launching intent. A tap on
 * the code view asks the presenter to send a code, and sendSuccess then starts the timer on that
 * view. A tap on the bind view verifies the typed code, and yanzhengSuccess then calls bindPhone
 * with the verified number and the openid. success marks the app logged in, finishes the stored
 * LoginActivity, opens MainActivity and closes this screen.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.presenter.BindPhonePresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TimeCount;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.BindPhoneView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class BindPhoneActivity extends ToolBarActivity<BindPhonePresenter> implements BindPhoneView {
    TimeCount timeCount;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_mima)
    EditText etMima;
    @BindView(R.id.tv_bind)
    XUIAlphaTextView tvBind;
    String openid;
    /**
     * Number captured at the bind tap and reused by yanzhengSuccess, so edits made to the field
     * after the tap do not change the number that gets bound.
     */
    String tel1;
    @Override
    protected String provideTitle() {
        return "绑定手机号";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_bind_mobile;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // 60000 and 1000 are passed with the code view; the timer starts only from sendSuccess.
        timeCount = new TimeCount(60000, 1000, tvGetCode);
        // Null if the intent carries no openid extra; passed unchanged to bindPhone.
        openid=getIntent().getStringExtra("openid");
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_bind, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                tel1 = etTel.getText().toString();
                String code = etMima.getText().toString();
                // Only the phone number is checked for emptiness; the code goes to yanzhengCode as
                // typed.
                if (StringUtil.isEmpty(tel1)) {
                    ToolsUtils.showToastFailure(getContext(), "请输入手机号");
                } else {
                    presenter.yanzhengCode(tel1, code);
                }
                break;
            case R.id.tv_get_code:
                String tel = etTel.getText().toString();
                if (StringUtil.isEmpty(tel)) {
                    ToolsUtils.showToastFailure(getContext(), "请输入手机号");
                } else {
                    presenter.getCode(tel);
                }
                break;
        }
    }

    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(), "绑定成功");
        BaseApp.getModel().setLogin(true);
        LoginActivity.mLoginActivity.finishActivity();
        startActivity(MainActivity.class);
        finishActivity();
    }

    @Override
    public void sendSuccess() {
        ToolsUtils.showToastSuccess(getContext(), "已发送");
        timeCount.start();
    }

    @Override
    public void yanzhengSuccess() {
        presenter.bindPhone(tel1, openid);
    }
}
