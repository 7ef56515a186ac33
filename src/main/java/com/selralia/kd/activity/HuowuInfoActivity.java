/*
 * Collects cargo details for a freight order, estimates its price, creates the order and then
 * drives payment. Route, contact and booking data arrive as Intent extras in initAllMembersView.
 * Typing a weight triggers a delayed price request, and its reply lands in modelOne and fills
 * price. Pressing pay needs both a weight and a current price, then asks the presenter to create
 * the order; modelTwo stores the order id and shows a payment-method popup. The yuePay path, the
 * Alipay result handler and the WeixinPayEvent subscriber each open the order detail screen with
 * the stored orderId and close this screen.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.HuoyunPriceYuguBean;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.WeixinPayEvent;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.HuowuInfoPresenter;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.HuoyunEntityView;
import com.selralia.kd.widget.PayPopup;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 货物信息
 */

public class HuowuInfoActivity extends ToolBarActivity<HuowuInfoPresenter> implements HuoyunEntityView<HuoyunPriceYuguBean, OrderdetailBean> {
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_zhongliang)
    EditText etZhongliang;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_dingdan_desc)
    EditText etDingdanDesc;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_jiagemingxi)
    XUIAlphaTextView tvJiagemingxi;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;

    @Override
    protected String provideTitle() {
        return "货物信息";
    }

    @Override
    protected String provideButton() {
        // Returning null requests no toolbar action button.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_huoyun_querendingdan;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // A missing string extra yields null, and that null is passed as-is to the price and order
        // requests.
        Intent intent = getIntent();
        //价格预估用
        start_lat = intent.getStringExtra("start_lat");
        start_lng = intent.getStringExtra("start_lng");
        start_address = intent.getStringExtra("start_address");
        start_address_xiang = intent.getStringExtra("start_address_xiang");
        start_lian_name = intent.getStringExtra("start_lian_name");
        start_lian_tel = intent.getStringExtra("start_lian_tel");
        type = intent.getStringExtra("type");
        end_lat = intent.getStringExtra("end_lat");
        end_lng = intent.getStringExtra("end_lng");
        end_address = intent.getStringExtra("end_address");
        end_address_xiang = intent.getStringExtra("end_address_xiang");
        end_lian_name = intent.getStringExtra("end_lian_name");
        end_lian_tel = intent.getStringExtra("end_lian_tel");
        yuyueTime = intent.getStringExtra("yuyueTime");
        yuyueTimeShow = intent.getStringExtra("yuyueTimeShow");
        yu_type = intent.getStringExtra("yu_type");
        //创建订单用
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);
        // The booking time is reformatted into a year/month/day hour:minute pattern for display
        // only; the raw yuyueTime is what gets sent with the order.
        tvShijian.setText(DateUtil.StringToString(yuyueTime, "yyyy年MM月dd日 HH:mm"));
        tvMobile.setText(start_lian_tel);

        etZhongliang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit records the new weight and clears price, so pay stays blocked until
                // an estimate for this text arrives. Earlier scheduled runs are not cancelled, so
                // typing '1' then '12' quickly queues two runs that both read the latest weight
                // '12'.
                weight = s.toString();
                price = null;
                handler.postDelayed(delayRunnable, 500);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so delayRunnable runs there and may touch the
     * presenter and views.
     */
    private Handler handler = new Handler();
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            //预估价格
            if (!StringUtil.isEmpty(weight)) {
                yuguWeight = weight;
                presenter.getYuguPrice(start_lat, start_lng, end_lat, end_lng, weight, type);
            }
        }
    };

    @Override
    public HuowuInfoPresenter createPresenter() {
        return new HuowuInfoPresenter();
    }

    //价格预估-----------------------
    //价格预估-----------------------
    //价格预估-----------------------

    HuoyunPriceYuguBean data;

    @Override
    public void modelOne(HuoyunPriceYuguBean bean) {
        // A reply is dropped when the weight changed after the request went out. For example, a
        // reply for '12' that arrives after the user typed '125' leaves price null, so the newer
        // request decides the price.
        if (!TextUtils.equals(yuguWeight, weight)) {
            return;
        }
        data = bean;
        // String concatenation turns the estimate into text, and the same text is shown and later
        // sent as the order price.
        price = bean.price + "";
        tvMoney.setText(bean.price + "");
    }

    //确认订单-------------------------------
    //确认订单-----------------------------
    //确认订单---------------------------
    String start_lat, start_lng, start_address, start_address_xiang, start_lian_name, start_lian_tel, type;
    String end_lat, end_lng, end_address, end_address_xiang, end_lian_name, end_lian_tel;
    String weight, yuyueTime, yu_type, yuyueTimeShow;
    Double lat, lng;
    /**
     * A null price means there is no accepted estimate for the current weight, and onViewClicked
     * refuses to create an order while it is null.
     */
    String price;
    String yuguWeight;
    public static final int SDK_ALI_PAY_FLAG = 2;
    /**
     * Receives Alipay results posted from the payment thread and handles them on the main thread,
     * where the toasts and activity starts are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned, wrapped here so its result and
                    // status entries can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("alipay", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToolsUtils.showToastSuccess(getContext(), "支付成功");
                        // orderId was set in modelTwo before any payment started, so the detail
                        // screen opens the order just paid.
                        startActivity(new Intent(getContext(), HuoyunOrderDetailActivity.class).putExtra("orderId", orderId));
                        finishActivity();
                    } else {
                        if ("6001".equals(resultStatus)) {
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void modelTwo(OrderdetailBean bean) {
        // Keeps the created order's id for every payment outcome, then fetches the user, because
        // the payment popup is built from the user data.
        orderId = String.valueOf(bean.orderId);
        getUserInfo(new CallBack() {

            @Override
            public void callBack(UserBean userBean) {
                PayPopup popup = new PayPopup(getContext(), userBean);
                new XPopup.Builder(getContext()).asCustom(popup).show();
                popup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                    @Override
                    public void select(int pos) {
                        // The selected position is passed straight through as the payment code,
                        // and positions other than 1 to 3 send nothing.
                        if (pos == 1) {
                            presenter.pay(bean.orderId, 1, null);
                        } else if (pos == 2) {
                            // Only the second option sets weixinPayPageFlag before the request, to
                            // 3; wxPay later overwrites it with 9.
                            Const.weixinPayPageFlag = 3;
                            presenter.pay(bean.orderId, 2, null);
                        } else if (pos == 3) {
                            presenter.pay(bean.orderId, 3, null);
                        }
                    }
                });
            }
        });
    }

    String orderId;

    @Override
    public void yuePay() {
        ToolsUtils.showToastSuccess(getContext(), "支付成功");
        startActivity(new Intent(getContext(), HuoyunOrderDetailActivity.class).putExtra("orderId", orderId));
        finishActivity();
    }

    @Override
    public void aliPay(ZhifubaoPayBean bean) {
        final String orderInfo = bean.returnX;   // 订单信息
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and hands its
        // result map to mHandler instead of touching views from that thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HuowuInfoActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void wxPay(final WeixinPayBean bean) {
        // 9 is also the only flag value onEvent acts on.
        Const.weixinPayPageFlag = 9;
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Apart from the app id, the fields come from the WeixinPayBean. packageValue is
                // the fixed string the WeChat SDK expects for app payments.
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = bean.partnerid;
                req.prepayId = bean.prepayid;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = bean.noncestr;
                req.timeStamp = bean.timestamp;
                req.sign = bean.sign;
                iwxapi.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        if (event.flag == 9) {
            startActivity(new Intent(getContext(), HuoyunOrderDetailActivity.class).putExtra("orderId", orderId));
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the two click views to onViewClicked through the
        // binding class.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_jiagemingxi, R.id.tv_pay_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jiagemingxi: //价格明细
                // Does nothing until an estimate has been accepted into data.
                if (data != null) {
                    startActivity(new Intent(getContext(), HuoyunPriceMingxiActivity.class).putExtra("priceBean", data));
                }
                break;
            case R.id.tv_pay_now:  //立即支付
                String detail = etDesc.getText().toString();
                String goodsRemarks = etDingdanDesc.getText().toString();
                // Weight is read again from the field rather than taken from the last watcher
                // value.
                weight = etZhongliang.getText().toString();
                if (StringUtil.isEmpty(weight)) {
                    ToolsUtils.showToastFailure(getContext(), "请输入货物重量");
                    return;
                }
                // When the estimate is still pending or was dropped, a request is posted right
                // away instead of waiting out the 500 ms delay.
                if (price == null) {
                    ToolsUtils.showToastFailure(getContext(), "价格预估中，请稍候");
                    handler.post(delayRunnable);
                    return;
                }
                // Creates the order from the collected data; payment begins in modelTwo once the
                // order detail comes back.
                presenter.call_freight(start_lat, start_lng, start_address, start_address_xiang, start_lian_name,
                        start_lian_tel, end_lat, end_lng, end_address, end_address_xiang, end_lian_name,
                        end_lian_tel, lat, lng, weight, type, goodsRemarks, detail, price, yuyueTime, yu_type);
                break;
        }
    }
}
