/*
 * The class is read-only with getters only, so its values come from reflective filling such as
 * Gson's. A key missing from the JSON leaves its field at 0, 0.0 or null.
 */
package com.selralia.kd.bean;

/**
 * The passenger and the trip of a hitch-ride order, as the driver sees them (read by Gson).
 * Times are milliseconds; curminlli is the server time.
 */
public class HitchUserInfo {
    /**
     * Identifies the passenger; HitchDriverInfo carries the driver's id in the same place.
     */
    private int userId;
    private String headUrl;
    private String phone;
    private String name;
    private int ordernum;
    private long startTime;
    /**
     * Both times are in milliseconds, so startTime minus curminlli gives the time to departure by
     * the server's clock; for example, 600,000 ms means 10 minutes.
     */
    private long curminlli;
    /**
     * An int count; this class attaches no rule to it.
     */
    private int startNum;
    private String startaddress;
    private String endaddress;
    /**
     * No unit is fixed by this class.
     */
    private double distance;
    private double paymoney;
    /**
     * An int code, as in HitchDriverOrder.
     */
    private int sex;
    /**
     * The start point and the end point are each a latitude and longitude pair in degrees.
     */
    private double startlat;
    private double startlon;
    private double endlat;
    private double endlon;

    public int getUserId() {
        return userId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getCurminlli() {
        return curminlli;
    }

    public int getStartNum() {
        return startNum;
    }

    public String getStartaddress() {
        return startaddress;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public double getDistance() {
        return distance;
    }

    public double getPaymoney() {
        return paymoney;
    }

    public int getSex() {
        return sex;
    }

    public double getStartlat() {
        return startlat;
    }

    public double getStartlon() {
        return startlon;
    }

    public double getEndlat() {
        return endlat;
    }

    public double getEndlon() {
        return endlon;
    }
}
