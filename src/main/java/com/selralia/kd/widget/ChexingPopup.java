/*
 * Uses the same one-wheel layout as the passenger-count sheet, but takes its labels from the
 * caller. The field keeps the caller's list itself, and both the wheel's adapter and the confirm
 * handler read from it. Confirm dismisses the sheet and then reports the element at the wheel's
 * position.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.selralia.kd.adapter.StringAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Bottom sheet with one wheel of car types. Confirm dismisses the sheet and reports the label
 * shown.
 */
public class ChexingPopup extends BottomPopupView {
    WheelView wheel;
    /**
     * Must hold at least one item, because confirm calls list.get on the current index and that
     * index starts at 0.
     */
    List<String> list;
    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public ChexingPopup(Context context, List<String> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("选择车型");
        wheel = findViewById(R.id.wheel);
        wheel.setAdapter(new StringAdapter(list));
        wheel.setCyclic(false);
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
                // Example: with the list ["经济型", "舒适型"] and the wheel on 1, confirm reports "舒适型".
                myOnClickListener.confirm(list.get(wheel.getCurrentItem()));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_one_wheel_popup;
    }

    public interface MyOnClickListener {
        void confirm(String s);
    }
}
