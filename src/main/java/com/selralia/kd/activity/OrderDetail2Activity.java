/*
 * Shows one order fetched from the server by the `orderId` and `orderType` intent extras, and lets
 * the user pay for it, rate it, file a complaint, open the fee breakdown, open the driver page or
 * call the driver. `init` registers with EventBus, creates `mHandler` and starts
 * `getOrderDetails`, whose response fills `orderDetail` and drives `initUI`, which shows the pay
 * or rating sections according to the order state. Paying goes from a checkbox choice in
 * `current_pay` through `getPayInfo` to `TPayUtil`. An Alipay result comes back as a message to
 * `handleMessage`, which posts `PaySuccess`, and `paySuccess` then switches the screen to the paid
 * layout. `orderDetail` stays null until the detail response arrives, so the click handlers that
 * read it check for null first.
 */
package com.selralia.kd.activity;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.bean.OrderDetail;
import com.selralia.kd.custom.RoundedImageView;
import com.selralia.kd.eventbus.PaySuccess;
import com.selralia.kd.netty.nettybean.NoticeUserToPay;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.activity.ComplaintsActivity;
import com.selralia.kd.util.AtyContainer;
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

/**
 * Implements `Handler.Callback` so that `mHandler`, which `TPayUtil.aliPay` receives, delivers the
 * Alipay result to `handleMessage` on the thread that created it.
 */
public class OrderDetail2Activity extends BaseActivity implements Handler.Callback {

    @ViewID(id = R.id.back_btn)
    private ImageButton back_btn;

    @ViewID(id = R.id.right_btn)
    private TextView right_btn;

    @ViewID(id = R.id.headportrait)
    private RoundedImageView headportrait;

    @ViewID(id = R.id.ratingbar)
    private RatingBar ratingbar;

    @ViewID(id = R.id.tv_score)
    private TextView tv_score;//评分

    @ViewID(id = R.id.tv_order_num)
    private TextView tv_order_num;

    @ViewID(id = R.id.tv_vouchers)
    private TextView tv_vouchers;//优惠卷

    @ViewID(id = R.id.ib_phone)
    private ImageButton ib_phone;//拨打电话

    @ViewID(id = R.id.tv_amount)
    private TextView tv_amount;

    @ViewID(id = R.id.tv_car_style)
    private TextView tv_car_style;

    @ViewID(id = R.id.tv_name)
    private TextView tv_name;

    @ViewID(id = R.id.detail)
    private TextView detail;

    @ViewID(id = R.id.tip_evaluation)
    private TextView tip_evaluation;

    @ViewID(id = R.id.tv_order_state)
    private TextView tv_order_state;

    /**
     * Checking this box sets `current_pay` to `PAY_ALIPAY`, so submitting requests pay info with
     * type "0".
     */
    @ViewID(id = R.id.checkbox_balance)
    private CheckBox checkbox_balance;

    /**
     * Checking this box sets `current_pay` to `PAY_WEIXIN`, so submitting requests pay info with
     * type "1".
     */
    @ViewID(id = R.id.checkbox_online)
    private CheckBox checkbox_online;

    /**
     * The rating listener installed by `initUI` for states 5 and 6 copies this bar's value into
     * `score`.
     */
    @ViewID(id = R.id.rb_evaluation)
    private RatingBar rb_evaluation;//评价

    @ViewID(id = R.id.ll_cost_detail)
    private LinearLayout ll_cost_detail;//费用详情

    @ViewID(id = R.id.ll_evaluation)
    private LinearLayout ll_evaluation;//评价

    @ViewID(id = R.id.ll_pay)
    private LinearLayout ll_pay;//付款

    @ViewID(id = R.id.submit_evaluation)
    private Button submit_evaluation;//提交评价

    @ViewID(id = R.id.rl_evaluation)
    private RelativeLayout rl_evaluation;//提交评价

    @ViewID(id = R.id.et_content)
    private EditText et_content;//评价内容

    @ViewID(id = R.id.rl_alipay)
    private RelativeLayout rl_alipay;//支付宝支付

    @ViewID(id = R.id.rl_weixin)
    private RelativeLayout rl_weixin;//微信支付

    @ViewID(id = R.id.submit_pay)
    private Button submit_pay;//提交支付

    /**
     * Null until `getOrderDetails` succeeds; assigned from the parsed response before `initUI`
     * runs.
     */
    private OrderDetail orderDetail;//订单详情

    /**
     * Stays -1 when the intent has no "orderId" extra, and then no detail request is sent.
     */
    private int orderId;

    private String orderType;

    /**
     * Sent as `(int) score`, so a rating of 4.5 is submitted as 4.
     */
    private float score;//评分

    /**
     * Built with `this` as the callback in `init`, which runs on the main thread, so Alipay
     * results are handled there.
     */
    private Handler mHandler;

    /**
     * Used both as a `current_pay` value and as the `msg.what` that `handleMessage` matches for
     * Alipay results.
     */
    private final int PAY_ALIPAY = 1;

    private final int PAY_WEIXIN = 2;

    /**
     * -1 means no method is chosen; pressing submit then only shows a prompt toast.
     */
    private int current_pay = -1;//当前选择的支付方式

    /*设置角色（用于判断跳到司机或者商家详情时设置标题）
    * */
    private int role;


    /**
     * `initViews` must run before `initEvents` because the listeners are attached to the bound
     * views. `init` starts the detail request, so `initUI` runs later, when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail2);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        // Sets the title with a back icon and a right button labelled for complaints, which
        // `onClick` handles as `right_btn`.
        setDefaultTitleTxt("订单详情", R.mipmap.back_btn, "投诉");
        // Registration lets `paySuccess` receive `PaySuccess` events; `onDestroy` unregisters to
        // balance it.
        EventBus.getDefault().register(this);
        mHandler = new Handler(this);
        orderId = getIntent().getIntExtra("orderId", -1);
        orderType = getIntent().getStringExtra("orderType");
        // Both extras are required; if either is missing, no request is sent and the views keep
        // their layout defaults.
        if (orderId != -1 && orderType != null) {
            getOrderDetails(orderId + "", orderType);
        }
        // Maps the order type to the `role` extra passed to `DriverHomeActivity`. For example, "3"
        // gives 2, and any value not listed, such as "4", falls to 3.
        switch (Utils.toInt(orderType)) {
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
                role = 4;//设置标题为商家
                break;
            default:
                role = 3;
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the `register` call in `init`, so a destroyed screen no longer receives
        // `PaySuccess`.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        checkbox_balance.setOnClickListener(this);
        checkbox_online.setOnClickListener(this);
        submit_evaluation.setOnClickListener(this);
        submit_pay.setOnClickListener(this);
        ll_cost_detail.setOnClickListener(this);
        headportrait.setOnClickListener(this);
        ib_phone.setOnClickListener(this);

    }

    private void UnCheckAll() {
        checkbox_balance.setChecked(false);
        checkbox_online.setChecked(false);
    }

    /**
     * Makes the two checkboxes act as one choice: clear both, then check index 0 (balance) or 1
     * (online). Any other index leaves both unchecked.
     */
    private void selectCheck(int position) {
        UnCheckAll();
        switch (position) {
            case 0:
                checkbox_balance.setChecked(true);
                break;
            case 1:
                checkbox_online.setChecked(true);
                break;
        }
    }

    @Override
    protected void finishWithAnim() {
        // Finishes every activity tracked by `AtyContainer` before this one runs its own finish
        // animation.
        AtyContainer.getInstance().finishAllActivity();
        super.finishWithAnim();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finishWithAnim();
                break;
            case R.id.right_btn://投诉
                // Returns early while the detail response is still pending or has failed.
                if (orderDetail == null) {
                    break;
                }
                // The complaint targets the order's driver id, passed as "coverId" with the order
                // type and id.
                int coverId = orderDetail.getDriverId();
                startActivity(new Intent(mContext, ComplaintsActivity.class)
                        .putExtra("coverId", coverId)
                        .putExtra("orderType", orderDetail.getOrderType())
                        .putExtra("orderId", orderDetail.getOrderId()));
                startSlideRightInAnim();
                break;
            case R.id.submit_evaluation://提交评价
                addEvaluateNetWork();
                break;
            case R.id.checkbox_balance:
                // The checkbox has already toggled when the click arrives. So an unchecked state
                // means the user cleared the choice, and a checked state means the user selected
                // this method.
                if (!checkbox_balance.isChecked()) {
                    UnCheckAll();
                    current_pay = -1;
                } else {
                    selectCheck(0);
                    current_pay = PAY_ALIPAY;
                }
                break;
            case R.id.checkbox_online:
                if (!checkbox_online.isChecked()) {
                    UnCheckAll();
                    current_pay = -1;
                } else {
                    selectCheck(1);
                    current_pay = PAY_WEIXIN;
                }
                break;
            case R.id.submit_pay:
                // Each method checks first that its app is available; only then is `getPayInfo`
                // called with the type code and the order's total fee.
                switch (current_pay) {
                    case PAY_ALIPAY:
                        if (orderDetail != null) {
                            if (TPayUtil.checkAliPayState(this)) {
                                getPayInfo("0", orderDetail.getTotalFee());
                            } else {
                                Utils.showToast(mContext, "请先安装支付宝！或选择其他支付方式！");
                            }

                        }
                        break;
                    case PAY_WEIXIN:
                        if (orderDetail != null) {
                            //初始化微信api
                            TPayUtil.initWeChatPay(this, "YOUR_WECHAT_APP_ID");
                            if (TPayUtil.checkSupportWeChat(this)) {
                                getPayInfo("1", orderDetail.getTotalFee());
                            } else {
                                Utils.showToast(mContext, "请先安装微信！或选择其他支付方式！");
                            }

                        }
                        break;
                    default:
                        Utils.showToast(mContext, "请选择支付方式");
                        break;
                }

                break;
            case R.id.ll_cost_detail://费用详情
                if (orderDetail == null) {
                    break;
                }
                // Copies the order's fee fields into a `NoticeUserToPay` bean.
                // `CostDetailActivity` receives the breakdown as a Serializable extra under
                // "noticeUserToPay".
                NoticeUserToPay noticeUserToPay = new NoticeUserToPay();
                NoticeUserToPay.ConBean conBean = new NoticeUserToPay.ConBean();
                conBean.setPaymoney(orderDetail.getTotalFee());
                conBean.setStartmoney(orderDetail.getStartmoney());
                conBean.setWaitmoney(orderDetail.getWaitmoney());
                conBean.setMileagemoney(orderDetail.getMileagemoney());
                conBean.setRemark(orderDetail.getRemark());
                conBean.setOrdermoney(orderDetail.getOrdermoney());
                conBean.setStartmileage(orderDetail.getStartmileage());
                conBean.setMileage(orderDetail.getMileage());
                conBean.setScf(orderDetail.getScf());
                conBean.setTraveltime(orderDetail.getTraveltime());
                conBean.setYjf(orderDetail.getYjf());
                conBean.setYtkl(orderDetail.getYtkl());
                conBean.setYtf(orderDetail.getYtf());//远途费
                noticeUserToPay.setCon(conBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("noticeUserToPay", noticeUserToPay);
                startActivity(new Intent(this, CostDetailActivity.class).putExtras(bundle));
                startSlideRightInAnim();
                break;
            case R.id.headportrait:
                if (orderDetail == null) {
                    break;
                }
                startActivity(new Intent(mContext, DriverHomeActivity.class)
                        .putExtra("driverId", orderDetail.getDriverId()).putExtra("role", role));
                startSlideRightInAnim();
                break;
            case R.id.ib_phone:
                if (orderDetail == null) {
                    break;
                }
                // `ACTION_DIAL` opens the dialer with the driver's number filled in; it does not
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetail.getDphone()));
                mContext.startActivity(intent);
                startSlideRightInAnim();
                break;

        }
    }

    //获取支付信息
    private void getPayInfo(final String type, double paymoney) {
        // A `paymoney` of -1 skips the request with no message. Type "0" reads the "orderInfo"
        // string from the response and gives `mHandler` to `TPayUtil.aliPay`, so the result
        // returns through `handleMessage`. Any other type passes the whole JSON to
        // `TPayUtil.weChatPay`.
        if (paymoney != -1) {
            startProgressDialog("加载中...");
            // Sends the type code, the order number, two fixed description strings and the amount;
            // `onResult` closes the progress dialog opened above.
            RequestManager.getPayInfo(type, orderDetail.getOrdernum(), "订单支付", "打车订单支付", paymoney, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {

                    if ("0".equals(type)) {
                        JSONObject json = resultData.getJsonObject();
                        TPayUtil.aliPay(mContext, json.optString("orderInfo", ""), mHandler);
                    } else {
                        JSONObject json = resultData.getJsonObject();
                        TPayUtil.weChatPay(mContext, json);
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
    }

    //添加评价网络请求
    private void addEvaluateNetWork() {
        // Submits the order id, the logged-in user id, the driver id, the order type, the
        // truncated `score` and the typed text. On success it hides the submit button and disables
        // the rating bar and text box, so the same evaluation cannot be sent again from this
        // screen.
        startProgressDialog("加载中...");
        String userId = GlobalData.getInstance().getUserId();
        // Reads `orderDetail.getDriverId()`, so this depends on the detail response having arrived
        // first.
        RequestManager.addEvaluate(Utils.toInt(orderId), Utils.toInt(userId), orderDetail.getDriverId(),
                orderType, (int) score, et_content.getText().toString(), new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        Utils.showToast(mContext, resultData.getMessage());
                        submit_evaluation.setVisibility(View.GONE);
                        rb_evaluation.setEnabled(false);
                        et_content.setEnabled(false);
                        et_content.setFocusable(false);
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


    private void getOrderDetails(String orderId, String orderType) {
        startProgressDialog("加载中...");
        // The response JSON is parsed by Gson into `OrderDetail`. The result is stored in the
        // field for the click handlers and also passed to `initUI`.
        RequestManager.getOrderDetails(orderId, orderType, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                orderDetail = new Gson().fromJson(jsonObject.toString(), new TypeToken<OrderDetail>() {
                }.getType());
                initUI(orderDetail);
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


    private void initUI(OrderDetail orderDetail) {
        // Loads the driver's head image from its URL into `headportrait`, with
        // `R.mipmap.icon_default` as the fallback image.
        ImgTools.getInstance().getImgFromNetByUrl(orderDetail.getHeadUrl(), headportrait, R.mipmap.icon_default);
        tv_name.setText(orderDetail.getDname());
        ratingbar.setRating(orderDetail.getScore());
        // Formats the score with one decimal place, so 4.75 shows as "4.8".
        tv_score.setText(String.format(Locale.CHINA, "%.1f", orderDetail.getScore()));
        // `%d` requires an integer count, so 12 shows as "12单".
        tv_order_num.setText(String.format(Locale.CHINA, "%d单", orderDetail.getGordernum()));
        // Shows the total fee with two decimal places, so 23.5 shows as "23.50".
        tv_amount.setText(String.format(Locale.CHINA, "%.2f", orderDetail.getTotalFee()));
        int orderState = orderDetail.getOrderState();
        String carnum = orderDetail.getCarnum();//车牌
        String cartypename = orderDetail.getCartypename();//车型
        // Order type 6 shows the company name in the car-style line. For other types the car type
        // is shown only if it is non-empty; otherwise the view keeps its layout visibility.
        if (orderDetail.getOrderType() == 6) {
            tv_car_style.setVisibility(View.VISIBLE);
            tv_car_style.setText(orderDetail.getCompanyName());
        } else {
            if (!TextUtils.isEmpty(cartypename)) {
                tv_car_style.setVisibility(View.VISIBLE);
                tv_car_style.setText(cartypename);
            }
        }

        // Type 4 replaces the name with the merchant name. Other types overwrite the name set
        // above with the driver name, a space and the plate number.
        if (orderDetail.getOrderType() == 4) {
            tv_name.setText(orderDetail.getMername());
        } else {
            tv_name.setText(orderDetail.getDname() + " " + carnum);
        }


        // States 0 to 3 leave all sections as the layout defines them.
        if (orderState == 0 || orderState == 1 || orderState == 2 || orderState == 3) {

        } else if (orderState == 4) {
            //未支付

            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>未支付</font>"));
            tip_evaluation.setText("选择支付方式");
            ll_evaluation.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            submit_pay.setVisibility(View.VISIBLE);
        } else if (orderState == 5) {

            // State 5 uses the same unpaid labels and pay section as state 4. It also shows the
            // comment box and listens for a rating.
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>未支付</font>"));
            tip_evaluation.setText("选择支付方式");
            ll_evaluation.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            submit_pay.setVisibility(View.VISIBLE);
            et_content.setVisibility(View.VISIBLE);
            // A rating change stores the new value in `score` and reveals the comment box and
            // submit button.
            rb_evaluation.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    score = rating;
                    et_content.setVisibility(View.VISIBLE);
                    submit_evaluation.setVisibility(View.VISIBLE);
                }
            });
        } else if (orderState == 6) {
            //未评价
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
            // State 6 hides the pay section and shows the rating section. The comment box and
            // submit button stay hidden until the listener below reports a rating.
            tip_evaluation.setText("匿名评价司机");
            ll_evaluation.setVisibility(View.VISIBLE);
            ll_pay.setVisibility(View.GONE);
            submit_pay.setVisibility(View.GONE);
            submit_evaluation.setVisibility(View.GONE);
            et_content.setVisibility(View.GONE);
            rb_evaluation.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    score = rating;
                    et_content.setVisibility(View.VISIBLE);
                    submit_evaluation.setVisibility(View.VISIBLE);
                }
            });
        } else if (orderState == 7) {

            //已评价
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
            // State 7 shows the stored rating (`getEscore`) and comment read-only; the rating bar
            // and text box are disabled and no submit button is shown.
            tip_evaluation.setText("已支付");
            ll_pay.setVisibility(View.GONE);
            ll_evaluation.setVisibility(View.VISIBLE);
            submit_pay.setVisibility(View.GONE);
            et_content.setVisibility(View.VISIBLE);
            submit_evaluation.setVisibility(View.GONE);
            rb_evaluation.setRating(orderDetail.getEscore());
            et_content.setText(orderDetail.getContent());
            rb_evaluation.setEnabled(false);
            et_content.setEnabled(false);
            et_content.setFocusable(false);
        } else if (orderState == 8) {

            //已取消
            tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已取消</font>"));
            // A cancelled order hides both the fee-detail row and the evaluation area.
            ll_cost_detail.setVisibility(View.GONE);
            rl_evaluation.setVisibility(View.GONE);
        }
        //这些订单不显示费用详情
        if (orderDetail.getOtype() == 1 || "1".equals(orderType) || orderDetail.getOrderType() == 4 || orderDetail.getOrderType() == 6) {
            // This check runs after the state branches, so it hides the fee row even for states
            // that left it visible: `otype` 1, intent type "1", or order type 4 or 6.
            ll_cost_detail.setVisibility(View.GONE);
        }

        //如果订单类型为包车
        if (orderDetail.getOrderType() == 6) {
            // Shows the voucher deduction with one decimal place, so a deduction of 10 reads
            // "券已抵扣10.0元".
            tv_vouchers.setVisibility(View.VISIBLE);
            tv_vouchers.setText(String.format(Locale.CHINA, "券已抵扣%.1f元", orderDetail.getDeducmoney()));
        }
    }


    /**
     * EventBus delivers this on the main thread. `handleMessage` posts the event after an Alipay
     * success, and any other poster of `PaySuccess` also reaches this method while the screen is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccess paySuccess) {
        // Switches to the paid layout: hides the pay section and button, shows the evaluation
        // section and resets the title.
        tv_order_state.setText(Html.fromHtml("订单状态：<font color='#FE4F02'>已支付</font>"));
        tip_evaluation.setText("匿名评价司机");
        ll_pay.setVisibility(View.GONE);
        submit_pay.setVisibility(View.GONE);
        ll_evaluation.setVisibility(View.VISIBLE);
        setDefaultTitleTxt("订单详情", R.mipmap.back_btn, "投诉");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes all tracked activities and still passes the event to `super`, so the
        // default back handling also runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AtyContainer.getInstance().finishAllActivity();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only `PAY_ALIPAY` messages are handled, and `msg.obj` is cast to the raw result string
        // that `PayResult` parses.
        switch (msg.what) {
            case PAY_ALIPAY:
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Utils.showToast(mContext, "支付成功");
                    // Posting `PaySuccess` routes through EventBus to `paySuccess`, which updates
                    // the screen.
                    EventBus.getDefault().post(new PaySuccess());

                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Utils.showToast(mContext, "支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        Utils.showToast(mContext, "支付失败");
                    }

                }
                break;


        }
        // Returns true for every message, so `Handler` never falls back to its own
        // `handleMessage`.
        return true;
    }
}
