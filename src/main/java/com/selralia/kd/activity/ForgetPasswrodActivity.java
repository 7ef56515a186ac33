/*
 * A screen where the user types a phone number and then moves on to EnterCodeActivity with it.
 * Butter Knife binds the fields in onCreate, and a click on tv_next arrives in onViewClicked. A
 * static field exposes the live instance to other code until that instance is destroyed.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ForgetPasswrodActivity extends ToolBarActivity {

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
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_next)
    XUIAlphaTextView tvNext;

    /**
     * Holds the most recently created instance; it is set in onCreate and cleared in onDestroy.
     */
    public static ForgetPasswrodActivity mForgetPasswrodActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mForgetPasswrodActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points to this instance, so a newer instance
        // created before this one was destroyed keeps its reference.
        if (mForgetPasswrodActivity == this) {
            mForgetPasswrodActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_enter_tel;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // If StringUtil.isEmpty says the text is empty, a failure toast is shown and the screen
        // stays. Any other text is passed on unchanged as the tel extra, together with flag 0.
        String tel = etTel.getText().toString();
        if (StringUtil.isEmpty(tel)){
            ToolsUtils.showToastFailure(getContext(),"请输入手机号");

        }else {
            Intent intent = new Intent(getContext(),EnterCodeActivity.class)
                    .putExtra("tel",tel)
                    .putExtra("flag",0);
            startActivity(intent);
        }
    }
}
