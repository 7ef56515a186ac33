/*
 * Lets the user pick a date from today onwards. onCreate wires cancel to dismiss, and wires the
 * calendar's day-change listener to dismiss and then report the formatted date. The listener is
 * called without a null check, so setMyOnClickListener has to run before a day can be picked.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.CalendarView;

import com.selralia.kd.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Locale;

/**
 * Bottom sheet with a month calendar starting today. Picking a day dismisses the sheet and reports
 * it as "yyyy-MM-dd".
 */
public class CalendarPopup extends BottomPopupView {
    CalendarView calendarView;
    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public CalendarPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        calendarView = findViewById(R.id.calendar_view);
        // Days before today cannot be picked, because the minimum is one second before the moment
        // the sheet is created.
        calendarView.setMinDate(System.currentTimeMillis() - 1000);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // Example: picking 5 March 2024 arrives as year 2024, month 2 and day 5, and is
                // reported as "2024-03-05". The fixed locale keeps the digits the same whatever
                // the device's locale is.
                dismiss();
                // month counts from 0.
                myOnClickListener.slected(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_calendar_popup;
    }

    /**
     * Called once for each picked day, after the dismiss has been requested.
     */
    public interface MyOnClickListener {
        void slected(String date);
    }
}
