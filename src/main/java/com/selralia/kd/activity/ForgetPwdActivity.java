/*
 * Drives a password-reset screen: a phone number is used to request an SMS code, and the submit
 * button checks that code and then sets a new password. The code button starts a countdown on the
 * main-thread handler, which keeps the button disabled until the count reaches zero. Submission
 * chains two requests, checkSmsCode and then resetPwdNetWork. The progress dialog is opened in the
 * first and closed in the second's onResult, and onDestroy removes any pending countdown tick.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.custom.ClearEditTextNormal;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import okhttp3.Call;

public class ForgetPwdActivity extends BaseActivity {
    @ViewID(id = R.id.forgetpwd_code_value)
    private ClearEditTextNormal code_value;
    @ViewID(id = R.id.forgetpwd_mobile_phone)
    private ClearEditTextNormal mobile_phone;
    @ViewID(id = R.id.forgetpwd_password)
    private ClearEditTextNormal password;
    @ViewID(id = R.id.forgetpwd_password2)
    private ClearEditTextNormal password2;
    @ViewID(id = R.id.forgetpwd_getcode)
    private TextView getcode;
    @ViewID(id = R.id.forgetpwd_submit_btn)
    private Button submit_btn;

    /**
     * Seconds left in the countdown. The runnable decrements it before displaying it, and puts it
     * back to 60 on reaching zero so the next code request starts a full cycle.
     */
    private int recLen = 60;
    Handler handler = new Handler();
    /**
     * Each run takes one second off and zero-pads single digits, so 9 shows as "09秒". At 0 it
     * restores the label, re-enables the button and stops reposting; otherwise it reposts itself
     * one second later. Because it is first posted with no delay, the label reads 59 at once and
     * the button stays disabled for about 59 seconds.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen--;
            String str = new String(recLen + "");
            if (str.length() == 1) {
                str = "0" + str;
            }
            if (recLen == 0) {
                getcode.setText("获取验证码");
                getcode.setEnabled(true);
                handler.removeCallbacks(runnable);
                recLen = 60;
            } else {
                getcode.setText(str + "秒");
                handler.postDelayed(this, 1000);
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick keeps the runnable from touching getcode after the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("忘记密码", R.mipmap.back_btn, null);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        getcode.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Prefixing "" means the value is never null. An empty or malformed number shows the
            // same tip, and neither the countdown nor the request starts.
            case R.id.forgetpwd_getcode:
                //获取手机验证码
                String mobileVal = "" + mobile_phone.getText();
                //验证手机号是否合法
                if (mobileVal == null || "".equals(mobileVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }

                if (!Utils.isMobileNum(mobileVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }

                getSMSIdentityCodeNetwork(mobileVal);
                break;

            case R.id.forgetpwd_submit_btn:
                //点击提交
                String codeVal = "" + code_value.getText();
                String mobileVal2 = "" + mobile_phone.getText();
                String loginPassword = "" + password.getText();
                String loginPassword2 = "" + password2.getText();
                //验证验证码是否为空
                if (codeVal == null || "".equals(codeVal.trim())) {
                    Utils.showToast(this, getResources().getString(R.string.tip_code_null));
                    return;
                }
                //判断手机号格式
                if (mobileVal2 == null || "".equals(mobileVal2)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }

                if (!Utils.isMobileNum(mobileVal2)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }

                if (loginPassword == null || "".equals(loginPassword.trim())) {
                    Utils.showToast(this, "请输入密码");
                    //再次输入密码
                } else if (loginPassword2 == null || "".equals(loginPassword2.trim())) {
                    Utils.showToast(this, "请再次输入密码");
                } else if (!loginPassword.equals(loginPassword2)) {
                    Utils.showToast(this, "两次输入的密码不一致，请重新输入！");
                    password.setText("");
                    password2.setText("");
                } else {
                    // Submit is disabled here and again in checkSmsCode. It is re-enabled only in
                    // the error callback of the check or when the reset request finishes.
                    submit_btn.setEnabled(false);
                    checkSmsCode(mobileVal2, codeVal, loginPassword);
                }
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param mobileVal
     */
    private void getSMSIdentityCodeNetwork(String mobileVal) {
        // The button is disabled and the countdown started before the request is sent, whatever
        // the request's outcome.
        getcode.setEnabled(false);
        handler.post(runnable);
        RequestManager.getCodeSms(mobileVal, "0", "1", new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                String testcode = resultData.getJsonObject().optString("testcode");
                code_value.setText(testcode);
            }
        });
    }

    /**
     * 验证验证码
     *
     * @param mobileVal 电话号码
     * @param codeVal   验证码
     * @param pwd       密码
     */
    private void checkSmsCode(final String mobileVal, final String codeVal, final String pwd) {
        submit_btn.setEnabled(false);
        startProgressDialog("提交中...");
        RequestManager.checkSmsCode(mobileVal, codeVal, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                String result_code = resultData.getResult_code();

                //修改密码
                if ("0".equals(result_code)) {
                    resetPwdNetWork(mobileVal, pwd);
                }
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                // On a failed check the server message is shown, the dialog closed and submit
                // re-enabled so the user can retry.
                Utils.showToast(mContext, e);
                stopProgressDialog();
                submit_btn.setEnabled(true);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param mobileVal 电话号码
     * @param loginPwd  密码
     */
    private void resetPwdNetWork(String mobileVal, String loginPwd) {
        RequestManager.resetPwd(mobileVal, loginPwd, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                Utils.showToast(mContext, resultData.getMessage());
                // After the server message is shown the activity finishes.
                finish();
            }

            @Override
            public void onResult() {
                // This callback closes the progress dialog opened in checkSmsCode and re-enables
                // submit, ending the two-request chain.
                super.onResult();
                stopProgressDialog();
                submit_btn.setEnabled(true);
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

}
