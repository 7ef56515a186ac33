/*
 * Shows text supplied by the caller in the shared confirm layout, with cancel and confirm buttons.
 * The constructor stores the text and onCreate applies it. Confirm dismisses and then calls the
 * listener, which has no null check, so it has to be set before the user can tap confirm.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selralia.kd.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centred question with cancel and confirm. Confirm dismisses the popup and reports.
 */
public class MyConfirmPopup extends CenterPopupView {
    /**
     * Applied only in onCreate, so changing the field afterwards does not update what is shown.
     */
    String content;

    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public MyConfirmPopup(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after the dismiss has been requested. Cancel never calls the listener.
                myOnClickListener.confirm();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_my_confirm_popup;
    }

    public interface MyOnClickListener {
        void confirm();
    }
}
