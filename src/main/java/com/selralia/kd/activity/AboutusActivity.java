/*
 * Static about screen: the base class is given the about-us layout and the title, ButterKnife
 * fills the version label and web view fields, and initAllMembersView writes the app's version
 * name into the label.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;

public class AboutusActivity extends ToolBarActivity {


    @BindView(R.id.webview)
    BridgeWebView webview;
    @BindView(R.id.tv_version)
    TextView   tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's view tree, so the layout must already be inflated; a
        // required view missing at this point makes the binding throw.
        ButterKnife.bind(this);
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        // If the installed version name is 1.2.0, the label reads 版本:v1.2.0.
        tvVersion.setText("版本:v" + AppUtils.getAppVersionName());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_about_us;
    }

    @Override
    protected String provideTitle() {
        return "关于我们";
    }

    @Override
    protected String provideButton() {
        return null;

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
