/*
 * Collects free-text feedback and submits it for the logged-in user. A text watcher keeps a
 * remaining-character label in step with the input, counting down from a 200 limit. The title
 * bar's right button triggers submission, which shows a progress dialog and sends the text through
 * RequestManager. On success it shows the server's message and closes the screen, and the
 * callback's onResult hook dismisses the dialog.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class AdviceFeedback extends BaseActivity {

    @ViewID(id = R.id.tv_residue)
    private TextView tv_residue;
    @ViewID(id = R.id.et_advice)
    private EditText et_advice;
    @ViewID(id = R.id.right_btn)
    private TextView right_btn;
    /**
     * Used only to compute the remaining-count label shown under the input.
     */
    private final int MAX_CHARACTER = 200;
    /**
     * Last computed remaining count, MAX_CHARACTER minus the current text length; e.g. 150
     * characters typed gives 50.
     */
    private int residue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_feedback);
        initViews();
        init();
        // initEvents dereferences et_advice and right_btn, so it runs after the views are set up.
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("意见反馈", R.mipmap.back_btn, "提交");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        et_advice.addTextChangedListener(watcher);
        right_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                addFeedBack();
                break;
        }
    }

    private void addFeedBack() {
        // Only zero-length text is rejected; whitespace-only input is sent as typed.
        if (TextUtils.isEmpty(et_advice.getText().toString())) {
            Utils.showToast(mContext, "请输入反馈内容");
            return;
        }

        String userId = GlobalData.getInstance().getUserId();
        startProgressDialog("加载中...");
        RequestManager.addFeedBack(Utils.toInt(userId), "0", et_advice.getText().toString(), new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                Utils.showToast(mContext, resultData.getMessage());
                // The screen closes only after a successful response; on error a toast shows and
                // the screen stays open so the user can resubmit.
                finishWithAnim();
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = et_advice.getText().toString();
            // Reads the whole field rather than the callback's start/count values, so typing,
            // pasting and deleting all give the full total; e.g. 37 characters yields 163.
            residue = MAX_CHARACTER - content.length();
            tv_residue.setText("还可以输入" + residue + "字");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


}
