/*
 * Lets the user top up a wallet balance: it shows the balance passed in the intent, has the
 * presenter fetch recharge options into a three-column grid, and tracks the tapped option and the
 * chosen payment channel until confirm sends them to the presenter. The presenter answers through
 * model, zhifubaoPay or weixinPay. The Alipay path runs the SDK on a worker thread and posts the
 * result map to mHandler, which shows a toast and closes the screen. The WeChat path sends a pay
 * request and closes the screen when a WeixinPayEvent with flag 5 arrives, so EventBus is
 * registered in initAllMembersView and unregistered in onDestroy.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChongzhiAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChongBean;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.WeixinPayEvent;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.MyWalletRechargePresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.MyWalletRechargeView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletRechargeActivity extends ToolBarActivity<MyWalletRechargePresenter> implements MyWalletRechargeView<ArrayList<ChongBean>> {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.iv_weixin_nothing)
    ImageView ivWeixinNothing;
    @BindView(R.id.iv_wexin_xuan)
    ImageView ivWexinXuan;
    @BindView(R.id.rl_weixin)
    XUIAlphaRelativeLayout rlWeixin;
    @BindView(R.id.iv_ali_nothing)
    ImageView ivAliNothing;
    @BindView(R.id.iv_zhifubao_xuan)
    ImageView ivZhifubaoXuan;
    @BindView(R.id.rl_zhifubao)
    XUIAlphaRelativeLayout rlZhifubao;
    @BindView(R.id.tv_confirm)
    XUIAlphaTextView tvConfirm;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    //默认微信
    int type = 2;
    /**
     * Balance read from the "money" intent extra, 0 when the extra is absent; it is only
     * displayed.
     */
    double yueMoney;
    /**
     * Price of the tapped option; it stays null until a grid item is tapped, which the confirm
     * check relies on.
     */
    String chongMoeny = null;
    ChongzhiAdapter chongzhiAdapter;
    /**
     * Id of the tapped option, sent together with its price; it stays 0 until a tap.
     */
    int chongId;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_wallet_recharge;
    }

    @Override
    protected String provideTitle() {
        return "钱包充值";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        //传递过来的余额
        yueMoney = getIntent().getDoubleExtra("money", 0);
        // Concatenating the double gives text such as "12.5", or "0.0" when no balance was passed.
        tvMoney.setText(yueMoney + "");

        presenter.getChongList();

        chongzhiAdapter = new ChongzhiAdapter();
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycleView.setAdapter(chongzhiAdapter);
        chongzhiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped option so a later confirm can submit its price and id.
                chongMoeny = chongzhiAdapter.getData().get(position).price;
                chongId = chongzhiAdapter.getData().get(position).id;
                // Marks only the tapped item as checked: every item is set true, then each one
                // except the tapped position is reset, so tapping position 1 of 3 leaves false,
                // true, false.
                for (int i = 0; i < chongzhiAdapter.getData().size(); i++) {
                    chongzhiAdapter.getData().get(i).isCkecked = true;
                    if (position != i)
                        chongzhiAdapter.getData().get(i).isCkecked = false;
                }
                // A full refresh redraws the previously checked cell as well as the new one.
                chongzhiAdapter.notifyDataSetChanged();
            }
        });
        // The guard prevents a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void model(ArrayList<ChongBean> models) {
        // Replaces the grid contents with the option list delivered by the presenter.
        chongzhiAdapter.setNewData(models);
        chongzhiAdapter.notifyDataSetChanged();
    }

    @Override
    public MyWalletRechargePresenter createPresenter() {
        return new MyWalletRechargePresenter();
    }

    @Override
    public void zhifubaoPay(ZhifubaoPayBean bean) {
        // The order string from the presenter's response is passed unchanged to the Alipay SDK.
        final String orderInfo = bean.returnX;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, so it runs on a new thread; the true
                // argument asks the SDK to show its loading UI.
                PayTask alipay = new PayTask(MyWalletRechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                // The result map goes back through mHandler so that the toast and finish run on
                // the UI thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code that links the posted Alipay result to its case in mHandler.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;

    /**
     * Created with no looper argument while the activity is being constructed, so it handles
     * messages on the thread that created the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("alipay", resultStatus);
                    // Status "9000" shows the success text, "6001" the cancel text, and anything
                    // else, including null, the failure text; all three use the success-style
                    // toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        resultStatus = "支付成功";
                    } else if ("6001".equals(resultStatus)) {
                        resultStatus = "您取消了支付";
                    } else {
                        resultStatus = "支付失败";
                    }
                    ToolsUtils.showToastSuccess(getContext(), resultStatus);
                    // The screen closes whatever the outcome.
                    finishActivity();
                }
            }
        }
    };

    @Override
    public void weixinPay(WeixinPayBean bean) {
        // onEvent finishes only for events carrying flag 5, the same value stored here before the
        // request is sent.
        Const.weixinPayPageFlag = 5;
        final WeixinPayBean bean1 = bean;
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null); //初始化一个WXAPI实例
        iwxapi.registerApp("YOUR_WECHAT_APP_ID"); //将该app注册到微信
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = bean1.partnerid;
                request.prepayId = bean1.prepayid;
                // Only packageValue is fixed here; the partner, prepay id, nonce, timestamp and
                // sign are copied from the presenter's bean.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean1.noncestr;
                request.timeStamp = bean1.timestamp;
                request.sign = bean1.sign;
                // This method does not wait for a payment result; the screen closes later in
                // onEvent.
                iwxapi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * MAIN thread mode makes finishActivity run on the UI thread even if the event is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent msg) {
        if (msg.flag == 5)
            finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs through the generated MyWalletRechargeActivity_ViewBinding, which fills the
        // view fields and attaches the click handlers.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_weixin, R.id.rl_zhifubao, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_weixin:
                // Channel 2 is WeChat and channel 1 is Alipay; the chongzhi_1 image marks the
                // selected row and chongzhi_0 the other.
                type = 2;
                ivWexinXuan.setImageResource(R.mipmap.chongzhi_1);
                ivZhifubaoXuan.setImageResource(R.mipmap.chongzhi_0);
                break;
            case R.id.rl_zhifubao:
                type = 1;
                ivWexinXuan.setImageResource(R.mipmap.chongzhi_0);
                ivZhifubaoXuan.setImageResource(R.mipmap.chongzhi_1);
                break;
            case R.id.tv_confirm:
                // Confirm requires a grid selection; without one a failure toast is shown and no
                // request is made.
                if (StringUtil.isEmpty(chongMoeny))
                    ToolsUtils.showToastFailure(getContext(), "请选择充值金额");
                else
                    presenter.walletRecharge(type, chongMoeny, chongId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initAllMembersView so that events stop reaching a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
