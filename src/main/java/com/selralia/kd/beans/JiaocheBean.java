/*
 * Flat record of one order with public mutable fields and no behaviour. Its fields mix int codes
 * and ids, String amounts, times and coordinates, and a single double total. Unassigned ints read
 * 0 and unassigned Strings read null, so an absent number and a real zero look the same on the int
 * fields. Amounts and coordinates held as text must be parsed before any arithmetic is done on
 * them.
 */
package com.selralia.kd.beans;

public class JiaocheBean {

    public int orderId;
    public String addtime;
    public int city_id;
    public int district_id;
    public String city_name;
    public String district_name;
    /**
     * yu_type, type, state, fu, is_pin, ping and kuai_type are plain int codes. The class defines
     * no named constants for their values.
     */
    public int yu_type;

    public int memberId;
    public int driver_user_id;

    public String yugu_time;
    /**
     * The estimate fields are Strings, so callers parse them before comparing or adding.
     */
    public String yugu_price;
    public String yugu_juli;

    public String start_address;
    public String end_address;
    /**
     * All four coordinates are Strings and need parsing before numeric use.
     */
    public String start_lat;
    public String start_lng;
    public String end_lat;
    public String end_lng;
    public String driver_money;
    public String other_money;

    public int state;
    public String dai_name;
    public String dai_tel;

    public String wait_money;
    public int type;
    public String xing_money;
    public int fu;
    /**
     * you_money is the only money field typed int. The other *_money fields are Strings.
     */
    public int you_money;
    /**
     * orders_total is the only double in the class.
     */
    public double orders_total;
    public int pay_method;
    public String pay_time;

    public String refund_reason;
    public String remark;
    public String refund_end_time;
    public String cancel_price;
    public int refund_status;
    public String cancel_order_no;
    public String w_time;

    public String driver_accept_time;
    public String levei_money_shi;
    public String level_money_qu;
    public String cheng_address_id;
    public String lian_address_id;

    public String round_money;
    public String time_long_price;

    public String voice;
    public String ji_money;
    public String remarks;
    public String order_number;

    public int kuai_type;
    public String start_price;
    public String end_price;
    public String level_money_sheng;
    public int is_pin;
    public String ban_ci;
    public int people;
    public String yuyue_time;
    public String confirm_car_time;
    public String seat_number;

    public int ping;
    public int city_start_id;
    public int city_end_id;

    public int province_id;
    public String province_name;

    public String seat_price;
    public String seat_car_id;

    public String pingjia;
}
