/*
 * Shows one non-cyclic wheel filled with four fixed labels that the constructor builds, and it
 * starts on the first label. Confirm reads the wheel's current index back into the same list, so
 * the list and the adapter must stay in step. The listener is called without a null check, so it
 * has to be set before confirm is tapped.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.selralia.kd.adapter.StringAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one wheel of passenger counts, "1人" to "4人". Confirm dismisses the sheet and
 * reports the label shown.
 */
public class ChengcherenshuPopup extends BottomPopupView {
    WheelView wheel;
    /**
     * Filled once in the constructor, so index i holds the label for i+1 passengers.
     */
    List<String> list = new ArrayList<>();
    MyOnclickListener myOnclickListener;

    public void setMyOnclickListener(MyOnclickListener myOnclickListener) {
        this.myOnclickListener = myOnclickListener;
    }

    public ChengcherenshuPopup(Context context) {
        super(context);
        for (int i = 1; i <= 4; i++) {
            list.add(i + "人");
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("乘车人数");
        wheel = findViewById(R.id.wheel);
        wheel.setAdapter(new StringAdapter(list));
        wheel.setCyclic(false);
        // Starts on index 0, so confirming without scrolling reports "1人".
        wheel.setCurrentItem(0);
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
                // The label is read from list at the wheel's index, not from the view. Dismiss is
                // requested before the callback runs.
                myOnclickListener.ok(list.get(wheel.getCurrentItem()));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_one_wheel_popup;
    }

    public interface MyOnclickListener {
        void ok(String selectedStr);
    }
}
