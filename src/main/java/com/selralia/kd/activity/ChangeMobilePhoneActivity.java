/*
 * Lets the user move the account to a new mobile number through an SMS verification code. The code
 * button validates the new number, starts a one-second countdown on that button and requests a
 * code. The submit button validates both numbers and the code, then chains three requests: code
 * check, phone change and a reload of the user's profile. Each request starts the next only when
 * the server's result code is "0". The reloaded profile is written into the GlobalData singleton
 * before the screen closes, and the handler, runnable and recLen counter are state shared between
 * the countdown and the click handling.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.custom.ClearEditText;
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

public class ChangeMobilePhoneActivity extends BaseActivity {
    @ViewID(id = R.id.code)
    private ClearEditText ct_code;
    @ViewID(id = R.id.getcode)
    private TextView getcode;
    @ViewID(id = R.id.submit_btn)
    private Button submit_btn;
    @ViewID(id = R.id.et_mobile_pre)
    private EditText et_mobile_pre;
    @ViewID(id = R.id.et_mobile_new)
    private EditText et_mobile_new;

    /**
     * Seconds left on the countdown; it is reset to 60 when it reaches zero, so the next request
     * starts from a full minute again.
     */
    private int recLen = 60;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the runnable may touch views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {   //每一秒执行一次runnable .
        @Override
        public void run() {
            // The counter drops before it is shown, so the first tick posted by
            // getSMSIdentityCodeNetwork shows 59, not 60.
            recLen--;
            String str = new String("" + recLen);
            // Pads single digits to two places, e.g. recLen 5 is shown as "05秒".
            if (str.length() == 1) str = "0" + str;
            // At zero the button is enabled again and the counter is reset, and no new post is
            // made, so the chain of ticks ends here.
            if (recLen == 0) {
                getcode.setText("获取验证码");
                getcode.setEnabled(true);
                handler.removeCallbacks(runnable);
                recLen = 60;
            } else {
                getcode.setText(str + "秒");
                // Each tick posts itself one second later, so the label counts down from 59 to 0
                // over about 59 seconds.
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Drops a pending tick so it cannot fire against the views of a destroyed activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_phone);
        // init and initEvents use the @ViewID fields, so they run after initViews.
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("手机号", R.mipmap.back_btn, null);
        // Prefills the current number from GlobalData; if none is stored, the field stays empty
        // and the user must type it.
        String phone = GlobalData.getInstance().getPhone();
        if (phone != null && !"".equals(phone)) {
            et_mobile_pre.setText(phone);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The activity itself is the listener, so both buttons are handled in onClick.
        getcode.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Concatenating with "" turns each Editable into a String. Both numbers are read for
        // either button.
        String mobileVal = "" + et_mobile_pre.getText();
        String mobileNewVal = "" + et_mobile_new.getText();
        switch (v.getId()) {
            case R.id.submit_btn:
                String code = "" + ct_code.getText();
                // The checks run in order and stop at the first failure. Every number check shows
                // the same mobile tip, so the message does not say which number is wrong.
                if ("".equals(mobileVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }
                if (!Utils.isMobileNum(mobileVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }
                if ("".equals(mobileNewVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }
                if (!Utils.isMobileNum(mobileNewVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }
                // The code is trimmed only for this emptiness test; the untrimmed text is what
                // gets sent.
                if ("".equals(code.trim())) {
                    Utils.showToast(this, getResources().getString(R.string.tip_code_null));
                    return;
                }
                // Disabled before the request so that a second tap cannot send the request again
                // while the first is running.
                submit_btn.setEnabled(false);
                checkSmsCode(mobileVal, mobileNewVal, code);
                break;
            case R.id.getcode:
                // Only the new number is checked here, because the code is requested for the new
                // number.
                if ("".equals(mobileNewVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }
                if (!Utils.isMobileNum(mobileNewVal)) {
                    Utils.showToast(this, getResources().getString(R.string.tip_mobile));
                    return;
                }
                getSMSIdentityCodeNetwork(mobileNewVal);
                break;
        }
    }

    //修改用户手机号检验验证码
    private void checkSmsCode(final String mobileVal, final String mobileNewVal, String code) {
        submit_btn.setEnabled(false);
        startProgressDialog("修改中...");
        // Only the new number and the code go to the check; the old number is kept in the final
        // parameter and passed on to modifyUserPhone.
        RequestManager.checkSmsCode(mobileNewVal, code, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                String result_code = resultData.getResult_code();
                // Success is result code "0" only; the progress dialog stays open while
                // modifyUserPhone runs.
                if ("0".equals(result_code)) {
                    modifyUserPhone(mobileVal, mobileNewVal);
                }
            }

            @Override
            public void onError(Call call, String e) {
                // On error the button is enabled again and the dialog is closed, so the user can
                // retry.
                super.onError(call, e);
                Utils.showToast(mContext, e);
                submit_btn.setEnabled(true);
                stopProgressDialog();
            }
        });
    }

    //修改用户手机号
    private void modifyUserPhone(String mobileVal, String mobileNewVal) {
        // The stored user id is parsed to int for this call, while getPersonInfo passes the same
        // value as a string.
        RequestManager.modifyUserPhone(Integer.parseInt(GlobalData.getInstance().getUserId()), mobileVal, mobileNewVal, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                String result_code = resultData.getResult_code();
                if ("0".equals(result_code)) {
                    // On success the profile is reloaded; the toast and the closing of the screen
                    // happen later in savePersonInfo.
                    getPersonInfo();
                }
            }

            @Override
            public void onResult() {
                super.onResult();
                submit_btn.setEnabled(true);
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(ChangeMobilePhoneActivity.this, e);
            }
        });
    }

    private void getSMSIdentityCodeNetwork(String mobileVal) {
        // The button is disabled and the countdown starts at once, before the request returns, so
        // the countdown runs whatever the request's outcome.
        getcode.setEnabled(false);
        handler.post(runnable);
        RequestManager.getCodeSms(mobileVal, "0", "2", new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                // Fills the code field from the response's "testcode". optString yields "" when
                // the key is absent, which clears the field.
                String testcode = resultData.getJsonObject().optString("testcode");
                ct_code.setText(testcode);
            }
        });
    }

    //获取用户所有信息
    private void getPersonInfo() {
        RequestManager.getUserInfo(GlobalData.getInstance().getUserId(), new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                // The org.json opt getters return defaults instead of throwing when a key is
                // missing: NaN from optDouble, 0 from optInt and "" from optString. Those defaults
                // are then saved as they are.
                JSONObject object = resultData.getJsonObject();
                double balance = object.optDouble("balance");
                String headUrl = object.optString("headUrl");
                String phone = object.optString("phone");
                String onlinestate = object.optString("onlinestate");
                String nickname = object.optString("nickname");
                String sex = object.optString("sex");
                String autograph = object.optString("autograph");
                String role = object.optString("role");
                String isauth = object.optString("isauth");
                String income = object.optString("income");
                String userId = object.optString("userId");
                String username = object.optString("username");
                int isTriver = object.optInt("isTriver");
                String platPhone = object.optString("platPhone");
                String servicePhone = object.optString("servicePhone");
                //把登录信息保存到本地
                savePersonInfo(balance, headUrl, phone, onlinestate, nickname, sex, autograph, role, isauth, income, userId, username, isTriver, platPhone, servicePhone);
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    //把登陆信息保存到本地
    private void savePersonInfo(double balance, String headUrl, String phone, String onlinestate, String nickname, String sex, String autograph, String role, String isauth, String income,
                                String userId, String username, int isTriver, String platPhone, String servicePhone) {
        // The map keys match the JSON keys read in getPersonInfo, and the whole map goes to
        // saveLoginMessage in one call.
        Map<String, Object> map = new HashMap<>();
        map.put("balance", balance);
        map.put("headUrl", headUrl);
        map.put("phone", phone);
        map.put("onlinestate", onlinestate);
        map.put("nickname", nickname);
        map.put("sex", sex);
        map.put("autograph", autograph);
        map.put("role", role);
        map.put("isauth", isauth);
        map.put("income", income);
        map.put("userId", userId);
        map.put("username", username);
        map.put("isTriver", isTriver);
        map.put("platPhone", platPhone);
        map.put("servicePhone", servicePhone);

        GlobalData.getInstance().saveLoginMessage(map);
        // Phone and user id are also stored on their own; init reads getPhone, so the next visit
        // prefills the new number.
        GlobalData.getInstance().savePhone(phone);
        GlobalData.getInstance().saveUserId(userId);
        Utils.showToast(this, "换绑手机成功");
        // Closes the screen after the toast; this is the only place where a successful change ends
        // the activity.
        finishWithAnim();
    }
}
