/*
 * Shows an order passed in the "noticeUserToPay" intent extra and lets the user pay it by Alipay,
 * WeChat or account balance, then rate the driver. init reads the extra, derives orderId,
 * orderType and role, and initUI fills the views and picks the pay panel (state 5) or the
 * evaluation panel (state 6). A pay tap goes through getPayInfo, which asks the server for payment
 * data. Alipay results come back through mHandler to handleMessage. A balance success or an Alipay
 * "9000" status posts PaySuccess on EventBus, and paySuccess then switches the screen to the
 * evaluation panel. The activity is registered on EventBus from init until onDestroy.
 */
package com.selralia.kd.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.custom.RoundedImageView;
import com.selralia.kd.eventbus.PaySuccess;
import com.selralia.kd.netty.nettybean.NoticeUserToPay;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.activity.ComplaintsActivity;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.util.pay.TPayUtil;

import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderDetailExceptionActivity extends BaseActivity implements Handler.Callback {

    @ViewID(id = R.id.headportrait)
    private RoundedImageView headportrait;

    @ViewID(id = R.id.ib_phone)
    private ImageButton ib_phone;

    @ViewID(id = R.id.tv_name)
    private TextView tv_name;

    @ViewID(id = R.id.tv_score)
    private TextView tv_score;

    @ViewID(id = R.id.ratingbar)
    private RatingBar ratingbar;

    @ViewID(id = R.id.tv_order_num)
    private TextView tv_order_num;

    @ViewID(id = R.id.tv_amount)
    private TextView tv_amount;

    @ViewID(id = R.id.checkbox_alipay)
    private CheckBox checkbox_alipay;

    @ViewID(id = R.id.checkbox_wechat)
    private CheckBox checkbox_wechat;

    @ViewID(id = R.id.checkbox_balance)
    private CheckBox checkbox_balance;

    @ViewID(id = R.id.rb_evaluation)
    private RatingBar rb_evaluation;

    @ViewID(id = R.id.tip_evaluation)
    private TextView tip_evaluation;

    @ViewID(id = R.id.ll_evaluation)
    private LinearLayout ll_evaluation;

    @ViewID(id = R.id.ll_pay)
    private LinearLayout ll_pay;

    @ViewID(id = R.id.et_content)
    private EditText et_content;

    @ViewID(id = R.id.submit_evaluation)
    private Button submit_evaluation;

    @ViewID(id = R.id.right_btn)
    private TextView right_btn;

    @ViewID(id = R.id.back_btn)
    private ImageButton back_btn;

    @ViewID(id = R.id.tv_car_style)
    private TextView tv_car_style;

    @ViewID(id = R.id.submit_pay)
    private Button submit_pay;

    @ViewID(id = R.id.detail)
    private TextView detail;


    @ViewID(id = R.id.ll_cost_detail)
    private LinearLayout ll_cost_detail;

    @ViewID(id = R.id.rl_alipay)
    private RelativeLayout rl_alipay;

    @ViewID(id = R.id.rl_weixin)
    private RelativeLayout rl_weixin;

    @ViewID(id = R.id.tv_order_state)
    private TextView tv_order_state;

    @ViewID(id = R.id.tv_vouchers)
    private TextView tv_vouchers;

    /**
     * Order data from the launching intent. It stays null when the extra is absent, and then
     * initUI is skipped. The head portrait, phone, balance and complaint handlers read it without
     * a null check.
     */
    private NoticeUserToPay noticeUserToPay;

    /**
     * Order number sent with every payment request. It is set only in initUI.
     */
    private String ordernum;

    /**
     * Last rating from rb_evaluation. addEvaluateNetWork casts it to int, so 3.5 is sent as 3.
     */
    private float score;

    /**
     * Payment codes. Each code minus one is the checkbox position selectCheck expects: PAY_WEIXIN
     * 2 gives position 1, which is checkbox_wechat.
     */
    private final int PAY_ALIPAY = 1;
    private final int PAY_WEIXIN = 2;
    private final int PAY_BALANCE = 3;

    /**
     * -1 means no method is chosen, and a tap on submit_pay then only shows the "请选择支付方式" toast.
     */
    private int current_pay = -1;//当前选择的支付方式
    private int orderType;
    private Handler mHandler;
    /**
     * Stays -1 when no extra was passed, and addEvaluateNetWork sends nothing while it is
     * negative.
     */
    private int orderId = -1;
    /**
     * Derived from orderType in init and passed to DriverHomeActivity when the head portrait is
     * tapped.
     */
    private int role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // initViews runs first so the views are in place before init fills them and initEvents
        // attaches listeners.
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("订单详情", null, "投诉");
        // Registration lets paySuccess receive PaySuccess events. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The Handler uses this activity as its callback, so the messages TPayUtil.aliPay sends to
        // mHandler land in handleMessage.
        mHandler = new Handler(this);
        noticeUserToPay = (NoticeUserToPay) getIntent().getSerializableExtra(
                "noticeUserToPay");
        if (noticeUserToPay != null) {
            orderType = noticeUserToPay.getCon().getOrderType();
            orderId = Utils.toInt(noticeUserToPay.getCon().getOrderId());
            initUI(noticeUserToPay);
        }
        // Maps orderType to role: 0 gives 1, 1 and 2 give 0, 3 gives 2, 6 gives 4, and anything
        // else gives 3. Without the extra, orderType keeps its default 0, so role becomes 1.
        switch (orderType) {
            case 0:
                role = 1;
                break;
            case 1:
                role = 0;
                break;
            case 2:
                role = 0;
                break;
            case 3:
                role = 2;
                break;
            case 6:
                role = 4;
                break;
            default:
                role = 3;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void initUI(final NoticeUserToPay noticeUserToPay) {
        ImgTools.getInstance().getImgFromNetByUrl(
                noticeUserToPay.getCon().getHeadUrl(), headportrait,
                R.mipmap.icon_default);
        tv_score.setText("" + noticeUserToPay.getCon().getScore());
        ratingbar.setRating(noticeUserToPay.getCon().getScore());
        ordernum = noticeUserToPay.getCon().getOrdernum();//订单号码
        tv_order_num
                .setText(noticeUserToPay.getCon().getOrderCount() + "单");
        tv_amount.setText(""+ StringUtil.getValueWithLengthSuffix(noticeUserToPay.getCon().getPaymoney(), 2));

        // Because initUI runs inside init, before initEvents, this listener is later replaced by
        // the activity's own onClick for ib_phone. Both dial the same number.
        ib_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + noticeUserToPay.getCon().getDphone()));
                mContext.startActivity(intent);
                startSlideRightInAnim();

            }
        });

        String carnum = noticeUserToPay.getCon().getCarnum();// 车牌号码
        String cartypename = noticeUserToPay.getCon().getCartypename();
        // This local shadows the field but is read from the same order data, so the two hold the
        // same value.
        int orderType = noticeUserToPay.getCon().getOrderType();
        // Type 6 shows the company name. Other types show the car type name only when it is
        // non-empty, and otherwise the view keeps its layout visibility.
        if (orderType == 6) {
            tv_car_style.setVisibility(View.VISIBLE);
            tv_car_style.setText(noticeUserToPay.getCon().getCompanyName());
        } else if (!TextUtils.isEmpty(cartypename)) {
            tv_car_style.setVisibility(View.VISIBLE);
            tv_car_style.setText(cartypename);
        }
        // Type 4 shows the merchant name. Every other type shows the driver name followed by the
        // plate number.
        if (noticeUserToPay.getCon().getOrderType() == 4) {
            tv_name.setText(noticeUserToPay.getCon().getMername());
        } else {
            tv_name.setText(noticeUserToPay.getCon().getDname() + " " + carnum);
        }

        // State 5 (unpaid) shows the payment panel and pay button, and state 6 (paid) shows the
        // evaluation panel. Any other state leaves the layout defaults untouched.
        int state = noticeUserToPay.getCon().getState();
        if (5 == state) {
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>未支付</font>"));
            tip_evaluation.setText("选择支付方式");
            ll_evaluation.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            submit_pay.setVisibility(View.VISIBLE);
        } else if (6 == state) {
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
            tip_evaluation.setText("匿名评价司机");
            ll_evaluation.setVisibility(View.VISIBLE);
            ll_pay.setVisibility(View.GONE);
            submit_evaluation.setVisibility(View.VISIBLE);
        }

        // The cost-detail row is hidden when otype is 1 or the order type is 4 or 6, so its click
        // handler cannot be reached for those orders.
        if (noticeUserToPay.getCon().getOtype() == 1 || orderType == 4 || orderType == 6) {
            ll_cost_detail.setVisibility(View.GONE);
        }

        //代金券抵扣
        if (orderType == 6) {
            tv_vouchers.setVisibility(View.VISIBLE);
            // Locale.CHINA and %.1f give one decimal, so a deduction of 5 is shown as "券已抵扣5.0元".
            tv_vouchers.setText(String.format(Locale.CHINA, "券已抵扣%.1f元", noticeUserToPay.getCon().getDeducmoney()));
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        checkbox_alipay.setOnClickListener(this);
        checkbox_wechat.setOnClickListener(this);
        checkbox_balance.setOnClickListener(this);
        submit_evaluation.setOnClickListener(this);
        submit_pay.setOnClickListener(this);
        ll_cost_detail.setOnClickListener(this);
        headportrait.setOnClickListener(this);
        ib_phone.setOnClickListener(this);
        // Any rating change stores the value and reveals the comment box and submit button, so a
        // first rating is needed before submitting.
        rb_evaluation.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                score = rating;
                et_content.setVisibility(View.VISIBLE);
                submit_evaluation.setVisibility(View.VISIBLE);
            }
        });

        // Balance is preselected: position 2 checks checkbox_balance and clears the other two
        // boxes.
        selectCheck(PAY_BALANCE - 1);//默认为余额支付
        current_pay = PAY_BALANCE;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.headportrait:
                startActivity(new Intent(mContext, DriverHomeActivity.class)
                        .putExtra("driverId", noticeUserToPay.getCon().getDriverId())
                        .putExtra("role", role));
                startSlideRightInAnim();
                break;
            case R.id.ib_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + noticeUserToPay.getCon().getDphone()));
                mContext.startActivity(intent);
                startSlideRightInAnim();
                break;
            case R.id.ll_cost_detail://查看费用明细
                Bundle bundle = new Bundle();
                bundle.putSerializable("noticeUserToPay", noticeUserToPay);
                startActivity(new Intent(this, CostDetailActivity.class).putExtras(bundle));
                startSlideRightInAnim();
                break;
            // The checkbox's checked state has already toggled when this runs. Unticking clears
            // everything and resets current_pay to -1, while ticking goes through selectCheck,
            // which clears the other boxes. At most one box is ever checked.
            case R.id.checkbox_alipay://选择支付宝
                if (!checkbox_alipay.isChecked()) {
                    UnCheckAll();
                    current_pay = -1;
                } else {
                    selectCheck(PAY_ALIPAY - 1);
                    current_pay = PAY_ALIPAY;
                }
                break;
            case R.id.checkbox_wechat://选择微信
                if (!checkbox_wechat.isChecked()) {
                    UnCheckAll();
                    current_pay = -1;
                } else {
                    selectCheck(PAY_WEIXIN - 1);
                    current_pay = PAY_WEIXIN;
                }
                break;
            case R.id.checkbox_balance://选择余额
                if (!checkbox_balance.isChecked()) {
                    UnCheckAll();
                    current_pay = -1;
                } else {
                    selectCheck(PAY_BALANCE - 1);
                    current_pay = PAY_BALANCE;
                }
                break;
            case R.id.submit_evaluation://提交评价
                addEvaluateNetWork();
                break;
            case R.id.submit_pay:
                // Dispatches on current_pay and passes type codes "0", "1" or "2" to getPayInfo,
                // matching the branches in its response handler.
                switch (current_pay) {
                    case PAY_ALIPAY:
                        if (noticeUserToPay != null) {
                            // Alipay is requested only when TPayUtil reports it usable. Otherwise
                            // a toast asks the user to install it or pick another method.
                            if (TPayUtil.checkAliPayState(this)) {
                                getPayInfo("0", noticeUserToPay.getCon().getPaymoney());
                            } else {
                                Utils.showToast(mContext, "请先安装支付宝！或选择其他支付方式！");
                            }
                        }
                        break;
                    case PAY_WEIXIN:
                        if (noticeUserToPay != null) {
                            // The WeChat API is initialised before the support check, because
                            // checkSupportWeChat runs right after it.
                            TPayUtil.initWeChatPay(this, "YOUR_WECHAT_APP_ID");
                            if (TPayUtil.checkSupportWeChat(this)) {
                                getPayInfo("1", noticeUserToPay.getCon().getPaymoney());
                            } else {
                                Utils.showToast(mContext, "请先安装微信！或选择其他支付方式！");
                            }
                        }
                        break;
                    case PAY_BALANCE:
                        //余额支付
                        getPayInfo("2", noticeUserToPay.getCon().getPaymoney());
                        break;
                    default:
                        Utils.showToast(mContext, "请选择支付方式");
                        break;
                }
                break;
            case R.id.back_btn:
                // Result code 110 is set before closing. This button is the only exit the screen
                // offers, since onKeyDown swallows the back key.
                setResult(110);
                finishWithAnim();
                break;
            case R.id.right_btn:
                // The driver id is sent as coverId along with the order type and order id. The
                // case then falls into default, which only breaks.
                int coverId = noticeUserToPay.getCon().getDriverId();
                //投诉
                startActivity(new Intent(mContext, ComplaintsActivity.class)
                        .putExtra("coverId", coverId)
                        .putExtra("orderType", noticeUserToPay.getCon().getOrderType())
                        .putExtra("orderId", noticeUserToPay.getCon().getOrderId()));
                startSlideRightInAnim();
            default:
                break;
        }
    }

    /**
     * 获取支付信息
     *
     * @param type     0--支付宝 1--微信 2--余额
     * @param paymoney 支付金额
     */
    private void getPayInfo(final String type, double paymoney) {
        // A paymoney of -1 stops the request before any progress dialog is shown.
        if (paymoney == -1) {
            return;
        }
        // The progress dialog opened here is closed in onResult of the same callback.
        startProgressDialog("加载中...");
        RequestManager.getPayInfo(type, ordernum, "订单支付", "打车订单支付",
                paymoney, new HttpUtils.ResultCallback<ResultData>() {

                    @Override
                    public void onResponse(ResultData resultData) {
                        // Alipay passes the server's orderInfo string and mHandler to
                        // TPayUtil.aliPay, so the outcome returns through handleMessage. WeChat
                        // receives the whole JSON object. For balance, a successful response is
                        // itself treated as payment done, and PaySuccess is posted straight away.
                        if ("0".equals(type)) {
                            JSONObject json = resultData.getJsonObject();
                            TPayUtil.aliPay(mContext,
                                    json.optString("orderInfo", ""), mHandler);
                        } else if (TextUtils.equals("1", type)) {
                            JSONObject json = resultData.getJsonObject();
                            TPayUtil.weChatPay(mContext, json);
                        } else {
                            EventBus.getDefault().post(new PaySuccess());
                        }
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        // Any balance failure is shown as insufficient funds, with a dialog that
                        // can open RechargeActivity. The server's error text is toasted for every
                        // payment type.
                        if ("2".equals(type)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailExceptionActivity.this);
                            builder.setMessage("账户余额不足，是否前往充值？");
                            builder.setTitle("余额不足");
                            builder.setPositiveButton("充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    startActivity(new Intent(OrderDetailExceptionActivity.this, RechargeActivity.class));
                                }
                            });

                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.create().show();
                        }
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
     * 评价
     */
    private void addEvaluateNetWork() {
        // Nothing is sent, and no message is shown, while orderId is negative.
        if (orderId >= 0) {
            startProgressDialog("加载中...");
            String userId = GlobalData.getInstance().getUserId();
            // The user id string goes through Utils.toInt, and score is truncated, so a rating of
            // 4.5 is sent as 4.
            RequestManager.addEvaluate(orderId, Utils.toInt(userId),
                    noticeUserToPay.getCon().getDriverId(), orderType + "", (int) score, et_content
                            .getText().toString(),
                    new HttpUtils.ResultCallback<ResultData>() {

                        @Override
                        public void onResponse(ResultData resultData) {
                            Utils.showToast(mContext, "评价成功");
                            // After success the submit button is hidden and the rating and comment
                            // are locked, so the same evaluation cannot be sent again.
                            submit_evaluation.setVisibility(View.GONE);
                            rb_evaluation.setEnabled(false);
                            et_content.setEnabled(false);
                            et_content.setFocusable(false);
                            // Resets the title bar with the back icon, the same call paySuccess
                            // makes.
                            setDefaultTitleTxt("订单详情", R.mipmap.back_btn, "投诉");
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
    }

    /**
     * Used by selectCheck before checking one box, and directly when the user unticks the current
     * choice.
     */
    private void UnCheckAll() {
        checkbox_alipay.setChecked(false);
        checkbox_wechat.setChecked(false);
        checkbox_balance.setChecked(false);
    }

    /**
     * Positions 0, 1 and 2 are the payment codes minus one. Any other position leaves all three
     * boxes unchecked.
     */
    private void selectCheck(int position) {
        UnCheckAll();
        switch (position) {
            case 0:
                checkbox_alipay.setChecked(true);
                break;
            case 1:
                checkbox_wechat.setChecked(true);
                break;
            case 2:
                checkbox_balance.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the hardware back button does nothing on
            // this screen.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread whichever thread posted the event, so it can change views directly.
     * Balance success and Alipay status "9000" from this screen both post PaySuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccess paySuccess) {
        tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
        tip_evaluation.setText("匿名评价司机");
        // Mirrors the state-6 branch of initUI but also hides submit_pay. submit_evaluation is not
        // shown here and appears once a rating changes.
        ll_pay.setVisibility(View.GONE);
        submit_pay.setVisibility(View.GONE);
        ll_evaluation.setVisibility(View.VISIBLE);
        setDefaultTitleTxt("订单详情", R.mipmap.back_btn, "投诉");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only TPayUtil.PAY_ALIPAY messages are handled. msg.obj is the raw result string, which
        // PayResult parses.
        switch (msg.what) {
            case TPayUtil.PAY_ALIPAY:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // "9000" is treated as paid and posts PaySuccess. "8000" only shows that the
                // result is still being confirmed, and any other status counts as failure without
                // changing the screen.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Utils.showToast(mContext, "支付成功");
                    EventBus.getDefault().post(new PaySuccess());
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Utils.showToast(mContext, "支付结果确认中");
                } else {
                    Utils.showToast(mContext, "支付失败");
                }
                break;
            default:
                break;
        }
        // Every message is reported as handled, including ones with an unknown what value.
        return true;
    }
}
