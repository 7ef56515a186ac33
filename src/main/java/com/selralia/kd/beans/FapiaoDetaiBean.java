/*
 * A flat detail record that combines ticket fields with a full order's fields and one nested
 * AddressBean. Many fields share names with ChengjiOrderDetailBean.ListBean but use different
 * types: ji_money and orders_total are doubles, and xing_money, you_money, round_money,
 * province_id and city_id are ints. Values therefore cannot be copied field by field between these
 * classes without conversion.
 */
package com.selralia.kd.beans;

public class FapiaoDetaiBean {

    public int id;
    public int belong_ticket_id;
    public int belong_order_id;
    public int open_state;
    public String open_img;
    public String addtime;
    public int memberId;
    public int orderId;
    public int state;
    public String order_number;
    public int type;
    public int yu_type;
    public String yuyue_time;
    public String driver_accept_time;
    public String start_lng;
    public String start_lat;
    public String start_address;
    public String end_lng;
    public String end_lat;
    public String end_address;
    public int city_start_id;
    public int city_end_id;
    public int province_id;
    public String province_name;
    public int city_id;
    public String city_name;
    public int district_id;
    public String district_name;
    public int is_city_pay;
    public int is_city_fen;
    public int is_zhuan;
    public String levei_money_shi;
    public String level_money_qu;
    public String level_money_sheng;
    public int is_city_kua;
    public String confirm_car_time;
    /**
     * These fields are declared as Object, so their runtime types are not fixed here; test with
     * instanceof before casting, and expect null when they are absent.
     */
    public Object fa_time;
    public Object jie_time;
    public String voice;
    public String yugu_time;
    public String yugu_juli;
    public String yugu_price;
    public String dai_name;
    public String dai_tel;
    public String w_time;
    public String wait_money;
    public String start_price;
    /**
     * The money fields mix types: adding the double ji_money to the int xing_money promotes the
     * int, so 12.5 + 3 gives 15.5.
     */
    public double ji_money;
    public int xing_money;
    public String end_price;
    /**
     * This field is an int, so any fractional discount cannot be held here.
     */
    public int you_money;
    public int people;
    public int driver_user_id;
    public String cancel_price;
    public int refund_status;
    public String refund_end_time;
    public String time_long_price;
    public int kuai_type;
    public String belong_kua_zhi;
    public int fu;
    public String other_money;
    public double orders_total;
    public String remarks;

    /**
     * This field is an int, unlike the String round_money in the order types.
     */
    public int round_money;
    public int ping;
    public String pay_time;
    public int pay_method;
    public String pingjia;
    public String content;
    /**
     * This field is a String, while is_self_open is an int, so the two cannot be compared
     * directly.
     */
    public String is_self_open2;
    public String cancel_order_no;
    public String remark;
    public int is_take_car;
    public String seat_name_fen;
    public String seat_price;
    public String seat_number;
    public String seat_car_id;

    public String driver_money;
    public String lian_address_id;
    public String cheng_address_id;
    public int is_self_open;
    public int is_update_address;
    public int is_pin;

    public String refund_reason;
    public AddressBean address;
    /**
     * This field is declared as Object, unlike the String ban_ci_id in
     * ChengjiOrderDetailBean.FindBean.
     */
    public Object ban_ci_id;
    public String ban_ci;

    /**
     * Has the same fields as FapiaoTaitouListBean minus email and isChecked, but it is a separate
     * type and not Serializable.
     */
    public static class AddressBean {

        public int id;
        public String name;
        public String content;
        public String number;
        public int type_k;
        public String open_name;
        public String open_number;
        public String tel;
        public String address;
        public int memberId;
        public int is_default;
        public String addtime;
    }
}
