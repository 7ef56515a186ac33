/*
 * A plain holder with getters and setters and no checks on any value.
 */
package com.selralia.kd.bean;

/**
 * One income record: when, how much and its id.
 */
public class IncomeDetail {
    private long dateTime;
    /**
     * A double, so amounts can have fractions.
     */
    private double money;
    /**
     * The accessors are named getsId and setsId, which follows this field's name.
     */
    private int sId;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }
}
