/*
 * Lists three payment rows and a cancel button, which all share one click listener. That listener
 * forwards to onViewClicked, which switches on the view id. onCreate fills the balance label from
 * the UserBean, so the bean must not be null by then. Each payment row dismisses first and then
 * reports its code, while cancel only dismisses.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selralia.kd.R;
import com.selralia.kd.beans.UserBean;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom sheet offering balance, WeChat and Alipay, with the user's balance shown on its row. A
 * tap dismisses the sheet and reports the method.
 */
public class PayPopup extends BottomPopupView {
    TextView tvYue;
    UserBean userBean;

    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public PayPopup(@NonNull Context context, UserBean userBean) {
        super(context);
        this.userBean = userBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvYue = findViewById(R.id.tv_yue);
        // Example: a stored money value of 12.50 shows "余额：12.50元", because the value is
        // concatenated as stored.
        tvYue.setText("余额：" + userBean.money + "元");
        // One listener serves all four views, so onViewClicked is the only place that maps a view
        // to a payment code.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
        findViewById(R.id.ll_yue).setOnClickListener(listener);
        findViewById(R.id.ll_weixin).setOnClickListener(listener);
        findViewById(R.id.ll_zhifubao).setOnClickListener(listener);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_pay_popup;
    }

    /**
     * type is 1 for Alipay, 2 for WeChat and 3 for the balance, the payment codes the presenters send.
     */
    public interface MyOnClickListener {
        void select(int type);
    }

    /**
     * Any other view id matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_yue:
                dismiss();
                // The balance row reports 3, following the table on the interface.
                myOnClickListener.select(3);
                break;
            case R.id.ll_weixin:
                dismiss();
                myOnClickListener.select(2);
                break;
            case R.id.ll_zhifubao:
                dismiss();
                myOnClickListener.select(1);
                break;
        }
    }
}
