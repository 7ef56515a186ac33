/*
 * Verifies a user's real name against an ID card number in two stages and then refreshes the
 * locally stored profile. Submit validates the input and calls userRealAuthByJuHe, and only when
 * that request answers res 1 does userRealAuth send the returned name and number to the app's own
 * server. That reply triggers getPersonInfo, whose fields savePersonInfo writes into GlobalData
 * before closing the screen. The screen therefore closes only after all three requests succeed. A
 * text watcher shows a tip icon while the name field is blank.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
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
 * 实名认证
 */
public class CertificationActivity extends BaseActivity {

    @ViewID(id = R.id.submit_btn)
    private Button submit_btn;
    @ViewID(id = R.id.et_name)
    private EditText et_name;
    @ViewID(id = R.id.et_id_card)
    private EditText et_id_card;
    @ViewID(id = R.id.iv_tip)
    private ImageView iv_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("实名认证", R.mipmap.back_btn, null);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        submit_btn.setOnClickListener(this);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so whitespace-only names count as blank and keep the tip
                // visible; e.g. two spaces show it and a single letter hides it.
                if ("".equals(s.toString().trim())) {
                    iv_tip.setVisibility(View.VISIBLE);
                } else {
                    iv_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_btn:
                // Checks run in the order name, empty ID, then ID format, and the first failure
                // shows its toast and stops; the ID checks see the untrimmed text, while the
                // request receives trimmed values.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    Utils.showToast(mContext, "请输入姓名");
                    return;
                } else if (TextUtils.isEmpty(et_id_card.getText().toString())) {
                    Utils.showToast(mContext, "请输入身份证号");
                    return;
                } else if (!Utils.isIDCard(et_id_card.getText().toString())) {
                    Utils.showToast(mContext, "请输入正确的身份证号");
                    return;
                }
                userRealAuthByJuHe(et_name.getText().toString().trim(), et_id_card.getText().toString().trim());
                break;
        }
    }

    /**
     * 实名认证
     */
    private void userRealAuth(String userName, String cardNum) {
        // The progress dialog opens only for this second stage; the first request runs without
        // one.
        startProgressDialog("加载中...");
        RequestManager.userRealAuth(Utils.toInt(GlobalData.getInstance().getUserId()), userName, cardNum, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                String message = resultData.getMessage();
                Utils.showToast(mContext, message);
                // The profile refresh follows the server's reply, while onResult closes the
                // progress dialog on its own.
                getPersonInfo();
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

    /**
     * 实名认证(聚合)
     */
    private void userRealAuthByJuHe(final String userName, final String cardNum) {
        try {
            // Wrapped so that exceptions raised while issuing the request are printed instead of
            // propagating out of the click handler.
            RequestManager.userRealAuthByJuHe("YOUR_JUHE_APP_KEY", cardNum, userName, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    JSONObject jsonObject = resultData.getJsonObject();
                    // optInt returns 0 for a missing or non-numeric res, which leads to the
                    // mismatch branch.
                    int res = jsonObject.optInt("res");
                    String realname = jsonObject.optString("realname");
                    String idcard = jsonObject.optString("idcard");
                    if (1 == res) {
                        // Forwards the name and number taken from the response rather than the
                        // typed ones; through optString, a missing field becomes an empty value.
                        userRealAuth(realname, idcard);
                    } else {
                        Utils.showToast(mContext, "身份证号码与姓名不匹配");
                    }
                }

                @Override
                public void onError(Call call, String e) {
                    super.onError(call, e);
                    Utils.showToast(mContext, e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current user's profile by user ID and hands every field to savePersonInfo; on
     * error only a toast is shown and the screen stays open.
     */
    private void getPersonInfo() {
        RequestManager.getUserInfo(GlobalData.getInstance().getUserId(), new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject object = resultData.getJsonObject();
                // optDouble yields NaN when balance is absent, and optInt below yields 0 when
                // isTriver is absent.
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
                savePersonInfo(balance, headUrl, phone, onlinestate, nickname, sex, autograph, role, isauth, income, userId, username, isTriver, platPhone, servicePhone);
            }

            @Override
            public void onResult() {
                super.onResult();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    /**
     * Copies each field into the map under the same key it had in the JSON, with balance boxed as
     * a Double and isTriver as an Integer, then passes the map to GlobalData.saveLoginMessage.
     */
    private void savePersonInfo(double balance, String headUrl, String phone, String onlinestate, String nickname, String sex,
                                String autograph, String role, String isauth, String income, String userId, String username, int isTriver, String platPhone, String servicePhone) {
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
        // Finishing here makes a saved profile the only path that closes the screen after a
        // submission.
        finishWithAnim();
    }
}
