/*
 * Bottom sheet with three tappable rows. Tapping any row closes the popup and passes a fixed code
 * to the listener given to setMyOnClickListener: 1 for llNan, 2 for llNv, 3 for llBaomi. onCreate
 * only binds the views, so the listener must be set before the user taps.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SexPopup extends BottomPopupView {

    @BindView(R.id.ll_nan)
    LinearLayout llNan;
    @BindView(R.id.ll_nv)
    LinearLayout llNv;
    @BindView(R.id.ll_baomi)
    LinearLayout llBaomi;

    MyOnClickListener myOnClickListener;
    public void setMyOnClickListener(MyOnClickListener myOnClickListener){
        this.myOnClickListener=myOnClickListener;
    }
    public SexPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must follow super.onCreate(), which puts the layout from getImplLayoutId() in place for
        // the lookups.
        ButterKnife.bind(this);
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_user_dialog_select_sex;
    }
    public interface MyOnClickListener{
        void onClick(int sex);
    }
    @OnClick({R.id.ll_nan, R.id.ll_nv, R.id.ll_baomi})
    public void onViewClicked(View view) {
        // dismiss() is requested before the callback, so the code is delivered while the popup is
        // closing.
        switch (view.getId()) {
            case R.id.ll_nan:
                dismiss();
                myOnClickListener.onClick(1);
                break;
            case R.id.ll_nv:
                dismiss();
                myOnClickListener.onClick(2);
                break;
            case R.id.ll_baomi:
                dismiss();
                myOnClickListener.onClick(3);
                break;
        }
    }
}
