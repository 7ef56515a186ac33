/*
 * A plain holder with getters and setters; this class applies none of the codes described above.
 */
package com.selralia.kd.bean;

/**
 * One voucher: its amount, expiry time, kind (vouchertype) and state (0 used, 1 unused).
 */
public class Voucher {
    private double money;
    /**
     * A long time value; this class does not compare it with the current time.
     */
    private long expireTime;
    private int vouchertype;
    /**
     * Any int is stored, including values other than 0 and 1.
     */
    private int state;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getVouchertype() {
        return vouchertype;
    }

    public void setVouchertype(int vouchertype) {
        this.vouchertype = vouchertype;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
