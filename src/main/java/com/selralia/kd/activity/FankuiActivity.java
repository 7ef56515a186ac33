/*
 * Checks that the feedback is not blank, sends only its text through the presenter, and closes
 * when the presenter reports success.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.presenter.FankuiPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;

/**
 * Sends the user's feedback text; the screen closes once the server has it.
 */
public class FankuiActivity extends ToolBarActivity<FankuiPresenter> implements StateView {
    /**
     * Bound in initAllMembersView.
     */
    EditText etContent;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_fankui;
    }

    @Override
    protected String provideTitle() {
        return "意见反馈";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text made only of spaces is refused with a toast and nothing is
                // sent.
                String content = etContent.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToolsUtils.showToastFailure(getContext(), "请输入反馈内容");
                } else {
                    // text only: no pictures and no category
                    presenter.submitFankui(content, null, null, null);
                }
            }
        });
    }

    @Override
    public FankuiPresenter createPresenter() {
        return new FankuiPresenter();
    }

    /**
     * The StateView callback the presenter calls after the server accepts the feedback; the screen
     * closes only then, so until then the typed text stays on screen.
     */
    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(), "提交成功");
        finishActivity();
    }
}
