/*
 * Collects a withdrawal request to either a bank card or an Alipay account and submits it after
 * local checks. init loads the withdrawable balance into a field and shows it in the amount hint.
 * The radio group sets flag and relabels the account input for the chosen channel. On submit, the
 * name, account and amount fields must be non-empty and the amount must not exceed the loaded
 * balance. The request then sends the user id and phone from GlobalData together with flag and,
 * for the bank channel, the bank name, and a reply reloads the balance.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import androidx.annotation.IdRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Describe:用户提现
 */

public class WithdrawalActivity extends BaseActivity {
    @ViewID(id = R.id.et_account)
    private EditText et_account;
    @ViewID(id = R.id.et_money)
    private EditText et_money;
    @ViewID(id = R.id.submit_btn)
    private Button submit_btn;
    @ViewID(id = R.id.et_bank_card_number)
    private EditText et_bank_card_number;
    @ViewID(id = R.id.rg_withdraw2)
    RadioGroup rg_withdraw;
    @ViewID(id = R.id.rb_union_pay)
    RadioButton rb_unionPay;
    @ViewID(id = R.id.rb_alipay)
    RadioButton rb_aliPay;
    @ViewID(id = R.id.tv_bank_card_number)
    TextView tv_cardNumber;
    @ViewID(id = R.id.tv_bankName)
    TextView tv_bankNAme;
    @ViewID(id = R.id.et_bank_name)
    private EditText et_bankName;

    private String username;
    /**
     * Stays 0 until getUserIncome answers, so any positive amount entered before then is refused.
     */
    private double balance;
    /**
     * Holds the withdrawal channel, 1 for bank card and 2 for Alipay. It starts at 1 and is sent
     * as the string "1" or "2".
     */
    private int flag = 1;
    private String bankName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        initViews();
        init();
        initEvents();
        // The listener only reacts to later check changes, so flag keeps its default of 1 until
        // the user picks a channel.
        initRadio();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("提现", R.mipmap.back_btn, null);
        username = (String) GlobalData.getInstance().getLoginMessage().get("username");
        getUserIncome();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_btn:
                // The checks run in this order and only the first empty field is reported. The
                // text is not trimmed here, so a field holding only spaces counts as filled.
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    Utils.showToast(mContext, "请输入姓名");
                } else if (TextUtils.isEmpty(et_bank_card_number.getText().toString())) {
                    Utils.showToast(mContext, "请输入银行卡号");
                } else if (TextUtils.isEmpty(et_money.getText().toString())) {
                    Utils.showToast(mContext, "请输入金额");
                } else {
                    applyWithdrawals();
                }
                break;
        }
    }

    private void applyWithdrawals() {
        // With a balance of 100, "150" is refused and "100" passes. Text that does not parse
        // counts as 0 and also passes.
        if (parseMoney(et_money.getText().toString()) > balance) {
            Utils.showToast(mContext, "您提现的金额应不超过您的余额");
        } else {
            int userId = Utils.toInt(GlobalData.getInstance().getUserId());
            String phone = (String) GlobalData.getInstance().getLoginMessage().get("phone");
            String bankCardNumber = et_bank_card_number.getText().toString();
            String money = et_money.getText().toString();
            // The bank name is sent only for the bank channel, and the Alipay channel sends an
            // empty string.
            bankName = flag == 1 ? et_bankName.getText().toString() : "";
            startProgressDialog("加载中...");
            // The name is trimmed, but the amount and account are sent exactly as typed. flag is
            // passed as a string alongside the bank name.
            RequestManager.applyWithdrawals(userId, et_account.getText().toString().trim(), phone, 0,
                    money, bankCardNumber, new HttpUtils.ResultCallback<ResultData>() {
                        @Override
                        public void onResponse(ResultData resultData) {
                            Utils.showToast(mContext, resultData.getMessage());
                            // After the server replies, the balance and hint are reloaded, so the
                            // next check uses the new amount.
                            getUserIncome();
                        }

                        @Override
                        public void onError(Call call, String e) {
                            super.onError(call, e);

                            Utils.showToast(mContext, e);
                        }

                        @Override
                        public void onResult() {
                            super.onResult();
                            stopProgressDialog();
                        }
                    }, flag + "", bankName);
        }
    }

    private static double parseMoney(String s) {
        try {
            // Leading and trailing spaces are removed first, and a NumberFormatException yields 0
            // instead of propagating.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void getUserIncome() {
        startProgressDialog("加载中...");
        RequestManager.getUserIncome(Utils.toInt(GlobalData.getInstance().getUserId()), new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                // Stored for the limit check in applyWithdrawals.
                balance = jsonObject.optDouble("balance");//本次可提现
                et_money.setHint("本次可提现" + StringUtil.getValueWithLengthSuffix(balance, 2) + "元");
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }
        });
    }

    private void initRadio() {
        rg_withdraw.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_union_pay:
                        flag = 1;
                        tv_bankNAme.setVisibility(View.VISIBLE);
                        et_bankName.setVisibility(View.VISIBLE);
                        tv_cardNumber.setText("银行卡号");
                        et_bank_card_number.setHint("请输入您本人的银行卡号");
                        // Bank card numbers get a numeric keyboard, while the Alipay branch
                        // switches to plain text.
                        et_bank_card_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case R.id.rb_alipay:
                        flag = 2;
                        // INVISIBLE keeps the space of the bank-name row in the layout, so the
                        // form does not shift when the channel changes.
                        tv_bankNAme.setVisibility(View.INVISIBLE);
                        et_bankName.setVisibility(View.INVISIBLE);
                        tv_cardNumber.setText("支付宝账号");
                        et_bank_card_number.setHint("请输入您本人的支付宝账号");
                        et_bank_card_number.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
            }
        });
    }
}
