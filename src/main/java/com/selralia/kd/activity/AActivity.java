/*
 * Minimal toolbar screen that supplies only the aa layout and returns null for its title, button
 * text and presenter, so all other behavior comes from ToolBarActivity.
 */
package com.selralia.kd.activity;

import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;

public class AActivity extends ToolBarActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.aa;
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
        return null;
    }
}
