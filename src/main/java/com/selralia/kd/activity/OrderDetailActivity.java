/*
 * Shows a finished ride order to the passenger and drives payment and then the anonymous rating of
 * the driver. The order comes in as two serialized intent extras, a billing response and a pay
 * notice; init reads them, initUI fills the views from them and picks the unpaid or paid layout,
 * and initEvents wires the clicks. Paying goes through getPayInfo, which asks the server for
 * payment data and hands off to the Alipay or WeChat helpers, or treats a balance payment as done
 * at once. Success arrives as a PaySuccess event, posted either here or from the Alipay result in
 * handleMessage, and paySuccess then switches the screen to the rating layout.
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
import com.selralia.kd.netty.nettybean.StartBillingRsp;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.activity.ComplaintsActivity;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.ImgTools;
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

public class OrderDetailActivity extends BaseActivity implements Handler.Callback {

    @ViewID(id = R.id.back_btn)
    private ImageButton back_btn;
    @ViewID(id = R.id.right_btn)
    private TextView right_btn;
    @ViewID(id = R.id.headportrait)
    private RoundedImageView headportrait;//头像
    @ViewID(id = R.id.tv_car_style)
    private TextView tv_car_style;//车型
    @ViewID(id = R.id.tv_name)
    private TextView tv_name;//名字
    @ViewID(id = R.id.tv_order_state)
    private TextView tv_order_state;//订单状态
    @ViewID(id = R.id.tv_score)
    private TextView tv_score;//评分
    @ViewID(id = R.id.tv_order_num)
    private TextView tv_order_num;//打车次数
    @ViewID(id = R.id.ib_phone)
    private ImageButton ib_phone;//电话
    @ViewID(id = R.id.ll_cost_detail)
    private LinearLayout ll_cost_detail;//费用详情布局
    @ViewID(id = R.id.detail)
    private TextView detail;//费用详情
    @ViewID(id = R.id.tv_vouchers)
    private TextView tv_vouchers; //包车卡优惠券金额
    @ViewID(id = R.id.tv_amount)
    private TextView tv_amount;//应付金额
    @ViewID(id = R.id.rl_alipay)
    private RelativeLayout rl_alipay;//支付宝布局
    @ViewID(id = R.id.rl_weixin)
    private RelativeLayout rl_weixin;//微信布局
    @ViewID(id = R.id.checkbox_alipay)
    private CheckBox checkbox_alipay;//支付宝选择
    @ViewID(id = R.id.checkbox_wechat)
    private CheckBox checkbox_wechat;//微信选择
    @ViewID(id = R.id.checkbox_balance)
    private CheckBox checkbox_balance;//余额选择
    @ViewID(id = R.id.ll_evaluation)
    private LinearLayout ll_evaluation;//评分布局
    @ViewID(id = R.id.et_content)
    private EditText et_content;//评价内容
    @ViewID(id = R.id.tip_evaluation)
    private TextView tip_evaluation;//评分标题
    @ViewID(id = R.id.rb_evaluation)
    private RatingBar rb_evaluation;//评分选择
    @ViewID(id = R.id.submit_evaluation)
    private Button submit_evaluation;//评分提交
    @ViewID(id = R.id.submit_pay)
    private Button submit_pay;//支付提交

    @ViewID(id = R.id.ll_pay)
    private LinearLayout ll_pay;//支付布局
    @ViewID(id = R.id.ratingbar)
    private RatingBar ratingbar;//评分

    /**
     * Codes for the chosen payment method kept in current_pay; submit_pay switches on them, and -1
     * means nothing is chosen.
     */
    private final int PAY_ALIPAY = 1;//支付宝支付
    private final int PAY_WEIXIN = 2;//微信支付
    private final int PAY_BALANCE = 3;//余额支付
    private int current_pay = -1;//支付方式
    /**
     * Both extras are read once in init and then used by every click handler, so they must be
     * present for the buttons to work.
     */
    private StartBillingRsp startBillingRsp;
    private NoticeUserToPay noticeUserToPay;
    /**
     * Stays -1 until init parses the order id; addEvaluateNetWork refuses to send while it is
     * negative.
     */
    private int orderId = -1;
    private float score;//评分
    private Handler mHandler;
    /**
     * Filled in initUI from the pay notice and sent with every payment request.
     */
    private String ordernum;//订单号

    /**
     * Derived from orderType in init and only passed on to DriverHomeActivity.
     */
    private int role;//身份
    private int orderType;//订单类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @ViewID fields are used by init and initEvents, so the layout is set and initViews
        // runs before either.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("订单详情", null, "投诉");
        // Registration lets paySuccess receive PaySuccess events; it is undone in onDestroy so the
        // finished activity is not kept registered.
        EventBus.getDefault().register(this);
        // The activity is the callback, so messages sent to this handler by the Alipay helper land
        // in handleMessage on the main thread.
        mHandler = new Handler(this);
        noticeUserToPay = (NoticeUserToPay) getIntent().getSerializableExtra("noticeUserToPay");
        startBillingRsp = (StartBillingRsp) getIntent().getSerializableExtra("startBillingRsp");
        orderType = noticeUserToPay.getCon().getOrderType();
        orderId = Utils.toInt(noticeUserToPay.getCon().getOrderId());

        if (startBillingRsp != null && noticeUserToPay != null) {
            initUI(startBillingRsp, noticeUserToPay);
        }
        // Maps order type to the role value for the driver page, e.g. type 0 gives role 1, types 1
        // and 2 give 0, type 3 gives 2, type 6 gives 4 and any other type gives 3.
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
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化UI
     */
    private void initUI(StartBillingRsp startBillingRsp, NoticeUserToPay noticeUserToPay) {
        //司机头像
        ImgTools.getInstance().getImgFromNetByUrl(startBillingRsp.getCon().getHeadUrl(), headportrait, R.mipmap.icon_default);
        //评分
        tv_score.setText(String.format(Locale.CHINA, "%.1f", startBillingRsp.getCon().getScore()));
        // The same score is shown twice: as text with one decimal, e.g. 4.83 becomes "4.8", and as
        // stars.
        ratingbar.setRating(startBillingRsp.getCon().getScore());
        //订单编号
        ordernum = noticeUserToPay.getCon().getOrdernum();
        //打车次数
        tv_order_num.setText(String.format(Locale.CHINA, "%d单", startBillingRsp.getCon().getOrderCount()));
        //应付金额
        tv_amount.setText(String.format(Locale.CHINA, "%.2f", noticeUserToPay.getCon().getPaymoney()));
        final String dPhone = noticeUserToPay.getCon().getDphone();
        ib_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dPhone));
                mContext.startActivity(intent);
                startSlideRightInAnim();
            }
        });
        String carnum = noticeUserToPay.getCon().getCarnum();
        String cartypename = startBillingRsp.getCon().getCartypename();
        // This local shadows the field and is read from the billing response, while the
        // merchant-name check below reads the pay notice's order type.
        int orderType = startBillingRsp.getCon().getOrderType();
       // Type 6 orders show the company name in the car style line; other orders show the car type
       // only when it is not empty, otherwise the view keeps its layout visibility.
       if (orderType == 6) {
            tv_car_style.setVisibility(View.VISIBLE);
            tv_car_style.setText(startBillingRsp.getCon().getCompanyName());
        } else {
            if (!TextUtils.isEmpty(cartypename)) {
                tv_car_style.setVisibility(View.VISIBLE);
                tv_car_style.setText(cartypename);
            }
        }
        if(noticeUserToPay.getCon().getOrderType() == 4){
            tv_name.setText(startBillingRsp.getCon().getMername());
        }else {
            tv_name.setText(noticeUserToPay.getCon().getDname() + " " + carnum);
        }
        // State 5 shows the unpaid layout with payment choices and state 6 the paid layout with
        // rating; any other state leaves the views as inflated.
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
        // The cost detail row, which opens CostDetailActivity, is hidden when otype is 1 or the
        // order type is 4 or 6.
        if (noticeUserToPay.getCon().getOtype() == 1 || orderType == 4 || orderType == 6) {
            ll_cost_detail.setVisibility(View.GONE);
        }

        if (orderType == 6) {
            tv_vouchers.setVisibility(View.VISIBLE);
            // The deducted voucher amount is shown with one decimal, e.g. 3 becomes "券已抵扣3.0元".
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
        // Any rating change stores the value for addEvaluateNetWork and reveals the comment box
        // and submit button.
        rb_evaluation.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score = rating;
                et_content.setVisibility(View.VISIBLE);
                submit_evaluation.setVisibility(View.VISIBLE);
            }
        });
        // Balance is the preselected method, so submit_pay works without the user touching a
        // checkbox.
        selectCheck(2);
        current_pay = PAY_BALANCE;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                // The hardware back key is swallowed in onKeyDown, so this button is the way to
                // leave the screen; it sets result code 110 for the caller before finishing.
                setResult(110);
                finishWithAnim();
                break;
            case R.id.right_btn://投诉
                // The complaint screen gets the driver id from the billing response and the order
                // type and id from the pay notice.
                int coverId = startBillingRsp.getCon().getDriverId();
                startActivity(new Intent(mContext, ComplaintsActivity.class).
                        putExtra("coverId", coverId)
                        .putExtra("orderType", noticeUserToPay.getCon().getOrderType())
                        .putExtra("orderId", noticeUserToPay.getCon().getOrderId()));
                startSlideRightInAnim();
                break;

            case R.id.headportrait://司机资料
                startActivity(new Intent(mContext, DriverHomeActivity.class).putExtra("driverId", startBillingRsp.getCon().getDriverId()).putExtra("role", role));
                startSlideRightInAnim();
                break;
            case R.id.ib_phone://打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + startBillingRsp.getCon().getDphone()));
                mContext.startActivity(intent);
                startSlideRightInAnim();
                break;
            case R.id.ll_cost_detail://费用明细
                Bundle bundle = new Bundle();
                bundle.putSerializable("noticeUserToPay", noticeUserToPay);
                startActivity(new Intent(this, CostDetailActivity.class).putExtras(bundle));
                startSlideRightInAnim();
                break;
            // A CheckBox has already toggled itself when onClick runs, so isChecked is the new
            // state; unchecking the selected box clears all three and resets current_pay to -1,
            // while checking one makes it the only selection.
            case R.id.checkbox_alipay:
                if (!checkbox_alipay.isChecked()) {
                    UnCheckAll();
                    current_pay = -1;
                } else {
                    selectCheck(0);
                    current_pay = PAY_ALIPAY;
                }
                break;
            case R.id.checkbox_wechat:
                if (!checkbox_wechat.isChecked()) {
                    UnCheckAll();
                    current_pay = -1;
                } else {
                    selectCheck(1);
                    current_pay = PAY_WEIXIN;
                }
                break;
            case R.id.checkbox_balance:
                if (!checkbox_balance.isChecked()) {
                    UnCheckAll();
                    current_pay = -1;
                } else {
                    selectCheck(2);
                    current_pay = PAY_BALANCE;
                }
                break;
            case R.id.submit_evaluation:
                addEvaluateNetWork();
                break;
            // The type string sent to getPayInfo selects the channel: "0" Alipay, "1" WeChat, "2"
            // balance; with no method chosen only a toast is shown.
            case R.id.submit_pay:
                switch (current_pay) {
                    case PAY_ALIPAY:
                        if (noticeUserToPay != null) {
                            // Alipay needs the app installed; otherwise the user is told to
                            // install it or pick another method and no request is sent.
                            if (TPayUtil.checkAliPayState(this)) {
                                getPayInfo("0", noticeUserToPay.getCon().getPaymoney());
                            } else {
                                Utils.showToast(mContext, "请先安装支付宝！或选择其他支付方式！");
                            }
                        }
                        break;
                    case PAY_WEIXIN:
                        if (noticeUserToPay != null) {
                            // The WeChat API is set up before the support check, since
                            // checkSupportWeChat runs after it.
                            TPayUtil.initWeChatPay(this, "YOUR_WECHAT_APP_ID");

                            if (TPayUtil.checkSupportWeChat(this)) {
                                getPayInfo("1", noticeUserToPay.getCon().getPaymoney());
                            } else {
                                Utils.showToast(mContext, "请先安装微信！或选择其他支付方式！");
                            }

                        }
                        break;
                    case PAY_BALANCE:
                        if (noticeUserToPay != null) {
                            getPayInfo("2", noticeUserToPay.getCon().getPaymoney());
                        }
                        break;
                    default:
                        Utils.showToast(mContext, "请选择支付方式");
                        break;
                }
                break;
        }
    }

    /**
     * 获取付款信息并付款
     *
     * @param type       支付类型
     * @param paymoney   付款金额
     */
    private void getPayInfo(final String type, double paymoney) {
        // An amount of -1 sends no request and shows nothing.
        if (paymoney != -1) {
            startProgressDialog("加载中...");
            // ordernum must already be set by initUI; the two fixed strings are the payment
            // subject and description sent with the amount.
            RequestManager.getPayInfo(type, ordernum,
                    "订单支付", "打车订单支付",
                    paymoney, new HttpUtils.ResultCallback<ResultData>() {
                        @Override
                        public void onResponse(ResultData response) {
                            // Only the Alipay branch passes mHandler, so only its outcome returns
                            // to handleMessage; for balance the server response itself counts as
                            // payment success and PaySuccess is posted right away.
                            if ("0".equals(type)) {//支付宝支付
                                JSONObject json = response.getJsonObject();
                                TPayUtil.aliPay(mContext, json.optString("orderInfo", ""), mHandler);
                            } else if ("1".equals(type)) {//微信支付
                                JSONObject json = response.getJsonObject();
                                TPayUtil.weChatPay(mContext, json);
                            } else {//余额支付
                                EventBus.getDefault().post(new PaySuccess());
                            }
                        }

                        @Override
                        public void onResult() {
                            super.onResult();
                            stopProgressDialog();
                        }


                        @Override
                        public void onError(Call call, String e) {
                            super.onError(call, e);
                            // For a balance payment every error opens the recharge prompt, and for
                            // all types the error text is then shown as a toast.
                            if ("2".equals(type)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                                builder.setMessage("账户余额不足，是否前往充值？");
                                builder.setTitle("余额不足");
                                builder.setPositiveButton("充值",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                startActivity(new Intent(OrderDetailActivity.this, RechargeActivity.class));
                                            }
                                        }
                                );
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                            Utils.showToast(mContext, e);
                        }
                    });
        }
    }

    /**
     * 访问我的评价接口
     */
    private void addEvaluateNetWork() {

        // Without a valid order id nothing is sent and no progress dialog is shown.
        if (orderId < 0) return;

        startProgressDialog("加载中...");

        String userId = GlobalData.getInstance().getUserId();

        // The star rating is cut to an int, e.g. 3.5 stars is sent as 3, and order type goes as a
        // string.
        RequestManager.addEvaluate(orderId, Utils.toInt(userId), startBillingRsp.getCon().getDriverId(), orderType + "", (int) score, et_content.getText().toString(), new HttpUtils.ResultCallback<ResultData>() {

            @Override
            public void onResponse(ResultData response) {
                Utils.showToast(mContext, "评价成功");
                // After a successful rating the button is hidden and the stars and text are
                // locked, so the same rating cannot be sent again from this screen.
                submit_evaluation.setVisibility(View.GONE);
                rb_evaluation.setEnabled(false);
                et_content.setEnabled(false);
                et_content.setFocusable(false);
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
     * 全部不选择
     */
    private void UnCheckAll() {
        // Clears the boxes but not current_pay; callers set that themselves.
        checkbox_alipay.setChecked(false);
        checkbox_wechat.setChecked(false);
        checkbox_balance.setChecked(false);
    }

    /**
     * 单选
     *
     * @param position
     */
    private void selectCheck(int position) {
        // Clearing first keeps at most one box checked; positions 0, 1 and 2 are Alipay, WeChat
        // and balance, and any other value leaves all three unchecked.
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
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the screen stays until back_btn is
                // used.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Runs on the main thread whatever thread posted the event, which is needed because it changes
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccess paySuccess) {
        tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FFAC1D'>已支付</font>"));
        tip_evaluation.setText("匿名评价司机");
        ll_pay.setVisibility(View.GONE);
        submit_pay.setVisibility(View.GONE);
        ll_evaluation.setVisibility(View.VISIBLE);
        // The title is set again with a back icon, where init passed null.
        setDefaultTitleTxt("订单详情", R.mipmap.back_btn, "投诉");
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case TPayUtil.PAY_ALIPAY:
                // msg.obj is the raw result string from the Alipay helper, parsed by PayResult to
                // read the status.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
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


        // Every message is reported as handled, including ones with an unknown what.
        return true;
    }
}
