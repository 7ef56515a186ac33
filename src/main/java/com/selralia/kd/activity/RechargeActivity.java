/*
 * Lets the user top up the platform balance. On creation it shows the current balance and loads
 * four recharge tiers from the server into rechargeAmount and the tier labels, then preselects the
 * first tier's amount. Checking a tier box makes it the only checked one. Tapping the Alipay or
 * WeChat row creates a recharge order on the server, asks for payment parameters for that order
 * and hands them to TPayUtil. Alipay results come back through mHandler to handleMessage, which
 * posts a PaySuccess event on success; the EventBus subscriber then reloads the balance.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.eventbus.PaySuccess;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.util.pay.TPayUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so mHandler can send Alipay result messages to handleMessage.
 */
public class RechargeActivity extends BaseActivity implements Handler.Callback {

    @ViewID(id = R.id.checkbox_50)
    private CheckBox checkbox_50;
    @ViewID(id = R.id.checkbox_100)
    private CheckBox checkbox_100;
    @ViewID(id = R.id.checkbox_200)
    private CheckBox checkbox_200;
    @ViewID(id = R.id.checkbox_500)
    private CheckBox checkbox_500;

    @ViewID(id = R.id.textview_50)
    private TextView textView_50;
    @ViewID(id = R.id.textview_100)
    private TextView textView_100;
    @ViewID(id = R.id.textview_200)
    private TextView textView_200;
    @ViewID(id = R.id.textview_500)
    private TextView textView_500;

    @ViewID(id = R.id.tv_current_balance)
    private TextView tv_current_balance;

    @ViewID(id = R.id.rl_alipay)
    private RelativeLayout rl_alipay;
    @ViewID(id = R.id.rl_weixin)
    private RelativeLayout rl_weixin;

    /**
     * Created in init with this activity as its callback, and passed to TPayUtil.aliPay.
     */
    private Handler mHandler;

    /**
     * Tier amounts by checkbox position 0 to 3, in the order of checkbox_50 to checkbox_500. Each
     * stays -1 until getRechargeStrategy fills it, and the server decides the actual amounts.
     */
    private int[] rechargeAmount;

    private final int AMOUNT_50 = 50;
    private final int AMOUNT_100 = 100;
    private final int AMOUNT_200 = 200;
    private final int AMOUNT_500 = 500;

    /**
     * Otherwise holds the amount of the tier that is checked.
     */
    private int current_amount = -1;//-1 表示未选择金额

    /**
     * Amount sent with the order. It is updated only while a tier is selected; otherwise it keeps
     * the previous order's value, 0 at first.
     */
    private int amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge);

        initViews();
        init();
        initEvents();

        // Must be allocated before getRechargeStrategy, because its callback writes into this
        // array.
        rechargeAmount = new int[]{-1, -1, -1, -1};
        getRechargeStrategy();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("平台充值", R.mipmap.back_btn, null);
        getUserIncome();
        mHandler = new Handler(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        checkbox_50.setOnClickListener(this);
        checkbox_100.setOnClickListener(this);
        checkbox_200.setOnClickListener(this);
        checkbox_500.setOnClickListener(this);

        rl_alipay.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_alipay:
                // With no tier selected, amount keeps its earlier value.
                if (current_amount != -1) {
                    amount = current_amount;
                }
                if (TPayUtil.checkAliPayState(this)) {
                    // The last argument "0" makes rechargeHandle continue with Alipay.
                    rechargeHandle(Utils.toInt(GlobalData.getInstance().getUserId()), amount, "0", "0");
                } else {
                    Utils.showToast(mContext, "请先安装支付宝！或选择其他支付方式！");
                }
                break;
            case R.id.rl_weixin:
                if (current_amount != -1) {
                    amount = current_amount;
                }
                // WeChat pay is set up with the app id before its support check runs.
                TPayUtil.initWeChatPay(this, "YOUR_WECHAT_APP_ID");
                if (TPayUtil.checkSupportWeChat(this)) {
                    // Type "1" makes rechargeHandle continue with WeChat pay.
                    rechargeHandle(Utils.toInt(GlobalData.getInstance().getUserId()), amount, "0", "1");
                } else {
                    Utils.showToast(mContext, "请先安装微信！或选择其他支付方式！");
                }
                break;
            case R.id.checkbox_50:
                // The box has already toggled when the click arrives, so isChecked is its new
                // state. Unchecking clears all boxes and resets the selection to -1; checking
                // makes it the only checked box and takes that tier's amount. Example: tier index
                // 1 holding 100 sets current_amount to 100.
                if (!checkbox_50.isChecked()) {
                    UnCheckAll();
                    current_amount = -1;
                } else {
                    selectCheck(0);
                    current_amount = rechargeAmount[0];
                }

                break;
            case R.id.checkbox_100:
                if (!checkbox_100.isChecked()) {
                    UnCheckAll();
                    current_amount = -1;
                } else {
                    selectCheck(1);
                    current_amount = rechargeAmount[1];
                }
                break;
            case R.id.checkbox_200:
                if (!checkbox_200.isChecked()) {
                    UnCheckAll();
                    current_amount = -1;
                } else {
                    selectCheck(2);
                    current_amount = rechargeAmount[2];
                }
                break;
            case R.id.checkbox_500:
                if (!checkbox_500.isChecked()) {
                    UnCheckAll();
                    current_amount = -1;
                } else {
                    selectCheck(3);
                    current_amount = rechargeAmount[3];
                }
                break;
        }
    }

    private void UnCheckAll() {
        checkbox_50.setChecked(false);
        checkbox_100.setChecked(false);
        checkbox_200.setChecked(false);
        checkbox_500.setChecked(false);
    }

    /**
     * Clears every box first so only one can be checked; a position outside 0 to 3 leaves all of
     * them unchecked.
     */
    private void selectCheck(int position) {
        UnCheckAll();
        switch (position) {
            case 0:
                checkbox_50.setChecked(true);
                break;
            case 1:
                checkbox_100.setChecked(true);
                break;
            case 2:
                checkbox_200.setChecked(true);
                break;
            case 3:
                checkbox_500.setChecked(true);
                break;
        }
    }

    /**
     * Asks the server for the Alipay order string, passing subject for both text parameters. A
     * missing orderInfo gives an empty string, which still reaches TPayUtil.aliPay.
     */
    private void getAliPayData(String orderNum, String subject,double totalFee) {
        startProgressDialog("加载中...");
        RequestManager.getPayInfo("0", orderNum, subject, subject, totalFee, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject json = resultData.getJsonObject();
                String orderInfo = json.optString("orderInfo", "");
                TPayUtil.aliPay(mContext, orderInfo, mHandler);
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

    /**
     * The whole response object goes to TPayUtil.weChatPay. No Handler is passed, so handleMessage
     * only receives Alipay results.
     */
    private void getWeChatPayData(String orderNum, String subject, double totalFee) {
        startProgressDialog("加载中...");
        RequestManager.getPayInfo("1", orderNum, subject, subject, totalFee, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject json = resultData.getJsonObject();
                TPayUtil.weChatPay(mContext, json);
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

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case TPayUtil.PAY_ALIPAY:
                PayResult payResult = new PayResult((String) msg.obj);

                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {
                    Utils.showToast(mContext, "支付成功");
                    // PaySuccess reaches paySuccess on the main thread, which fetches the balance
                    // again.
                    EventBus.getDefault().post(new PaySuccess());
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Utils.showToast(mContext, "支付结果确认中");
                } else {
                    Utils.showToast(mContext, "支付失败");
                }
                break;
        }
        return true;
    }

    /**
     * Runs at start and after each PaySuccess event. A response without balance gives NaN from
     * optDouble.
     */
    private void getUserIncome() {
        startProgressDialog("加载中...");
        RequestManager.getUserIncome(Utils.toInt(GlobalData.getInstance().getUserId()), new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                double balance = jsonObject.optDouble("balance");
                tv_current_balance.setText("￥" + StringUtil.getStringValueWithLengthSuffix(balance, 2));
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

    /**
     * Creates the recharge order. The returned order number, subject and totalFee go to the
     * provider chosen by type; any type other than "0" or "1" stops after the order.
     */
    private void rechargeHandle(int userId, double money, String role, final String type) {
        startProgressDialog("加载中...");
        RequestManager.rechargeHandle(userId, money, role, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                // optInt truncates a decimal value, e.g. 50.5 becomes 50, and the int is widened
                // back to double for the pay request.
                int totalFee = jsonObject.optInt("totalFee");
                String subject = jsonObject.optString("subject");
                String outTradeNo = jsonObject.optString("outTradeNo");
                if ("0".equals(type)) {
                    getAliPayData(outTradeNo, subject,totalFee);
                } else if ("1".equals(type)) {
                    getWeChatPayData(outTradeNo, subject,totalFee);
                }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccess paySuccess) {
        Log.e("paySuccess", "paySuccess");
        getUserIncome();
    }

    /**
     * Expects exactly four entries; any other count shows a parse error toast and leaves every
     * amount at -1. Each label is the amount plus 元, with a bonus note when giveawaymoney is
     * positive, e.g. rechargemoney 100 and giveawaymoney 20 give "100元（送20元）". A JSONException
     * skips only that entry, leaving its slot at -1.
     */
    private void getRechargeStrategy() {
        RequestManager.getRechargeStrategy(new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONArray jsonArray = resultData.getJsonArray();
                if (jsonArray.length() != 4) {
                    Toast.makeText(RechargeActivity.this, "充值策略解析异常", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            String desc = "";
                            int recharge = jsonObject.optInt("rechargemoney");
                            int giveAway = jsonObject.optInt("giveawaymoney");
                            rechargeAmount[i] = jsonObject.optInt("rechargemoney");
                            if (giveAway > 0) {
                                desc = "（送" + giveAway + "元）";
                            }
                            switch (i) {
                                case 0:
                                    textView_50.setText(recharge + "元" + desc);
                                    break;
                                case 1:
                                    textView_100.setText(recharge + "元" + desc);
                                    break;
                                case 2:
                                    textView_200.setText(recharge + "元" + desc);
                                    break;
                                case 3:
                                    textView_500.setText(recharge + "元" + desc);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Preselects the first tier's amount, though none of the boxes is checked.
                    current_amount = rechargeAmount[0];
                }
            }
        });
    }
}
