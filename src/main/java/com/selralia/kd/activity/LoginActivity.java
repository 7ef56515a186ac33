/*
 * Phone login screen that needs an SMS code, a password and agreement to the platform terms. The
 * get-code button validates the phone, disables itself, starts a 60-second countdown on the
 * handler and requests a code, filling the code field from the testcode value in the reply. Submit
 * validates every field, checkSmsCode verifies the code, and only a result_code of "0" moves on to
 * loginNetWork. A successful login saves the profile into GlobalData, sets result 104 and
 * finishes. A static field exposes the live instance and is cleared on destroy only while it still
 * points at this one.
 */
package com.selralia.kd.activity;

import android.content.Intent;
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
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity {
    @ViewID(id = R.id.mobile_phone)
    private ClearEditTextNormal mobile_phone;

    @ViewID(id = R.id.code_value)
    private ClearEditTextNormal code_value;
    @ViewID(id = R.id.getcode)
    private TextView getcode;
    @ViewID(id = R.id.login_password)
    private ClearEditTextNormal login_password;// 密码
    @ViewID(id = R.id.tv_platform_txt)
    private TextView tv_platform_txt;// 我已阅读并同意平台服务协议
    @ViewID(id = R.id.submit_btn)
    private Button submit_btn;

    @ViewID(id = R.id.user_register)
    private TextView tv_register;
    @ViewID(id = R.id.forget_pwd)
    private TextView tv_forgetPwd;

    @ViewID(id = R.id.tv_platform_txt1)
    private TextView tv_platform_txt1;// 平台服务协议


    /**
     * Seconds left on the countdown. run decrements before displaying, so the first label shown is
     * "59秒". The value is reset to 60 at zero so the next request starts fresh.
     */
    private int recLen = 60;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there
     * and may touch getcode.
     */
    Handler handler = new Handler();

    /**
     * Assigned in onCreate before the layout is set, and cleared in onDestroy.
     */
    public static LoginActivity mLoginActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginActivity = this;
        setContentView(R.layout.activity_login);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the runnable cannot fire against a destroyed screen.
        handler.removeCallbacks(runnable);
        // The identity check keeps a newer LoginActivity that already took over the static field
        // from being cleared by an older one.
        if (mLoginActivity == this) {
            mLoginActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("登录", R.mipmap.icon_close, null);
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        // The selected state of this text acts as the agreement checkbox, and it starts ticked.
        tv_platform_txt.setSelected(true);
        getcode.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        tv_platform_txt.setOnClickListener(this);
        tv_platform_txt1.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forgetPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_btn:// 登录
                // Prefixing "" turns each field's text into a plain String before the checks.
                String codeVal = "" + code_value.getText();
                String mobileVal = "" + mobile_phone.getText();
                String loginPassword = "" + login_password.getText();
                // The code is checked before the phone, so an empty code is reported first even
                // when the phone is also missing.
                if (codeVal == null || "".equals(codeVal.trim())) {
                    Utils.showToast(this, getResources().getString(R.string.tip_code_null));
                    return;
                }

                if (mobileVal == null || "".equals(mobileVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }
                // Utils.isMobileNum decides the format. An empty phone and a malformed one get the
                // same tip.
                if (!Utils.isMobileNum(mobileVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }


                if (loginPassword == null || "".equals(loginPassword.trim())) {
                    Utils.showToast(this, "请输入密码");
                    return;
                }


                // The only place the agreement state is read. Its clicks toggle it in the
                // tv_platform_txt case below.
                if (!tv_platform_txt.isSelected()) {
                    Utils.showToast(this, "请先阅读并同意平台协议");
                    return;
                }

                // Disabled to block double taps. It is re-enabled in checkSmsCode's onError or in
                // the login callback's onResult.
                submit_btn.setEnabled(false);
                // 校验短信验证码 必须先校验成功才能登录
                checkSmsCode(mobileVal, codeVal, loginPassword);
                break;
            case R.id.getcode:// 获取验证码
                // Reuses the mobileVal local declared in the submit case, since all cases of a
                // switch share one scope.
                mobileVal = "" + mobile_phone.getText();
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

            case R.id.tv_platform_txt:// 选中平台协议
                boolean isSelected = v.isSelected();
                // Flips the tick that the submit check reads.
                v.setSelected(!isSelected);
                break;

            case R.id.tv_platform_txt1:// 平台协议
                startActivity(new Intent(this, PlatformAgreementActivity.class));
                break;

            case R.id.user_register:// 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.forget_pwd:// 忘记密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;

            default:
                break;
        }
    }


    // 验证码倒计时
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: 60 becomes 59 and shows "59秒". At 9 the single digit is padded to "09秒". When
            // it reaches 0 the label and button are restored.
            recLen--;
            String str = new String(recLen + "");
            if (str.length() == 1) {
                str = "0" + str;
            }
            if (recLen == 0) {
                getcode.setText("获取验证码");
                getcode.setEnabled(true);
                // Clears any other queued tick so that a second chain cannot keep counting after
                // the reset.
                handler.removeCallbacks(runnable);
                recLen = 60;
            } else {
                getcode.setText(str + "秒");
                // Reposts itself every 1000 ms until recLen reaches zero.
                handler.postDelayed(this, 1000);
            }
        }
    };


    //获取验证码
    private void getSMSIdentityCodeNetwork(String mobileVal) {
        // The countdown starts at once and does not depend on the request's outcome. The button
        // comes back only when the countdown ends.
        getcode.setEnabled(false);
        handler.post(runnable);
        RequestManager.getCodeSms(mobileVal, "0", "0", new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                // optString yields an empty string when testcode is absent, which then clears the
                // code field.
                String testcode = resultData.getJsonObject().optString("testcode");
                code_value.setText(testcode);
            }
        });
    }


    // 校验短信验证码
    private void checkSmsCode(final String mobileVal, String codeVal, final String pwd) {
        submit_btn.setEnabled(false);
        // The dialog opened here stays up through the login request and is closed in that
        // callback's onResult, or in onError below if verification fails.
        startProgressDialog("登录中...");
        RequestManager.checkSmsCode(mobileVal, codeVal, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                String result_code = resultData.getResult_code();
                // Login proceeds only on result code "0".
                if ("0".equals(result_code)) {
                    loginNetWork(mobileVal, pwd);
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

    // 登陆
    private void loginNetWork(String phone, String loginPwd) {
        // Starts no dialog of its own, relying on the one opened in checkSmsCode.
        RequestManager.login(phone, loginPwd, new HttpUtils.ResultCallback<ResultData>
                () {
            @Override
            public void onResponse(ResultData resultData) {
                onLoginSuccess(resultData);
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


    /**
     * Copies the profile fields from the login response into GlobalData, then closes the screen.
     */
    private void onLoginSuccess(ResultData resultData) {
        Utils.showToast(this, resultData.getMessage());
        JSONObject object = resultData.getJsonObject();
        Map<String, Object> map = new HashMap<>();

        // 保存用户信息到map
        map.put("balance", object.optDouble("balance"));
        map.put("sex", object.optString("sex"));
        String userId = object.optString("userId");
        map.put("userId", userId);
        String phone = object.optString("phone");
        map.put("phone", phone);
        map.put("autograph", object.optString("autograph"));
        map.put("onlinestate", object.optString("onlinestate"));
        map.put("nickname", object.optString("nickname"));
        map.put("headUrl", object.optString("headUrl"));
        map.put("role", object.optString("role"));
        map.put("isauth", object.optString("isauth"));
        map.put("income", object.optString("income"));
        map.put("username", object.optString("username"));
        map.put("isTriver", object.optInt("isTriver"));
        map.put("platPhone", object.optString("platPhone"));
        map.put("servicePhone", object.optString("servicePhone"));

        // 保存用户信息到GlobalData
        GlobalData.getInstance().saveUserId(userId);
        GlobalData.getInstance().saveLoginMessage(map);
        GlobalData.getInstance().savePhone(phone);
        // Result code 104 tells an activity that started this one for a result that login
        // succeeded.
        setResult(104);
        finishWithAnim();
    }


}
