/*
 * Shows the given amount with 元 appended in a centred popup. Its close button dismisses it, and no
 * callback is offered.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selralia.kd.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centred red packet showing the amount received, closed by its own close button.
 */
public class HongbaoPopup extends CenterPopupView {
    String amount;

    public HongbaoPopup(@NonNull Context context, String amount) {
        super(context);
        this.amount = amount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_money)).setText(amount + "元");
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_hongbao_popup;
    }
}
