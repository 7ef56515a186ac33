/*
 * Serializable snapshot of one order, with the driver, time-difference and three distance/time
 * pairs held as nested Serializable classes. Java serialization requires every non-transient
 * field's type to be serializable, which is why each nested class implements Serializable. Most
 * amounts and all coordinates are Strings, and orders_total is a double. Unassigned ints read 0
 * and unassigned Strings and nested objects read null, so callers must null-check the nested
 * objects before reading them.
 */
package com.selralia.kd.beans;

import java.io.Serializable;

public class OrderdetailBean implements Serializable {

    public String order_number;

    public String cancel_order_no;
    public String cancel_price;
    public int orderId;
    public int memberId;
    public int driver_user_id;
    public String addtime;
    public String start_address;
    public String end_address;

    /**
     * Coordinates are Strings and must be parsed before any distance or map use.
     */
    public String start_lat;
    public String start_lng;
    public String end_lat;
    public String end_lng;
    public String start_lian_name;
    public String end_lian_name;
    public String start_lian_tel;
    public String end_lian_tel;

    public String voice;
    public String wait_money;
    public String round_money;
    public String time_long_price;
    public String xing_money;//里程费
    public String driver_money;
    public String remarks;
    public String refund_end_time;
    public String other_money;
    public String levei_money_shi;
    public String level_money_qu;
    public String level_money_sheng;
    public String ji_money;
    public int refund_status;
    public String weight;
    public int city_id;
    public int district_id;
    public String city_name;
    public String district_name;
    public int kuai_type;
    /**
     * is_take_car is a String here but an int in KuaicheChuzucheSaoBean.
     */
    public String is_take_car;


    public int state;
    /**
     * Typed Object, so Java serialization of the whole order succeeds only if the value stored
     * here is itself serializable.
     */
    public Object remark;
    public int type;
    /**
     * Null until assigned. Driver details such as nickName and tel also exist as top-level fields
     * of the order.
     */
    public DriverBean driver;
    public ChaTimeBean cha_time;
    public String tel;

    /**
     * Primitive flag that starts false and belongs to no nested type.
     */
    public boolean isChecked=false;
    public String remakks2;
    public int pay_method;
    public String cheng_address_id;

    public int jiedan_num;
    public String star;
    public String dai_name;
    public String dai_tel;
    public String image_head;
    public String type_p;

    public int people;
    public int fu;
    public String yugu_juli;
    public String ban_ci;
    public String yugu_time;
    public String yugu_price;

    public String yuyue_time;
    public String confirm_car_time;
    /**
     * lat and lng are a separate pair from the start_ and end_ coordinates.
     */
    public String lat;
    public String lng;

    public int is_pin;
    public int coupon_id;
    public String coupon_price;
    /**
     * orders_total is a double, while the other totals and prices in this class are Strings.
     */
    public double orders_total;
    public String pingjia;
    public String province_name;
    public String start_address_xiang;
    /**
     * juli_start, juli_end and xing_juli use three distinct types with identical double fields.
     * They cannot be assigned to one another.
     */
    public JuliStartBean juli_start;
    public JuliEndBean juli_end;
    public XingJuliBean xing_juli;

    public String start_price;
    public String end_price;
    public int yu_type;
    public int province_id;
    public int city_start_id;
    public int city_end_id;
    public String lian_address_id;
    public String seat_car_id;
    public String end_address_xiang;
    public int you_money;
    public String refund_reason;
    public String pay_time;
    public String nickName;
    public int open_state;
    public int ping;
    public String w_time;

    public String seat_price;
    public String seat_number;
    public String driver_accept_time;


    /**
     * Four int parts, each 0 until set.
     */
    public static class ChaTimeBean implements Serializable{
        public int day;
        public int hour;
        public int sec;
        public int min;
    }
    /**
     * time and juli both default to 0.0.
     */
    public static class JuliStartBean implements Serializable{
        public double time;
        public double juli;
    }
    public static class JuliEndBean implements Serializable{
        public double time;
        public double juli;
    }
    /**
     * Same two doubles as JuliStartBean, declared in reverse order.
     */
    public static class XingJuliBean implements Serializable{
        public double juli;
        public double time;
    }
    /**
     * Nested driver record. lat and lng are Strings, and car_direction is the only float.
     */
    public static class DriverBean implements Serializable{
        public String nickName;
        public String star;
        public String car_brand;
        public String tel;
        public int jiedan_num;
        public String car_img_45;
        public String image_head;
        /**
         * float, so it holds less precision than the double fields in this class.
         */
        public float car_direction;

        public String lat;
        public String lng;
        public String carnumber;
        public String car_color;
        public String sex;
        public String money;
    }

}
