/*
 * Checks the two entries locally and only then calls SetPasswordPresenter. The presenter reports
 * back through StateView's success, which shuts this screen down together with the screens that
 * led to it.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.presenter.SetPasswordPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * The last step after EnterCodeActivity: the new password, typed twice. Extras: "tel", and "flag"
 * 0 for a forgotten password (reset by phone) or 2 for a change from account security (set for the
 * logged-in member).
 */
public class SetPasswordActivity extends ToolBarActivity<SetPasswordPresenter> implements StateView {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_two)
    EditText etPasswordTwo;
    @BindView(R.id.tv_confirm)
    XUIAlphaTextView tvConfirm;
    /**
     * tel is sent only by savePassword; the change path does not use it.
     */
    String tel;
    int flag;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_set_password;
    }

    @Override
    protected String provideTitle() {
        return "设置密码";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // A missing "flag" extra reads as 0, the forgotten-password path.
        tel = getIntent().getStringExtra("tel");
        flag = getIntent().getIntExtra("flag", 0);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        String password = etPassword.getText().toString();
        String passwordTwo = etPasswordTwo.getText().toString();
        // The checks run in order and stop at the first failure. An empty first field is reported
        // before any mismatch, and a filled first field with an empty second one counts as a
        // mismatch. Every flag other than 0, not only 2, takes the change path.
        if (StringUtil.isEmpty(password)) {
            ToolsUtils.showToastFailure(getContext(), "请输入新密码");
        } else if (!password.equals(passwordTwo)) {
            // For example, "abc123" then "abc124" shows this toast and sends nothing.
            ToolsUtils.showToastFailure(getContext(), "两次输入的密码不一致");
        } else if (flag == 0) {
            //忘记密码
            presenter.savePassword(tel, password);
        } else {
            //修改密码
            presenter.setPassword(password);
        }
    }

    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(), "密码设置成功");
        // The code screen (and, for a forgotten password, the phone screen) close with this one.
        if (EnterCodeActivity.mEnterCodeActivity != null) {
            // Each static field is null until set, so it is checked before finish is called on it.
            EnterCodeActivity.mEnterCodeActivity.finish();
        }
        if (flag == 0) {
            if (ForgetPasswrodActivity.mForgetPasswrodActivity != null) {
                ForgetPasswrodActivity.mForgetPasswrodActivity.finish();
            }
        }
        finish();
    }
}
