/*
 * A static screen with one tappable row. The number comes from the string resource kefu_tel, so
 * changing it needs no code change.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.PhoneUtils;
import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;

/**
 * The customer service hotline; tapping it opens the dialler with the number.
 */
public class LianxikefuActivity extends ToolBarActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_lianxikefu;
    }

    @Override
    protected String provideTitle() {
        return "联系客服";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        findViewById(R.id.ll_kefu_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dial only fills in the dialler; the user still places the call.
                PhoneUtils.dial(getString(R.string.kefu_tel));
            }
        });
    }

    /**
     * No presenter, because this screen makes no server requests.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
