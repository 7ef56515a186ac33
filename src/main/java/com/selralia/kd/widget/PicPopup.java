/*
 * Offers album, camera and cancel entries, which share one click listener that forwards to
 * onViewClicked, and that method switches on the view id. Album and camera dismiss and report 1 or
 * 2. Cancel only dismisses, so the listener receives nothing in that case. The listener must be
 * set before album or camera is tapped.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;

import com.selralia.kd.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom sheet choosing where a picture comes from. A tap dismisses the sheet and reports 1 for
 * the album or 2 for the camera.
 */
public class PicPopup extends BottomPopupView {
    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public PicPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.tv_xiangce).setOnClickListener(listener);
        findViewById(R.id.tv_paizhao).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_pic_popup;
    }

    public interface MyOnClickListener {
        /**
         * Never called with 0, and never called for cancel.
         */
        void onClick(int position);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xiangce:
                dismiss();
                myOnClickListener.onClick(1);
                break;
            case R.id.tv_paizhao:
                dismiss();
                myOnClickListener.onClick(2);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
