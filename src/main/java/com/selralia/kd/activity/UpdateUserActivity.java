/*
 * Nothing is sent to the server here, so there is no presenter. The toolbar button checks the
 * field and returns the text through setResult.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;

/**
 * Edits the nickname. Save hands it back in the "result" extra with result code 200; the caller
 * sends it to the server.
 */
public class UpdateUserActivity extends ToolBarActivity {
    EditText etName;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_update_user;
    }

    @Override
    protected String provideTitle() {
        return "修改昵称";
    }

    @Override
    protected String provideButton() {
        return "保存";
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        etName = findViewById(R.id.et_name);
        // starts from the name the profile screen last showed
        etName.setText(BaseApp.getModel().getUser_name());
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed first, so " Tom " comes back as "Tom" and a name of only
                // spaces is refused.
                String name = etName.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToolsUtils.showToastFailure(getContext(), "请输入昵称");
                } else {
                    // Leaving by back sets no result, so the caller sees Activity.RESULT_CANCELED
                    // and no name.
                    setResult(200, new Intent().putExtra("result", name));
                    finishActivity();
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
