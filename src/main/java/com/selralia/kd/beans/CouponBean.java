/*
 * A coupon record with a type, dates, amounts and a selection flag.
 */
package com.selralia.kd.beans;

public class CouponBean {

    public int type;
    public String add_time;
    /**
     * The price field is a double but min_price is a String, so comparing them needs parsing.
     */
    public double price;
    public String end_time;
    public String min_price;
    public String state_p;
    public String type_p;
    public int coupon_id;
    public String memberId;
    public String id;
    public boolean isChecked=false;
    public String type_car;
}
