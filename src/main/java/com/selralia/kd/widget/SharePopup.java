/*
 * Bottom sheet with four share targets and a cancel button. Each target row closes the popup and
 * calls platform with a fixed code: 1 for fxWeixin, 2 for fxPenyouquan, 3 for fxQq, 4 for
 * fxKongjian. Cancel only closes the popup, so the listener never hears about it. The listener
 * must be set through setMyOnClickListener before a target row is tapped.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class SharePopup extends BottomPopupView {


    @BindView(R.id.fx_weixin)
    XUIAlphaLinearLayout fxWeixin;
    @BindView(R.id.fx_penyouquan)
    XUIAlphaLinearLayout fxPenyouquan;
    @BindView(R.id.fx_qq)
    XUIAlphaLinearLayout fxQq;
    @BindView(R.id.fx_kongjian)
    XUIAlphaLinearLayout fxKongjian;
    @BindView(R.id.tv_cancel)
    XUIAlphaTextView tvCancel;

    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public SharePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding comes after super.onCreate() so that the views from ui_pop_share exist when they
        // are looked up.
        ButterKnife.bind(this);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_pop_share;
    }

    public interface MyOnClickListener {
        void platform(int p);
    }


    @OnClick({R.id.fx_weixin, R.id.fx_penyouquan, R.id.fx_qq, R.id.fx_kongjian, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fx_weixin:
                dismiss();
                myOnClickListener.platform(1);
                break;
            case R.id.fx_penyouquan:
                dismiss();
                myOnClickListener.platform(2);
                break;
            case R.id.fx_qq:
                dismiss();
                myOnClickListener.platform(3);
                break;
            case R.id.fx_kongjian:
                dismiss();
                myOnClickListener.platform(4);
                break;
            // There is no callback here, so a cancelled share shows up only as the popup closing.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
