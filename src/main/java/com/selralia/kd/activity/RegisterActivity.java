/*
 * Collects registration details, requests an SMS code, and registers the user in two server steps.
 * Tapping the code button validates the phone number, disables the button and starts a
 * once-a-second countdown on the shared handler while the SMS request runs; the response's
 * testcode value is written into the code field. Submit checks the inputs in a fixed order.
 * checkSmsCode then verifies the code and, only on result code "0", registerNetWork sends phone,
 * password, nickname and the gender chosen on the radio group. The dialog and disabled submit
 * button are reset in checkSmsCode's onError or registerNetWork's onResult.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    @ViewID(id = R.id.register_mobile_phone)
    private ClearEditTextNormal mobile_phone;
    @ViewID(id = R.id.register_code_value)
    private ClearEditTextNormal code_value;
    @ViewID(id = R.id.register_getcode)
    private TextView getcode;
    @ViewID(id = R.id.register_login_password)
    private ClearEditTextNormal password;
    @ViewID(id = R.id.register_login_password2)
    private ClearEditTextNormal password2;
    @ViewID(id = R.id.register_nick_name)
    private ClearEditTextNormal cet_nick_name;
    @ViewID(id = R.id.register_rg_gender)
    private RadioGroup rg_gender;
    @ViewID(id = R.id.register_rb_male)
    private RadioButton rb_male;
    @ViewID(id = R.id.register_rb_female)
    private RadioButton rb_female;
    @ViewID(id = R.id.register_tv_platform_txt)
    private TextView tv_platform_txt;
    @ViewID(id = R.id.register_tv_platform_txt1)
    private TextView tv_platform_txt1;
    @ViewID(id = R.id.register_submit_btn)
    private Button submit_btn;

    /**
     * Seconds left in the SMS countdown. run decrements it before displaying, so the first tick
     * shows 59, and it is set back to 60 when it reaches zero.
     */
    private int recLen = 60;
    /**
     * Gender sent to the register call: "1" for the male button and "0" for the female button,
     * defaulting to "1".
     */
    private String gender = "1";

    Handler handler= new Handler();
    /**
     * Countdown tick posted on the handler. A single-digit value is zero-padded, e.g. recLen 9
     * becomes "09秒". At zero the button text and enabled state are restored and no further tick is
     * posted; otherwise the runnable re-posts itself after 1000 ms.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            recLen--;
            String str = new String(""+recLen);
            if(str.length()==1){
                str="0"+str;
            }
            if(recLen==0){
                getcode.setText("获取验证码");
                getcode.setEnabled(true);
                handler.removeCallbacks(runnable);
                recLen=60;
            }else{
                getcode.setText(str+"秒");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks before destruction keeps the runnable from touching the views of
        // a finished activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("用户注册", R.mipmap.back_btn, null);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The agreement label starts selected, so the agreement counts as accepted until the user
        // taps the label to toggle it off.
        tv_platform_txt.setSelected(true);
        getcode.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        tv_platform_txt.setOnClickListener(this);
        tv_platform_txt1.setOnClickListener(this);
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.register_rb_male:
                        gender = "1";
                        break;
                    case R.id.register_rb_female:
                        gender = "0";
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_getcode:
                // Concatenating with "" turns the field's text into a plain String before
                // validation.
                String mobileVal = "" + mobile_phone.getText();
                if (null!=mobileVal&&!"".equals(mobileVal)) {
                    if (!Utils.isMobileNum(mobileVal)) {
                        Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                        return;
                    }
                    getSMSIdentityCodeNetwork(mobileVal);
                } else {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                }
                break;
            case R.id.register_tv_platform_txt:  // 是否选中平台协议
                boolean isSelected = v.isSelected();
                // The selected state of this label is the agreement flag that submit checks.
                v.setSelected(!isSelected);
                break;

            case R.id.register_tv_platform_txt1:  // 平台协议
                startActivity(new Intent(this, PlatformAgreementActivity.class));
                break;

            case R.id.register_submit_btn:
                String codeVal = ""+code_value.getText();
                mobileVal = ""+mobile_phone.getText();
                String loginPassword = "" + password.getText();
                String loginPassword2 = "" + password2.getText();
                String nickName = "" + cet_nick_name.getText();
                // Checks run in this order and stop at the first failure with a toast: code, phone
                // presence and format, both passwords, matching passwords, nickname, then
                // agreement.
                if (null==codeVal||"".equals(codeVal.trim())) {  // 验证码不为空
                    Utils.showToast(this, getResources().getString(R.string.tip_code_null));
                    return;
                }
                if (null==mobileVal||"".equals(mobileVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }
                if (!Utils.isMobileNum(mobileVal)) { // 验证手机号码格式
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }
                if (null==loginPassword||"".equals(loginPassword.trim())) { // 密码不为空
                    Utils.showToast(this, "请输入密码");
                    return;
                }
                if (null==loginPassword2||"".equals(loginPassword2.trim())) { // 密码不为空
                    Utils.showToast(this, "请再次输入密码");
                    return;
                }
                // Passwords are trimmed only for the emptiness checks; the comparison uses the raw
                // text, and on a mismatch both fields are cleared.
                if (!loginPassword.equals(loginPassword2)) {
                    Utils.showToast(this, "两次输入的密码不一致，请重新输入！");
                    this.password.setText("");
                    this.password2.setText("");
                    return;
                }
                if (null==nickName||"".equals(nickName.trim())) { // 昵称不为空
                    Utils.showToast(this, "请输入昵称");
                    return;
                }
                if (!tv_platform_txt.isSelected()) { // 阅读平台协议
                    Utils.showToast(this, "请先阅读并同意平台协议");
                    return;
                }
                // Disabling submit here blocks repeat taps while the verification request is
                // pending.
                submit_btn.setEnabled(false);
                checkSmsCode(mobileVal, codeVal, loginPassword, nickName);
                break;
        }
    }

    private void getSMSIdentityCodeNetwork(String mobileVal) {
        // The button stays disabled until the countdown reaches zero, and the first tick is posted
        // right away rather than after a delay.
        getcode.setEnabled(false);
        handler.post(runnable);
        RequestManager.getCodeSms(mobileVal, "0", "0", new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                // The code field is filled from the testcode entry of the response object.
                String testcode = resultData.getJsonObject().optString("testcode");
                code_value.setText(testcode);
            }
        });
    }

    private void checkSmsCode(final String mobileVal, String codeVal, final String pwd, final String nickName) {
        submit_btn.setEnabled(false);
        startProgressDialog("提交中...");
        RequestManager.checkSmsCode(mobileVal, codeVal, new HttpUtils.ResultCallback<ResultData>(){
            @Override
            public void onResponse(ResultData resultData) {
                String result_code = resultData.getResult_code();
                // Registration is sent only when the code check returns result code "0"; the
                // dialog started above stays open through the register call.
                if ("0".equals(result_code)) {
                    registerNetWork(mobileVal, pwd, nickName);
                }
            }
            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
                stopProgressDialog();
                submit_btn.setEnabled(true);
            }
        });
    }

    private void registerNetWork(String mobileVal, String loginPwd, String nickName) {
        RequestManager.register(mobileVal, loginPwd, nickName, gender, new HttpUtils.ResultCallback<ResultData>(){
            @Override
            public void onResponse(ResultData resultData) {
                // On success the server message is shown and the activity closes; onResult below
                // dismisses the dialog and re-enables submit.
                Utils.showToast(mContext, resultData.getMessage());
                finish();
            }
            @Override
            public void onResult() {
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
