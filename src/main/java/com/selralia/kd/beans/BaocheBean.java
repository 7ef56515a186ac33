/*
 * A flat record of one booking: ids, state codes, text prices, start and end coordinates and
 * contact fields, with no methods.
 */
package com.selralia.kd.beans;

public class BaocheBean {

    public int id;
    public int state;
    public int payment;
    /**
     * The price, ji_price and bao_price fields are Strings, so they must be parsed before they are
     * summed; Double.parseDouble throws on null or empty text.
     */
    public String price;
    public String ji_price;
    public int memberId;
    public String pay_time;
    public String car_type;
    public String bao_price;
    public int pay_state;
    public String bao_no;
    public String start_lng;
    public String start_lat;
    public String start_place;
    public String end_lng;
    public String end_lat;
    public String end_place;
    public String fa_time;
    public String lian_name;
    public String lian_phone;
    public String addtime;
}
