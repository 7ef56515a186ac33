/*
 * Withdrawal request screen: it loads the user's balance, checks the typed amount on every edit,
 * lets the user pick one of three payout channels and submits through the presenter. The amount
 * watcher writes any problem into tvTip and makes it visible, and the submit handler treats a
 * visible tip as a blocking error, so the check result lives in that view's visibility. The field
 * type picks which input group is shown and which fields are checked and sent. When the presenter
 * reports success, success() shows a toast and closes the screen.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.presenter.MyWalletWithdrawPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.StateView;
import com.selralia.kd.widget.TixianFangshiPopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class MyWalletWithdrawActivity extends ToolBarActivity<MyWalletWithdrawPresenter> implements StateView {
    @BindView(R.id.tv_yue_desc)
    TextView tvYueDesc;
    @BindView(R.id.et_tixian_money)
    EditText etTixianMoney;
    @BindView(R.id.tv_all_tixian)
    TextView tvAllTixian;
    @BindView(R.id.rl_tixian_type)
    XUIAlphaRelativeLayout rlTixianType;
    @BindView(R.id.et_weixin_name)
    EditText etWeixinName;
    @BindView(R.id.et_weixin_account)
    EditText etWeixinAccount;
    @BindView(R.id.ll_weixin_tixian)
    LinearLayout llWeixinTixian;
    @BindView(R.id.et_kahao)
    EditText etKahao;
    @BindView(R.id.et_kaihuhang)
    EditText etKaihuhang;
    @BindView(R.id.et_huzhu_name)
    EditText etHuzhuName;
    @BindView(R.id.ll_yinhangka_tixian)
    LinearLayout llYinhangkaTixian;
    @BindView(R.id.et_zhifubao_name)
    EditText etZhifubaoName;
    @BindView(R.id.et_zhifubao_account)
    EditText etZhifubaoAccount;
    @BindView(R.id.ll_zhifubao_tixian)
    LinearLayout llZhifubaoTixian;
    @BindView(R.id.tv_tijiao)
    XUIAlphaTextView tvTijiao;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Stays null until the getUserInfo callback runs; until then the balance check is skipped and
     * the fill-all button does nothing.
     */
    UserBean userData;
    /**
     * Selected payout channel, set only by the popup to 1 (微信), 2 (支付宝) or 3 (银行卡). It starts at
     * 1, so submitting without opening the popup checks and sends the 微信 group's fields.
     */
    int type = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_shenqing_tixian;
    }

    @Override
    protected String provideTitle() {
        return "申请提现";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // The balance arrives through a callback. userData is stored first so the watcher and the
        // fill-all button can use it. The label update is posted with runOnUiThread so it touches
        // the view on the UI thread, whichever thread delivers the callback.
        getUserInfo(new CallBack() {
            @Override
            public void callBack(UserBean bean) {
                MyWalletWithdrawActivity.this.userData = bean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Builds "可提现余额<money>元" with only the amount drawn in the theme colour.
                        SpanUtils.with(tvYueDesc)
                                .append("可提现余额")
                                .append(bean.money + "")
                                .setForegroundColor(getContext().getResources().getColor(R.color.theme_color))
                                .append("元")
                                .create();
                    }
                });
            }
        });
        etTixianMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Empty input hides the tip instead of showing the below-100 message.
                if (StringUtil.isEmpty(s)) {
                    tvTip.setVisibility(View.GONE);
                }else {
                    double money;
                    // Text that does not parse as a number, such as a lone ".", is treated as 0,
                    // so it shows the below-100 tip with a shortfall of 100.0.
                    try {
                        money = Double.valueOf(s);
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    // The rules run in order and the first match wins: under 100 shows the
                    // shortfall; over 100 and not a multiple of 100 asks for a multiple; over the
                    // loaded balance says the balance is short; anything else hides the tip. For
                    // example, 35 gives "还差65.0元" (100 - 35.0 is joined as a double). 250 fails
                    // the multiple rule. 300 against a balance of 200 fails the balance rule.
                    // Exactly 100 skips the first two rules.
                    if (money < 100) {
                        tvTip.setVisibility(View.VISIBLE);
                        SpanUtils.with(tvTip)
                                .append("提现金额需")
                                .append("满100元")
                                .setForegroundColor(getContext().getResources().getColor(R.color.red1))
                                .append("才能提现，还差")
                                .append(100 - money+ "元")
                                .setForegroundColor(getContext().getResources().getColor(R.color.red1))
                                .append("请继续加油分享继续提现吧!")
                                .create();
                    }else if (money > 100 && money%100 !=0){
                        tvTip.setVisibility(View.VISIBLE);
                        SpanUtils.with(tvTip)
                                .append("提现金额需为")
                                .append("100的倍数")
                                .setForegroundColor(getContext().getResources().getColor(R.color.theme_color))
                                .create();
                    }else if (userData != null && money > Double.valueOf(userData.money)) {
                        tvTip.setVisibility(View.VISIBLE);
                        SpanUtils.with(tvTip)
                                .append("可提现金额不足")
                                .create();
                    }
                    else {
                        tvTip.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public MyWalletWithdrawPresenter createPresenter() {
        return new MyWalletWithdrawPresenter();
    }

    @Override
    public void success() {
        // Reached after the presenter accepts the request; the toast is shown before the screen
        // finishes.
        ToolsUtils.showToastSuccess(getContext(), "申请成功,等待审核!");
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler through the generated _ViewBinding
        // class, which searches the window's decor view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_tixian_type, R.id.tv_all_tixian, R.id.tv_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tixian_type:
                // A new popup is built on each tap. checked() handles positions 1 to 3 by setting
                // type, the channel label and exactly one visible input group. Any other position
                // leaves everything unchanged.
                TixianFangshiPopup tixianFangshiPopup = new TixianFangshiPopup(getContext());
                tixianFangshiPopup.setMyOnclickListener(new TixianFangshiPopup.MyOnclickListener() {
                    @Override
                    public void checked(int position) {
                        if (position == 1) {
                            type = 1;
                            tvType.setText("微信");
                            llWeixinTixian.setVisibility(View.VISIBLE);
                            llZhifubaoTixian.setVisibility(View.GONE);
                            llYinhangkaTixian.setVisibility(View.GONE);
                        }else if (position == 2) {
                            type = 2;
                            tvType.setText("支付宝");
                            llWeixinTixian.setVisibility(View.GONE);
                            llZhifubaoTixian.setVisibility(View.VISIBLE);
                            llYinhangkaTixian.setVisibility(View.GONE);
                        }else if (position == 3) {
                            type = 3;
                            tvType.setText("银行卡");
                            llWeixinTixian.setVisibility(View.GONE);
                            llZhifubaoTixian.setVisibility(View.GONE);
                            llYinhangkaTixian.setVisibility(View.VISIBLE);
                        }
                    }
                });
                new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(true)
                        .asCustom(tixianFangshiPopup)
                        .show();
                break;
            case R.id.tv_all_tixian: //全部提现
                if (userData != null) {
                    // Writing the balance into the field fires the text watcher, so the tip is
                    // worked out again. A balance of 250, for example, immediately shows the
                    // multiple-of-100 tip.
                    etTixianMoney.setText(userData.money + "");
                }
                break;
            case R.id.tv_tijiao:
                String txMoney = etTixianMoney.getText().toString();
                // A visible tip means the amount failed a rule; its text is reused as the failure
                // toast and nothing is sent.
                if (tvTip.getVisibility() == View.VISIBLE) {
                    ToolsUtils.showToastFailure(getContext(), tvTip.getText().toString());
                }else {
                    // Each channel checks its required fields in order. The first empty one shows
                    // a toast and returns without calling the presenter.
                    if (type == 1) {
                        String name = etWeixinName.getText().toString();
                        String account = etWeixinAccount.getText().toString();
                        if (StringUtil.isEmpty(name)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入姓名");
                            return;
                        }
                        if (StringUtil.isEmpty(account)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入账号");
                            return;
                        }
                        // Channels 1 and 2 send name and account with a null last argument.
                        presenter.withDrawal(getContext(), txMoney, type, name, account, null);
                    }else if (type == 2) {
                        String name = etZhifubaoName.getText().toString();
                        String account = etZhifubaoAccount.getText().toString();
                        if (StringUtil.isEmpty(name)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入姓名");
                            return;
                        }
                        if (StringUtil.isEmpty(account)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入账号");
                            return;
                        }
                        presenter.withDrawal(getContext(), txMoney, type, name, account, null);
                    }else if (type == 3) {
                        String cardId = etKahao.getText().toString();
                        String bankName = etKaihuhang.getText().toString();
                        String name = etHuzhuName.getText().toString();
                        if (StringUtil.isEmpty(cardId)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入卡号");
                            return;
                        }
                        if (StringUtil.isEmpty(bankName)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入名称");
                            return;
                        }
                        if (StringUtil.isEmpty(name)) {
                            ToolsUtils.showToastFailure(getContext(), "请输入姓名");
                            return;
                        }
                        // The bank channel puts the card number in the account slot and passes the
                        // bank name as the last argument.
                        presenter.withDrawal(getContext(), txMoney, type, name, cardId, bankName);
                    }
                }
                break;
        }
    }
}
