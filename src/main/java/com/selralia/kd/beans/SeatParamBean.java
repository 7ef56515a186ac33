package com.selralia.kd.beans;

/**
 * One leg's chosen seats, sent as an element of the seat_list JSON when booking an intercity run.
 */
public class SeatParamBean {

    public String seat_id;
    public String seat_name;
    public String seat_price;
    public String total_price;

    public void setSeat_id(String seat_id) {
        this.seat_id = seat_id;
    }

    public void setSeat_name(String seat_name) {
        this.seat_name = seat_name;
    }

    public void setSeat_price(String seat_price) {
        this.seat_price = seat_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
