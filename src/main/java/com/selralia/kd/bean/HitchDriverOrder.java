/*
 * The class is read-only with getters only and is filled by reflection. Unset fields stay 0, 0.0
 * or null.
 */
package com.selralia.kd.bean;

/**
 * A passenger's hitch-ride request as a driver sees it in the order list (read by Gson).
 */
public class HitchDriverOrder {
    /**
     * Gson matches field names exactly by default, so this needs the JSON key "orderid", which
     * differs from the "orderId" used by HitchDriverInfo.
     */
    private int orderid;
    private String headUrl;
    private String name;
    /**
     * An int code; its values are not defined here.
     */
    private int sex;
    private int count;
    private long travelTime;
    private String startAdd;
    private String endAdd;
    private int travelPNum;
    /**
     * No unit is fixed by this class.
     */
    private double distance;
    private double paymoney;

    public int getOrderid() {
        return orderid;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getCount() {
        return count;
    }

    public long getTravelTime() {
        return travelTime;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public int getTravelPNum() {
        return travelPNum;
    }

    public double getDistance() {
        return distance;
    }

    public double getPaymoney() {
        return paymoney;
    }
}
