/*
 * Shows one order's details, fetched by an id passed in the intent, and takes payment by an option
 * the user picks in a popup. initAllMembersView reads the "id" extra and asks the presenter for
 * the order, and model fills the views with it. Tapping pay loads the user, shows PayPopup, and
 * hands the chosen position to presenter.baochePay. The view callbacks zhifubaoPay, weixinPay and
 * balancePay then carry out the payment. Alipay results come back through mHandler and WeChat
 * results through a WeixinPayEvent whose flag is 7.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.BaocheBean;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.WeixinPayEvent;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.BaocheDetailPresenter;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.BaocheDetailView;
import com.selralia.kd.widget.PayPopup;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChengjiBaocheDetailActivity extends ToolBarActivity<BaocheDetailPresenter> implements BaocheDetailView<BaocheBean> {
    @BindView(R.id.tv_chufadi)
    TextView tvChufadi;
    @BindView(R.id.rl_chufadi)
    RelativeLayout rlChufadi;
    @BindView(R.id.tv_mudidi)
    TextView tvMudidi;
    @BindView(R.id.rl_mudidi)
    RelativeLayout rlMudidi;
    @BindView(R.id.tv_chufa_shijian)
    TextView tvChufaShijian;
    @BindView(R.id.rl_chufa_shijian)
    RelativeLayout rlChufaShijian;
    @BindView(R.id.tv_chexing)
    TextView tvChexing;
    @BindView(R.id.rl_chexing)
    RelativeLayout rlChexing;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_jichu_money)
    TextView tvJichuMoney;
    @BindView(R.id.tv_baoche_moey)
    TextView tvBaocheMoey;
    @BindView(R.id.tv_other_money)
    TextView tvOtherMoney;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;

    /**
     * Holds whatever the launching intent carried, or null if it had no "id" extra; the same value
     * is passed to both presenter calls.
     */
    String id;//包车订单Id

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        id = getIntent().getStringExtra("id");
        // Asks for the order details, which are shown when they arrive through model.
        presenter.getBaocheDetail(id);
    }

    @Override
    public BaocheDetailPresenter createPresenter() {
        return new BaocheDetailPresenter();
    }

    @Override
    public void model(BaocheBean m) {
        tvChufadi.setText(m.start_place);
        tvMudidi.setText(m.end_place);
        tvChufaShijian.setText(m.fa_time);
        // car_type "1" shows a 7-seat label and "2" a 5-seat label; any other value leaves the
        // text as it was, and car_type must not be null because equals is called on it.
        if (m.car_type.equals("1")) {
            tvChexing.setText("7座车");
        } else if (m.car_type.equals("2")) {
            tvChexing.setText("5座车");
        }
        tvPersonName.setText(m.lian_name);
        tvMobile.setText(m.lian_phone);
        // Each amount gets a yen sign prefixed, so a ji_price of "30" shows as "¥30".
        tvJichuMoney.setText("\u00a5" + m.ji_price);
        tvBaocheMoey.setText("\u00a5" + m.bao_price);
        tvTotal.setText("\u00a5" + m.price);

    }

    @Override
    public void zhifubaoPay(ZhifubaoPayBean m) {
        // returnX is handed unchanged to Alipay as the order string.
        final String orderInfo = m.returnX;
        // payV2 blocks until the user finishes in Alipay, so it runs on a new thread, and the
        // result map is posted to mHandler so the UI is updated on the main thread.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChengjiBaocheDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在后台线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Tags messages that carry an Alipay result map, so handleMessage can tell them apart from any
     * other message.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;
    /**
     * Created with the no-argument Handler constructor while the activity is built, so it handles
     * messages on the thread that constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("alipay", resultStatus);
                    String payResultTip = "";
                    // Status "9000" shows success, "6001" shows that the user cancelled, and
                    // anything else, null included, shows failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResultTip = "支付成功";
                    } else if ("6001".equals(resultStatus)) {
                        payResultTip = "您取消了支付";
                    } else {
                        payResultTip = "支付失败";
                    }
                    // Every outcome, failure included, uses the success toast style and then
                    // closes the screen.
                    ToolsUtils.showToastSuccess(getContext(), payResultTip);
                    finishActivity();
                    break;
                }
            }
        }
    };

    @Override
    public void weixinPay(final WeixinPayBean bean) {
        // Records 7 as the page tag before sending the request, and onEvent accepts only events
        // whose flag is 7.
        Const.weixinPayPageFlag = 7;
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        // The id registered here must match request.appId below, or WeChat will not accept the
        // request.
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = bean.partnerid;
                request.prepayId = bean.prepayid;
                // packageValue is the fixed "Sign=WXPay", and the remaining fields are copied
                // as-is from the server bean.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.noncestr;
                request.timeStamp = bean.timestamp;
                request.sign = bean.sign;
                // sendReq hands the request to WeChat and gives no payment result here; the
                // outcome is awaited through onEvent.
                wxapi.sendReq(request);
            }
        };

        // 在后台线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Delivered on the main thread; events with any flag other than 7 are ignored, so this screen
     * stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        if (event.flag == 7) {
            finishActivity();
        }
    }

    @Override
    public void balancePay() {
        ToolsUtils.showToastSuccess(getContext(), "支付成功");
        finishActivity();
    }

    @Override
    protected String provideTitle() {
        return "确认订单";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_baoche_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the layout must be in the window by then for
        // the required lookups to succeed.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_pay_now)
    public void onViewClicked() {
        getUserInfo(new CallBack() {
            @Override
            public void callBack(final UserBean bean) {
                // The popup is built inside runOnUiThread, so it is created on the main thread
                // whichever thread delivers the user callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final PayPopup popup = new PayPopup(getContext(), bean);
                        new XPopup.Builder(getContext()).asCustom(popup).show();
                        // Positions 1 to 3 are passed to baochePay as the same number, together
                        // with the order id; any other position does nothing.
                        popup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                            @Override
                            public void select(int position) {
                                if (position == 1) {
                                    presenter.baochePay(id, 1);
                                } else if (position == 2) {
                                    presenter.baochePay(id, 2);
                                } else if (position == 3) {
                                    presenter.baochePay(id, 3);
                                }
                            }
                        });
                    }
                });
            }
        });

    }
}
