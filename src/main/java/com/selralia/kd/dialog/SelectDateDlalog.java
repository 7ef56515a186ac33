/*
 * Shows a bottom-anchored picker with three wheels (a day from today and the next two days, an
 * hour from 00 to 23, and a minute in ten-minute steps) and reports the chosen time to an
 * OnDateSelectedListener. onCreateView fills the day list, binds each wheel to a WheelTextAdapter
 * and preselects the first ten-minute slot after now. mTosListener keeps selectDay, selectHour,
 * selectMin and position in step with the wheels. onClick joins those fields into a timestamp and
 * passes it on only if TimeUtils judges it to be later than now.
 */
package com.selralia.kd.dialog;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.util.Utils;
import com.selralia.kd.view.widget.TosGallery;
import com.selralia.kd.view.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SelectDateDlalog extends DialogFragment implements View.OnClickListener {

    /**
     * Two-digit hour labels 00 to 23, so each index equals its hour of day; onCreateView relies on
     * this when it selects the wheel by hour.
     */
    private static final String[] MONTH_NAME = {
            "00", "01", "02", "03", "04",
            "05", "06", "07", "08", "09",
            "10", "11", "12", "13", "14",
            "15", "16", "17", "18", "19",
            "20", "21", "22", "23"
    };

    /**
     * Minute choices in ten-minute steps, so minute m falls in slot m/10 and the slot after it is
     * m/10+1.
     */
    private static final String[] MINUTE_FIVE = {
            "00", "10", "20", "30", "40",
            "50"
    };

    private OnDateSelectedListener listener;
    private WheelView mDateWheel;
    private WheelView mHourWheel;
    private WheelView mMinuteWheel;
    private List<String> mDayList = new ArrayList<>();
    private List<String> mHourList = Arrays.asList(MONTH_NAME);
    private List<String> mMinList = Arrays.asList(MINUTE_FIVE);

    /**
     * The selected wheel values as strings: set first in onCreateView, updated when a wheel stops,
     * and joined together in onClick.
     */
    private String selectDay;
    private String selectHour;
    private String selectMin;
    /**
     * Index on the day wheel (0 today, 1 tomorrow, 2 the day after), which chooses the label
     * prefix in onClick.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_date, null);

        TextView determine = (TextView) view.findViewById(R.id.determine);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        mDateWheel = (WheelView) view.findViewById(R.id.wheel_view_month);
        mHourWheel = (WheelView) view.findViewById(R.id.wheel_view_house);
        mMinuteWheel = (WheelView) view.findViewById(R.id.wheel_view_minute);

        mDateWheel.setOnEndFlingListener(mTosListener);
        mHourWheel.setOnEndFlingListener(mTosListener);
        mMinuteWheel.setOnEndFlingListener(mTosListener);

        // Must run before the next line reads index 0; Observable.just with no scheduler emits
        // during subscribe, so the list already holds the dates when this call returns.
        getNextThreeDays();

        //当前选中日期
        selectDay = mDayList.get(0);

        int timeHour = TimeUtils.getTimeHour(System.currentTimeMillis());
        int timeMinute = TimeUtils.getTimeMinute(System.currentTimeMillis());

        mDateWheel.setAdapter(new WheelTextAdapter(mDayList, 0));
        mHourWheel.setAdapter(new WheelTextAdapter(mHourList, 1));
        mMinuteWheel.setAdapter(new WheelTextAdapter(mMinList, 2));

        // Preselects the next ten-minute slot: at 14:37 the slot is 37/10+1 = 4, giving hour 14
        // and minute "40"; at 14:52 it is 6, past the last index 5, so the wheels move to the next
        // hour with minute "00".
        if (timeMinute / 10 + 1 >= mMinList.size()) {
            //下一小时，23点时回到00
            int nextHour = (timeHour + 1) % mHourList.size();
            //当前选中小时
            selectHour = mHourList.get(nextHour);
            //当前选中分钟
            selectMin = mMinList.get(0);
            mHourWheel.setSelection(nextHour);
            mMinuteWheel.setSelection(0);

        } else {

            //当前选中小时
            selectHour = mHourList.get(timeHour);
            //当前选中分钟
            selectMin = mMinList.get(timeMinute / 10 + 1);

            mHourWheel.setSelection(timeHour);
            mMinuteWheel.setSelection(timeMinute / 10 + 1);
        }

        mDateWheel.setSelection(-1);

        cancel.setOnClickListener(this);
        determine.setOnClickListener(this);

        return view;
    }


    /**
     * Formats today plus 0, 1 and 2 days as yyyy-MM-dd and appends them in that order, so each
     * list index equals the number of days from today.
     */
    private void getNextThreeDays() {
        Observable.just(0, 1, 2)
                .map(new Func1<Integer, String>() {
                    @Override
                    public String call(Integer integer) {
                        Date date = new Date();
                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(date);
                        calendar.add(Calendar.DATE, integer);
                        date = calendar.getTime();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String dateString = formatter.format(date);
                        return dateString;
                    }
                }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                mDayList.add(s);
            }
        });

    }

    /**
     * type selects the label format: 0 gives a relative day word plus the weekday, 1 adds the hour
     * suffix 时, 2 adds the minute suffix 分.
     */
    private class WheelTextAdapter extends BaseAdapter {

        private List<String> mData = new ArrayList<>();
        private int type;

        public WheelTextAdapter(List<String> mData, int type) {
            this.mData = mData;
            this.type = type;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new TextView is built on every call and convertView is not reused; each row is 100
            // pixels high.
            TextView textView = new TextView(getActivity());
            textView.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.BLACK);

            if (type == 0) {
                // Only day positions 0 to 2 get text, which matches the three entries that
                // getNextThreeDays adds.
                String week = dayForWeek(mData.get(position));
                if (position == 0) {
                    textView.setText(String.format(Locale.CHINA, "今天（%s）", week));
                } else if (position == 1) {
                    textView.setText(String.format(Locale.CHINA, "明天（%s）", week));
                } else if (position == 2) {
                    textView.setText(String.format(Locale.CHINA, "后天（%s）", week));
                }

            } else if (type == 1) {

                textView.setText(String.format(Locale.CHINA, "%s时", mData.get(position)));

            } else if (type == 2) {

                textView.setText(String.format(Locale.CHINA, "%s分", mData.get(position)));

            }

            return textView;
        }
    }

    /**
     * All three wheels share this listener, which tells them apart by identity; a selection
     * changes only when a fling ends and is read from the settled index.
     */
    private TosGallery.OnEndFlingListener mTosListener = new TosGallery.OnEndFlingListener() {
        @Override
        public void onEndFling(TosGallery v) {

            //当前选中条目
            int pos = v.getSelectedItemPosition();

            if (v == mDateWheel) {

                selectDay = mDayList.get(pos);
                position = pos;

            } else if (v == mHourWheel) {


                selectHour = mHourList.get(pos);

            } else if (v == mMinuteWheel) {


                selectMin = mMinList.get(pos);

            }

        }
    };

    /**
     * 参数为String类型的日期
     *
     * @param pTime 要转换的时间，yyyy-MM-dd格式
     * @return 星期几
     */
    private String dayForWeek(String pTime) {
        // Sunday comes first because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so
        // subtracting 1 gives index 0 to 6; Saturday (7) becomes index 6.
        final String dayNames[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};

        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date tmpDate = new Date();
        try {
            // If parsing fails, tmpDate keeps the current date, so the result is today's weekday.
            tmpDate = sdfInput.parse(pTime);

        } catch (ParseException e) {

            e.printStackTrace();
        }

        calendar.setTime(tmpDate);
        int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayForWeek < 0) {
            dayForWeek = 0;
        }
        return dayNames[dayForWeek];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cancel:
                dismiss();
                break;
            case R.id.determine:

                // Confirm does nothing until all three parts have a value.
                if (selectDay == null || selectHour == null || selectMin == null) {
                    break;
                }
                // Builds "<day> <hour>:<minute>" in the yyyy-MM-dd HH:mm shape that
                // TimeUtils.parseTimeMillisecond receives.
                String time = String.format(Locale.CHINA, "%s %s:%s", selectDay, selectHour, selectMin);

                String msg;
                if (position == 0) {
                    msg = String.format(Locale.CHINA, "今天 %s:%s", selectHour, selectMin);
                } else if (position == 1) {
                    msg = String.format(Locale.CHINA, "明天 %s:%s", selectHour, selectMin);
                } else {
                    msg = String.format(Locale.CHINA, "后天 %s:%s", selectHour, selectMin);
                }

                // The dialog closes only when getTimeInterval returns a negative value; otherwise
                // a toast asks for a time later than now and the dialog stays open.
                long interval = TimeUtils.getTimeInterval(TimeUtils.parseTimeMillisecond(time));

                if (interval < 0) {

                    // listener is called without a check, so setOnDateSelectedListener must be
                    // called before the user can confirm.
                    listener.onDateSelected(time, msg);

                    dismiss();

                } else {
                    Utils.showToast(getActivity(), "选择的时间应大于当前的时间");
                }


                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityCreated(Bundle bundle) {

        super.onActivityCreated(bundle);

        // getDialog() exists at this point; the window spans the full width and wraps its content
        // in height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Touches outside the dialog do not close it; the buttons do.
        getDialog().setCanceledOnTouchOutside(false);

    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // commitAllowingStateLoss does not throw if the host has already saved its state, so the
        // dialog can be shown late in the lifecycle.
        FragmentTransaction ft = manager.beginTransaction();

        ft.add(this, tag);

        ft.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {

        // Same as the FragmentManager variant, but the given transaction is committed and the
        // return value is always 1.
        transaction.add(this, tag);

        transaction.commitAllowingStateLoss();

        return 1;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /*
    *
    * 选择的时间
    *
    * */
    public interface OnDateSelectedListener {
        /**
         * time is the yyyy-MM-dd HH:mm string; msg is the relative label, e.g. "今天 14:40".
         */
        void onDateSelected(String time, String msg);
    }

}
