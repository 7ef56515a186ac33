/*
 * A plain holder with getters and setters and no checks.
 */
package com.selralia.kd.bean;

/**
 * One recharge: its id, amount and formatted time.
 */
public class RechargeRecord {
    private int id;
    /**
     * An int, so this record cannot hold a fractional amount.
     */
    private int money;
    /**
     * Unlike the long times in the other records, this time is already formatted as text.
     */
    private String applyTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
}
