/*
 * A flat summary of one order with ids, state codes, counts and amounts.
 */
package com.selralia.kd.beans;

public class ChengjiOrderListBean {

    public int id;
    public String order_no;
    public int memberId;
    public int order_state;
    public int pay_state;
    public String cheng_address_id;
    public String lian_address_id;
    public int people_num;
    public int payment;
    /**
     * This field is declared as Object, so its runtime type is not fixed here; test it with
     * instanceof before casting.
     */
    public Object pay_time;
    public String total_amount;
    public String addtime;
    public String belong_order_id;
    /**
     * This field is a single String, unlike the typed list of the same name in
     * ChengjiOrderDetailBean.FindBean.
     */
    public String belong_seat_list;
    public String ban_ci_id;
    public String ban_ci_name;
    public int start_zhan_id;
    public int end_zhan_id;

    public static class BelongSeatListBean {
        public String seat_name;
        public String seat_id;
        public String seat_price;
        public String total_price;
    }
}
