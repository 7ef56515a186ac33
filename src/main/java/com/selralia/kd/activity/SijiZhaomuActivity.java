/*
 * Shows a fixed layout under a titled toolbar with no toolbar button.
 */
package com.selralia.kd.activity;

import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;

/**
 * The driver recruitment notice.
 */
public class SijiZhaomuActivity extends ToolBarActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_siji_zhaomu;
    }

    @Override
    protected String provideTitle() {
        return "司机招募";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * No presenter; nothing is loaded from the server.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
