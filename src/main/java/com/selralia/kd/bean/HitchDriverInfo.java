/*
 * The class is read-only: every field is private and has only a getter, so values arrive only
 * through reflective filling such as Gson's. Any key missing from the JSON leaves its field at 0,
 * 0.0 or null.
 */
package com.selralia.kd.bean;

/**
 * The driver and the trip of a hitch-ride order, as the passenger sees them (read by Gson).
 * Times are milliseconds; curminlli is the server time.
 */
public class HitchDriverInfo {
    private int orderId;
    private int driverId;
    /**
     * An int state code; this class does not define what the values mean.
     */
    private int state;
    private String headUrl;
    private String phone;
    private String name;
    private String cartypename;
    /**
     * A float, so a score can hold fractions such as 4.5.
     */
    private float score;
    private int ordernum;
    private long startTime;
    /**
     * Both times are in milliseconds, so startTime minus curminlli is the time left before
     * departure by the server's clock; for example, 1,800,000 ms means 30 minutes.
     */
    private long curminlli;
    private String startaddress;
    private String endaddress;
    /**
     * The start point and the end point are each a latitude and longitude pair in degrees, held as
     * doubles.
     */
    private double startlat;
    private double startlon;
    private double endlat;
    private double endlon;
    /**
     * A double amount; its currency unit is not fixed here.
     */
    private double paymoney;

    public int getOrderId() {
        return orderId;
    }

    public int getDriverId() {
        return driverId;
    }

    public int getState() {
        return state;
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

    public String getCartypename() {
        return cartypename;
    }

    public float getScore() {
        return score;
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

    public String getStartaddress() {
        return startaddress;
    }

    public String getEndaddress() {
        return endaddress;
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

    public double getPaymoney() {
        return paymoney;
    }
}
