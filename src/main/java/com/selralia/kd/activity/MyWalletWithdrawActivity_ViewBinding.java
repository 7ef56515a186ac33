/*
 * Connects the withdrawal activity's fields to views in its layout and sends the three clickable
 * views to onViewClicked; unbind undoes this. The constructor uses required lookups, so a missing
 * id or a view of the wrong type fails at bind time rather than later. The clickable views are
 * also kept in private fields so that unbind can detach their listeners. unbind works once; a
 * second call throws because target has already been cleared.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class MyWalletWithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private MyWalletWithdrawActivity target;

    /**
     * Untyped references to the clickable views, kept only so unbind can remove their click
     * listeners.
     */
    private View viewTvAllTixian;
    private View viewRlTixianType;
    private View viewTvTijiao;

    public MyWalletWithdrawActivity_ViewBinding(MyWalletWithdrawActivity target) {
        // Uses the window's decor view as the search root, which is what
        // ButterKnife.bind(activity) passes for an activity.
        this(target, target.getWindow().getDecorView());
    }

    public MyWalletWithdrawActivity_ViewBinding(final MyWalletWithdrawActivity target, View source) {
        this.target = target;

        target.tvYueDesc = Utils.findRequiredViewAsType(source, R.id.tv_yue_desc, "field 'tvYueDesc'", TextView.class);
        target.etTixianMoney = Utils.findRequiredViewAsType(source, R.id.et_tixian_money, "field 'etTixianMoney'", EditText.class);
        View view;
        // findRequiredView then castView keeps the untyped view for the listener while the
        // activity field gets the typed view. The description string names both the field and the
        // method for error messages.
        view = Utils.findRequiredView(source, R.id.tv_all_tixian, "field 'tvAllTixian' and method 'onViewClicked'");
        target.tvAllTixian = Utils.castView(view, R.id.tv_all_tixian, "field 'tvAllTixian'", TextView.class);
        viewTvAllTixian = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
        // later main-thread pass, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tixian_type, "field 'rlTixianType' and method 'onViewClicked'");
        target.rlTixianType = Utils.castView(view, R.id.rl_tixian_type, "field 'rlTixianType'", XUIAlphaRelativeLayout.class);
        viewRlTixianType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etWeixinName = Utils.findRequiredViewAsType(source, R.id.et_weixin_name, "field 'etWeixinName'", EditText.class);
        target.etWeixinAccount = Utils.findRequiredViewAsType(source, R.id.et_weixin_account, "field 'etWeixinAccount'", EditText.class);
        target.llWeixinTixian = Utils.findRequiredViewAsType(source, R.id.ll_weixin_tixian, "field 'llWeixinTixian'", LinearLayout.class);
        target.etKahao = Utils.findRequiredViewAsType(source, R.id.et_kahao, "field 'etKahao'", EditText.class);
        target.etKaihuhang = Utils.findRequiredViewAsType(source, R.id.et_kaihuhang, "field 'etKaihuhang'", EditText.class);
        target.etHuzhuName = Utils.findRequiredViewAsType(source, R.id.et_huzhu_name, "field 'etHuzhuName'", EditText.class);
        target.llYinhangkaTixian = Utils.findRequiredViewAsType(source, R.id.ll_yinhangka_tixian, "field 'llYinhangkaTixian'", LinearLayout.class);
        target.etZhifubaoName = Utils.findRequiredViewAsType(source, R.id.et_zhifubao_name, "field 'etZhifubaoName'", EditText.class);
        target.etZhifubaoAccount = Utils.findRequiredViewAsType(source, R.id.et_zhifubao_account, "field 'etZhifubaoAccount'", EditText.class);
        target.llZhifubaoTixian = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao_tixian, "field 'llZhifubaoTixian'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onViewClicked'");
        target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", XUIAlphaTextView.class);
        viewTvTijiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
        MyWalletWithdrawActivity target = this.target;
        // Guards against a second unbind; without it the code below would fail on already-cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that this binding no longer refers to the
        // activity.
        this.target = null;

        // Every bound field is set to null, so activity code that runs after unbind sees null
        // views.
        target.tvYueDesc = null;
        target.etTixianMoney = null;
        target.tvAllTixian = null;
        target.rlTixianType = null;
        target.etWeixinName = null;
        target.etWeixinAccount = null;
        target.llWeixinTixian = null;
        target.etKahao = null;
        target.etKaihuhang = null;
        target.etHuzhuName = null;
        target.llYinhangkaTixian = null;
        target.etZhifubaoName = null;
        target.etZhifubaoAccount = null;
        target.llZhifubaoTixian = null;
        target.tvTijiao = null;
        target.tvTip = null;
        target.tvType = null;

        // Removing the listeners drops the anonymous classes' hold on target from views that may
        // outlive the activity.
        viewTvAllTixian.setOnClickListener(null);
        viewTvAllTixian = null;
        viewRlTixianType.setOnClickListener(null);
        viewRlTixianType = null;
        viewTvTijiao.setOnClickListener(null);
        viewTvTijiao = null;
    }
}
