/*
 * Shows a bottom sheet with three choices and reports the tapped one as an integer tag through
 * MyOnclickListener. ButterKnife.bind in onCreate fills the view fields and routes taps on the
 * close icon and the three option texts to onViewClicked. A choice first calls the listener, then
 * recolors the three texts so only the chosen one uses theme_color, then dismisses. The close icon
 * only dismisses. The listener must be set before any option is tapped, because the handler calls
 * it without a null check.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class TixianFangshiPopup extends BottomPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_weixin)
    XUIAlphaTextView tvWeixin;
    @BindView(R.id.tv_yinhangka)
    XUIAlphaTextView tvYinhangka;
    @BindView(R.id.tv_zhifubao)
    XUIAlphaTextView tvZhifubao;
    /**
     * Receives the chosen tag. It stays null until setMyOnclickListener is called.
     */
    MyOnclickListener myOnclickListener;

    public void setMyOnclickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    public TixianFangshiPopup(Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills the @BindView fields and attaches the click handler; the view fields are null
        // until this runs.
        ButterKnife.bind(this);


    }


    @OnClick({R.id.iv_close, R.id.tv_weixin, R.id.tv_yinhangka, R.id.tv_zhifubao})
    public void onViewClicked(View view) {
        // The tags do not follow the case order: tv_weixin sends 1, tv_yinhangka sends 3 and
        // tv_zhifubao sends 2.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_weixin:
                // The listener is told before the popup closes. The three color calls then mark
                // this option as chosen and reset the other two to theme_black.
                myOnclickListener.checked(1);
                tvWeixin.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                tvZhifubao.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvYinhangka.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                dismiss();
                break;
            case R.id.tv_yinhangka:
                myOnclickListener.checked(3);
                tvWeixin.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvZhifubao.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvYinhangka.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                dismiss();
                break;
            case R.id.tv_zhifubao:
                myOnclickListener.checked(2);
                tvWeixin.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvZhifubao.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                tvYinhangka.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                dismiss();
                break;
        }
    }

    public interface MyOnclickListener {
        // 1 = weixin, 2 = zhifubao, 3 = bank card
        void checked(int tag);
    }

    @Override
    protected int getImplLayoutId() {
        // Layout used as the sheet's content. It must contain all four ids bound above, or binding
        // fails.
        return R.layout.ui_activity_tixian_fangshi_popup;
    }
}
