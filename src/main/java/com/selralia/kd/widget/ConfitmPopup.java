/*
 * Asks for confirmation before a destination change, showing fixed text that says the fare will be
 * recalculated. Cancel only dismisses. Confirm dismisses and then calls ok on the listener.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selralia.kd.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centred question before changing an order's destination, with cancel and confirm. Confirm
 * dismisses the popup and reports.
 */
public class ConfitmPopup extends CenterPopupView {

    /**
     * Called without a null check, so it must be set before confirm can be tapped.
     */
    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public ConfitmPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText("修改终点后将重新计算费用，确定要修改吗？");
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
                myOnClickListener.ok();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // Shares its layout with MyConfirmPopup, and only the text set in onCreate differs.
        return R.layout.ui_my_confirm_popup;
    }

    public interface MyOnClickListener {
        void ok();
    }
}
