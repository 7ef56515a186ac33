/*
 * Holds one pending trip: id, a raw long travel time, a state code and start and end addresses.
 * getTraveltime formats the raw time for display, combining a day label computed against the
 * current clock with an hour-and-minute string from TimeUtils. Two getters map state codes 0–3 to
 * labels, one set for the user side and one for the driver side.
 */
package com.selralia.kd.bean;

import com.selralia.kd.util.TimeUtils;

import java.text.ParseException;
import java.util.Locale;

public class HitchPendingOrder {
    private int id;
    private long traveltime;
    private int state;
    private String startaddress;
    private String endaddress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTraveltime() {
        // Because the day label depends on System.currentTimeMillis, the same stored time can give
        // different text on different days.
        String day = TimeUtils.getTimeDDMMAfterToday(traveltime, System.currentTimeMillis());
        String time = "";
        // If getTimeHM throws ParseException, the stack trace is printed and an empty string is
        // returned, not the day label alone.
        try {
            time = String.format(Locale.CHINA,"%s %s",day,TimeUtils.getTimeHM(traveltime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public void setTraveltime(long traveltime) {
        this.traveltime = traveltime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStartaddress() {
        return startaddress;
    }

    public void setStartaddress(String startaddress) {
        this.startaddress = startaddress;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    /**
     * 获取用户端操作大类
     */
    public String getUserActionStr(){
        // States outside 0–3 return an empty string.
        String res = "";
        if (state == 0) {//发布中
            res = "发布中";
        } else if (state == 1) {//待出行
            res = "待出行";
        } else if (state == 2) {//出行中
            res = "出行中";
        } else if (state == 3) {//待付款
            res = "待付款";
        }
        return res;
    }

    /**
     * 获取司机端操作大类
     */
    public String getDriverActionStr(){
        // Differs from getUserActionStr only for state 0, which gets its own driver-side label.
        String res = "";
        if (state == 0) {
            res = "搜索中";
        } else if (state == 1) {//待出行
            res = "待出行";
        } else if (state == 2) {//出行中
            res = "出行中";
        } else if (state == 3) {//待付款
            res = "待付款";
        }
        return res;
    }
}
