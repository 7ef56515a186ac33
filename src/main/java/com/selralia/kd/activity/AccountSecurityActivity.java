/*
 * Account-security screen. After setup it asks the inherited getUserInfo for the current user and
 * shows the returned phone number. Tapping the change-password row opens EnterCodeActivity with
 * that number and a flag of 2. The phone label is the only link between these two steps.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.UserBean;

public class AccountSecurityActivity extends ToolBarActivity {

    @BindView(R.id.tv_head)
    TextView       tvHead;
    @BindView(R.id.tv_tel)
    TextView       tvTel;
    @BindView(R.id.rl_update_password)
    RelativeLayout rlUpdatePassword;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_account_security;
    }

    @Override
    protected String provideTitle() {
        return "账号安全";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        // runOnUiThread makes sure the TextView is changed on the UI thread, whichever thread
        // delivers the callback. bean is declared final so the inner Runnable can read it.
        getUserInfo(new CallBack() {
            @Override
            public void callBack(final UserBean bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTel.setText(bean.tel);

                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_update_password)
    public void onViewClicked() {

        // The number is read back from the label. A tap before the user info arrives therefore
        // sends whatever text the label holds at that moment.
        String tel = tvTel.getText().toString();
        Intent intent = new Intent(getContext(), EnterCodeActivity.class);
        intent.putExtra("tel", tel);
        intent.putExtra("flag", 2);
        startActivity(intent);
    }
}
