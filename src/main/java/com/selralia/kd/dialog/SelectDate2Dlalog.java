/*
 * Lets the user pick a moment within today and the next two days, or "now", on three wheels for
 * date, hour and ten-minute step, and hands the choice to an OnDateSelectedListener. onCreateView
 * builds the three date strings, fills the hour wheel with a "-1" entry meaning now followed by
 * today's remaining hours, and preselects the next ten-minute slot. The date wheel's item listener
 * swaps the hour list between today's hours and all 24, while the fling listener copies each
 * wheel's settled value into selectDay, selectHour, selectMin and position. The confirm button
 * reads only those fields and reports a time only if it passes the TimeUtils check.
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
import com.selralia.kd.view.widget.TosAdapterView;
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

public class SelectDate2Dlalog extends DialogFragment implements View.OnClickListener {

    private WheelView mDateWheel;

    private WheelView mHourWheel;

    private WheelView mMinuteWheel;

    /**
     * selectDay, selectHour and selectMin hold the strings last settled on each wheel; onClick
     * reads these fields, not the wheels.
     */
    private String selectDay;

    private String selectHour;

    private String selectMin;
    /*近三天日期集合*/
    private List<String> mDayList = new ArrayList<>();
    /*当前显示的小时集合*/
    private List<String> mHourList = new ArrayList<>();
    /*今天剩余的小时集合（含现在）*/
    private List<String> mTodayHourList = new ArrayList<>();
    /*24小时集合*/
    private List<String> mBaseHourList = Arrays.asList(MONTH_NAME);
    /**
     * The index of each entry equals its hour, which lets subList(hour, size) start exactly at a
     * given hour.
     */
    private static final String[] MONTH_NAME =
            {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22",
                    "23"
            };
    /*10分钟步进时间集合*/
    private static final String[] MINUTE_FIVE = {"00", "10", "20", "30", "40", "50"};
    /**
     * Index n stands for n * 10 minutes, so min / 10 + 1 is the index of the slot after the
     * current minute.
     */
    private List<String> mMinList = Arrays.asList(MINUTE_FIVE);
    /**
     * Holds the same list object as mHourList, so clearing and refilling mHourList and then
     * calling notifyDataSetChanged redraws the hour wheel.
     */
    private WheelTextAdapter hourAdaper;
    /**
     * Index of the date last settled by a fling; 0, 1 and 2 pick the today, tomorrow and day-after
     * prefix of the confirmed label.
     */
    private int position = 0;
    /**
     * Must be set through setOnDateSelectedListener before confirm is tapped, because onClick
     * calls it without a null check.
     */
    private OnDateSelectedListener listener;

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
        // Must run before mDayList.get(0); the Observable there has no scheduler, so it fills
        // mDayList synchronously within this call.
        getNextThreeDays();
        selectDay = mDayList.get(0);
        int hour = TimeUtils.getTimeHour(System.currentTimeMillis());
        int min = TimeUtils.getTimeMinute(System.currentTimeMillis());
        mDateWheel.setAdapter(new WheelTextAdapter(mDayList, 0));
        hourAdaper = new WheelTextAdapter(mHourList, 1);
        mHourWheel.setAdapter(hourAdaper);
        mMinuteWheel.setAdapter(new WheelTextAdapter(mMinList, 2));
/*跳到下一个10分钟*/
        List<String> temp;

        // Example: at minute 23, 23 / 10 + 1 = 3 picks "30" in the same hour. At minute 55, 5 + 1
        // = 6 reaches the list size, so the minute becomes "00" and today's hours start at the
        // next hour. At hour 23 that sublist is empty, and today offers only now.
        if (min / 10 + 1 >= mMinList.size()) {//跳到下一小时
            selectMin = mMinList.get(0);
            mMinuteWheel.setSelection(0);
            temp = mBaseHourList.subList(hour + 1, mBaseHourList.size());
        } else {//仍在该小时内
            selectMin = mMinList.get(min / 10 + 1);
            mMinuteWheel.setSelection(min / 10 + 1);
            temp = mBaseHourList.subList(hour, mBaseHourList.size());
        }

        // "-1" is the hour wheel's now entry; the adapter shows it as 现在, and onClick reports it
        // without a time.
        mTodayHourList.add(0, "-1");
        mTodayHourList.addAll(temp);
        // mHourList starts as a copy of today's list because the date wheel starts on today.
        mHourList.addAll(mTodayHourList);
        hourAdaper.notifyDataSetChanged();
        mHourWheel.setSelection(-1);
        mDateWheel.setSelection(-1);//选中现在
        // Defaults the hour to "-1", so confirming without moving the hour wheel reports now.
        selectHour = mHourList.get(0);
        //切换日期时更新小时列表
        mDateWheel.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mHourList.clear();
                    mHourList.addAll(mTodayHourList);
                } else {
                    mHourList.clear();
                    mHourList.addAll(mBaseHourList);
                }
                hourAdaper.notifyDataSetChanged();
                // Keeps the earlier hour if the new list has it, otherwise falls back to index 0.
                // Example: "09" chosen for tomorrow is missing from today's list that starts at
                // "15", so switching to today selects "-1"; switching from now to tomorrow selects
                // "00".
                int hourIndex = mHourList.indexOf(selectHour);
                if (hourIndex < 0) {
                    hourIndex = 0;
                }
                mHourWheel.setSelection(hourIndex);
                selectHour = mHourList.get(hourIndex);

            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });
        cancel.setOnClickListener(this);
        determine.setOnClickListener(this);
        return view;
    }

    /*获取未来3天*/
    private void getNextThreeDays() {
        Integer[] i = {0, 1, 2};
        // Emits 0, 1 and 2 in order; each is added as days to the current date and formatted as
        // yyyy-MM-dd, so mDayList ends as today, tomorrow and the day after.
        Observable.from(i).map(new Func1<Integer, String>() {
            @Override
            public String call(Integer integer) {
                Date currentTime = new Date();
                Calendar c = new GregorianCalendar();
                c.setTime(currentTime);
                c.add(Calendar.DAY_OF_MONTH, integer);
                currentTime = c.getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(currentTime);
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
     * Runs when a wheel stops; comparing the view with each wheel field decides which selection
     * string takes the settled index.
     */
    private TosGallery.OnEndFlingListener mTosListener = new TosGallery.OnEndFlingListener() {

        @Override
        public void onEndFling(TosGallery v) {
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
     * 获取日期对应的星期
     */
    private String dayForWeek(String pTime) {
        String[] dayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        try {
            // If parsing fails, date keeps the current time, and that day's weekday is returned.
            date = sdfInput.parse(pTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes dayNames,
        // which begins with Sunday; Monday gives 2 - 1 = 1.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        return dayNames[dayOfWeek];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.determine:
                if (selectDay != null && selectHour != null && selectMin != null) {
                    // The now entry skips formatting and the time check; the listener gets "-1"
                    // and the now label.
                    if (selectHour.equals("-1")) {
                        listener.onDateSelected("-1", "现在");
                        dismiss();
                        break;
                    }
                    // format is the machine value "day hour:minute", such as the selected day
                    // followed by " 14:30"; format1 is the label shown to the user, with a
                    // relative day word for positions 0 to 2.
                    String format = String.format(Locale.CHINA, "%s %s:%s", selectDay, selectHour, selectMin);
                    String format1 = "";
                    if (position == 0) {
                        format1 = String.format(Locale.CHINA, "今天 %s:%s", selectHour, selectMin);
                    } else if (position == 1) {
                        format1 = String.format(Locale.CHINA, "明天 %s:%s", selectHour, selectMin);
                    } else if (position == 2) {
                        format1 = String.format(Locale.CHINA, "后天 %s:%s", selectHour, selectMin);
                    } else {
                        format1 = String.format(Locale.CHINA, "%s %s:%s", selectDay, selectHour, selectMin);
                    }
                    // Only a negative interval from TimeUtils accepts the choice and closes the
                    // dialog; otherwise the dialog stays open and a toast says the time must be
                    // later than now.
                    if (TimeUtils.getTimeInterval(TimeUtils.parseTimeMillisecond(format)) < 0) {
                        listener.onDateSelected(format, format1);
                        dismiss();
                    } else {
                        Utils.showToast(getActivity(), "选择的时间应大于当前的时间");
                    }
                }
                break;

        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击外面，Fragment Dialog不消失
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be shown even after the host's state is saved,
        // at the cost of that change possibly not being restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        // Returns the constant 1, not the id of the commit.
        return 1;
    }

    /**
     * type picks the text: 0 for dates, 1 for hours, 2 for minutes. The list is held by reference,
     * so later changes to the caller's list appear after notifyDataSetChanged.
     */
    private class WheelTextAdapter extends BaseAdapter {
        private List<String> mData = new ArrayList<>();
        private int type;

        public WheelTextAdapter(List<String> data, int type) {
            this.mData = data;
            this.type = type;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * The dialog takes values from its own lists by index, so getItem and getItemId return no
         * real data.
         */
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
            // A new TextView is built on every call, with a fixed height of 100 and centred black
            // 16sp text.
            TextView tv = new TextView(getActivity());
            TosGallery.LayoutParams params = new TosGallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(Color.BLACK);
            if (type == 0) {
                String weekForDay = dayForWeek(mData.get(position));
                // Positions 0 to 2 get a relative day word plus the weekday from dayForWeek; any
                // other position falls to the MM-dd branch.
                if (position == 0) {
                    tv.setText(String.format(Locale.CHINA, "今天（%s）", weekForDay));
                } else if (position == 1) {
                    tv.setText(String.format(Locale.CHINA, "明天（%s）", weekForDay));
                } else if (position == 2) {
                    tv.setText(String.format(Locale.CHINA, "后天（%s）", weekForDay));
                } else {
                    tv.setText(String.format(Locale.CHINA, "%s", TimeUtils.getTimeMMdd(mData.get(position))));

                }
            } else if (type == 1) {
                // The "-1" entry is drawn as the word for now; other hours get the 时 suffix.
                if (mData.get(position).equals("-1")) {
                    tv.setText("现在");
                } else {
                    tv.setText(String.format(Locale.CHINA, "%s时", mData.get(position)));
                }

            } else if (type == 2) {
                tv.setText(String.format(Locale.CHINA, "%s分", mData.get(position)));
            }

            return tv;
        }
    }

    /**
     * 时间改变监听器
     */
    public interface OnDateSelectedListener {
        /**
         * tamp receives "-1" or the "yyyy-MM-dd HH:mm" string, and show receives the display
         * label.
         */
        void onDateSelected(String tamp, String show);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
