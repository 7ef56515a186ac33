/*
 * Shows a result screen, titled by provideTitle, whose single tv_know button closes the activity.
 * It has no presenter, and its views are bound in onCreate after super.onCreate.
 */
package com.selralia.kd.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ChengjiBaocheSuccessActivity extends ToolBarActivity {
    @BindView(R.id.tv_know)
    XUIAlphaTextView tvKnow;

    @Override
    protected String provideTitle() {
        return "信息反馈";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_baoche_result;
    }

    /**
     * Returning null means there is no presenter, and nothing in this class calls one.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_know)
    public void onViewClicked() {
        finishActivity();
    }
}
