/*
 * Collects a rider's name and mobile, checks them in that order, and hands them back to the
 * calling screen only when both pass.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;

/**
 * Who rides when the order is placed for someone else. The name and mobile come back with result
 * code 200 and extras "name" and "mobile".
 */
public class ChengcherenActivity extends ToolBarActivity {

    EditText etName;
    EditText etMobile;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengcheren;
    }

    @Override
    protected String provideTitle() {
        return "乘车人";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * No presenter, so the screen sends no requests of its own.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        etName = findViewById(R.id.et_name);
        etMobile = findViewById(R.id.et_mobile);
        // Runs the checks in order; the first one that fails shows a toast and the screen stays
        // open.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so a name made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToolsUtils.showToastFailure(getContext(), "请输入乘车人姓名");
                } else if (!TextUtil.isMobile(mobile)) {
                    ToolsUtils.showToastFailure(getContext(), getString(R.string.tip_mobile));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    intent.putExtra("mobile", mobile);
                    // The result code is 200, not RESULT_OK, so a caller must look for 200.
                    setResult(200, intent);
                    finishActivity();
                }
            }
        });
    }
}
