/*
 * Bottom sheet with three dependent wheels for day, hour and minute; the confirmed choice is
 * reported as two formatted strings through MyOnClickListener. onCreate fills each wheel from
 * DateUtil lists and installs selection listeners that keep dayIndex, selectMonthDay, selectHour
 * and selectMin matched to what the wheels show. Picking a day or an hour swaps the lists of the
 * wheels after it, resets those wheels to their first entry and resets the matching selections.
 * Confirm will not close while selectMin is null; otherwise it dismisses and calls selected, then
 * selectedYmd.
 */
package com.selralia.kd.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.YuyueTimeAdapter;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;

public class YuyuetimePopup extends BottomPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.wheel_month_day)
    WheelView wheelMonthDay;
    @BindView(R.id.wheel_hour)
    WheelView wheelHour;
    @BindView(R.id.wheel_min)
    WheelView wheelMin;
    @BindView(R.id.tv_confirm)
    XUIAlphaTextView tvConfirm;
    /**
     * Must be set before confirm is tapped, because both callbacks are invoked without a null
     * check.
     */
    MyOnClickListener myOnClickListener;
    /**
     * These adapters are reused: the listeners swap in new lists with setData rather than creating
     * new adapters.
     */
    YuyueTimeAdapter monthDayAdapter;
    YuyueTimeAdapter hourAdapter;
    YuyueTimeAdapter minAdapter;
    List<String> monthDayList = new ArrayList<>();

    public YuyuetimePopup(Context context) {
        super(context);
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        // Index 0 is the current day, so the hour and minute wheels below start with that day's
        // restricted lists to match.
        monthDayList = DateUtil.getMonthDayWeek();
        selectMonthDay = monthDayList.get(0);
        monthDayAdapter = new YuyueTimeAdapter(monthDayList);
        wheelMonthDay.setAdapter(monthDayAdapter);
        // Non-cyclic, so the list does not wrap and index 0 stays the first entry.
        wheelMonthDay.setCyclic(false);
        wheelMonthDay.setCurrentItem(0);
        wheelMonthDay.setDividerColor(getContext().getResources().getColor(R.color.colorLine));
        wheelMonthDay.setTextColorCenter(getContext().getResources().getColor(R.color.theme_black));
        wheelMonthDay.setTextSize(14f);
        wheelMonthDay.setItemsVisibleCount(5);
        wheelMonthDay.setTextXOffset(0);
        wheelMonthDay.setTotalScrollY(0);
        wheelMonthDay.setLineSpacingMultiplier(3f);
        // This listener reads hourAdapter and minAdapter, which are assigned further down in
        // onCreate. It relies on no day selection arriving before onCreate finishes.
        wheelMonthDay.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                dayIndex = i;
                // Today only offers the remaining hours and minutes; later days offer the full range
                if (i == 0) {
                    hourList = DateUtil.getTodayHourList();
                    hourAdapter.setData(hourList);
                    minList = DateUtil.getCurrentHourMinList();
                    minAdapter.setData(minList);
                } else {
                    hourList = DateUtil.getTodayAfterHourList();
                    hourAdapter.setData(hourList);
                    minList = DateUtil.getHourAfterMinList();
                    minAdapter.setData(minList);
                }

                // Both lower wheels go back to index 0 because the new lists can be shorter than
                // the old ones, and an old index could point past their end.
                wheelHour.setCurrentItem(0);
                wheelMin.setCurrentItem(0);

                selectMonthDay = monthDayList.get(i);
                selectHour = hourList.get(0);
                // An empty minute list leaves selectMin null, which confirm treats as no time
                // chosen.
                selectMin = minList.isEmpty() ? null : minList.get(0);
            }
        });


        hourList = DateUtil.getTodayHourList();
        // selectHour starts at the first hour, matching setCurrentItem(0) below.
        selectHour = hourList.get(0);
        hourAdapter = new YuyueTimeAdapter(hourList);
        wheelHour.setAdapter(hourAdapter);
        wheelHour.setCyclic(false);
        wheelHour.setCurrentItem(0);
        wheelHour.setDividerColor(getContext().getResources().getColor(R.color.colorLine));
        wheelHour.setTextColorCenter(getContext().getResources().getColor(R.color.theme_black));
        wheelHour.setTextSize(14f);
        wheelHour.setItemsVisibleCount(5);
        wheelHour.setTextXOffset(0);
        wheelHour.setTotalScrollY(0);
        wheelHour.setLineSpacingMultiplier(3f);
        wheelHour.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Only the first hour of the first day uses the minutes left in the current hour.
                // For example, dayIndex 1 with any hour, or dayIndex 0 with hour index 2, both get
                // the full minute list.
                if (i == 0 && dayIndex == 0) {
                    minList = DateUtil.getCurrentHourMinList();
                    minAdapter.setData(minList);
                } else {
                    minList = DateUtil.getHourAfterMinList();
                    minAdapter.setData(minList);
                }
                wheelMin.setCurrentItem(0);
                // hourList is the list the day listener last installed, so i indexes what the hour
                // wheel shows.
                selectHour = hourList.get(i);
                selectMin = minList.isEmpty() ? null : minList.get(0);
            }
        });


        // The initial minutes are those of the current hour, matching dayIndex 0 and hour index 0.
        minList = DateUtil.getCurrentHourMinList();
        // Logs the initial minute list as JSON.
        ToolsUtils.print("\u5206\u949f", new Gson().toJson(minList));
        // On an empty minute list get(0) throws. The swallowed exception leaves selectMin null, so
        // confirm shows the failure toast.
        try {
            selectMin = minList.get(0);
        } catch (Exception e) {
        }
        minAdapter = new YuyueTimeAdapter(minList);
        wheelMin.setAdapter(minAdapter);
        wheelMin.setCyclic(false);
        wheelMin.setCurrentItem(0);
        wheelMin.setDividerColor(getContext().getResources().getColor(R.color.colorLine));
        wheelMin.setTextColorCenter(getContext().getResources().getColor(R.color.theme_black));
        wheelMin.setTextSize(14f);
        wheelMin.setItemsVisibleCount(5);
        wheelMin.setTextXOffset(0);
        wheelMin.setTotalScrollY(0);
        wheelMin.setLineSpacingMultiplier(3f);
        wheelMin.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // minList is whichever list the day or hour listener last installed, so i indexes
                // the list the wheel is showing.
                selectMin = minList.get(i);
            }
        });
    }

    /**
     * Index into the day list. selectedYmd uses it to pick the matching entry from
     * getMonthDayWeek2, so both DateUtil lists must share order and length.
     */
    int dayIndex = 0;
    String selectMonthDay;
    String selectHour;
    String selectMin;
    List<String> hourList = new ArrayList<>();
    List<String> minList = new ArrayList<>();

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // No minute is left in today's current hour: another hour or day is to be picked.
                if (selectMin == null) {
                    ToolsUtils.showToastFailure(getContext(), "请选择时间");
                    break;
                }
                // The popup closes before the two callbacks run.
                dismiss();
                // Joins the day label, the hour with its marker character removed and the minute
                // with its marker removed. For example, hour 9 and minute 30, each with its
                // marker, give the day label followed by 9:30.
                myOnClickListener.selected(selectMonthDay + " " + selectHour.replace("\u70b9", "") + ":" + selectMin.replace("\u5206", ""));

                // Uses the same hour and minute, but takes the day from getMonthDayWeek2 at
                // dayIndex and turns the minute marker into :00, so the same choice yields that
                // date followed by 9:30:00.
                myOnClickListener.selectedYmd(DateUtil.getMonthDayWeek2().get(dayIndex) + " " + selectHour.replace("\u70b9", "") + ":" + selectMin.replace("\u5206", ":00"));
                break;
        }
    }

    public interface MyOnClickListener {
        void selected(String str);

        void selectedYmd(String str);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ui_my_popup_birthday;
    }

}
